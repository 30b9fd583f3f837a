/*
 * Lists the provider's requests whose status is "InProgress", using the same pull-to-refresh
 * pattern as the other tabs. The first load is posted to run once the view is attached, and swipes
 * call the same loader. Each time the tab becomes visible, the fragment is detached and
 * reattached. That rebuilds its view and so runs onCreateView again, which starts another load.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.ixvonor.spreeconnectproviders.adapter.InProgressAdapter;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.model.User;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InProgressFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    View view;

    SwipeRefreshLayout srlInProgress;
    RecyclerView recyclerInprogress;
    TextView txtNoInProgress;
    Activity context;
    FirebaseUser firebaseUser;
    List<RequestPojo> inProgressPojoList;
    String uid, partner_service_id, service_id, service_lead_id, service_seeker_name, service_seeker_mobile, service_type, service_date, service_time;
    String service_message, service_status, service_address, service_name;
    User user;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_in_progress, container, false);

        srlInProgress = view.findViewById(R.id.srlInProgress);
        recyclerInprogress = view.findViewById(R.id.recyclerInProgress);
        recyclerInprogress.setLayoutManager(new LinearLayoutManager(getContext()));


        txtNoInProgress = view.findViewById(R.id.txtNoAppliedServices);

        srlInProgress.setOnRefreshListener(this);
        // Posting defers the first load until the refresh layout is attached. setRefreshing(true)
        // called during inflation would not show the spinner.
        srlInProgress.post(new Runnable() {
            @Override
            public void run() {
                srlInProgress.setRefreshing(true);
                getInProgressData();
            }
        });

        return view;
    }


    private void getInProgressData() {

        DataAPI dataAPI=APIService.createService(context,DataAPI.class);
        Call<List<RequestPojo> > call = dataAPI.getRequests2(M.getID(getActivity()),"service_provider","InProgress");

        // The loader turns the spinner on itself, so every caller, whether the first post, a swipe
        // or a reattach, shows progress the same way.
        srlInProgress.setRefreshing(true);
        call.enqueue(new Callback<List<RequestPojo>>() {
            @Override
            public void onResponse(Call<List<RequestPojo>> call, Response<List<RequestPojo>> response) {
                // The spinner is stopped first in both callbacks, so it ends whether the request
                // succeeds, returns an error or fails outright.
                srlInProgress.setRefreshing(false);
                if (response.isSuccessful()){
                    inProgressPojoList=response.body();
                    Log.d("newlead435","msg"+ (new Gson().toJson(response.body())));


                    // A new adapter replaces the old one on each successful load. An error
                    // response leaves the previous list on screen.
                    InProgressAdapter adapter=new InProgressAdapter(inProgressPojoList,getActivity());
                    recyclerInprogress.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(Call<List<RequestPojo>> call, Throwable t) {
                srlInProgress.setRefreshing(false);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this tab, so each visit costs a full view rebuild and a new
        // network request.
        if (isVisibleToUser) {
            // Re-attach the fragment so its view and data are rebuilt when the tab becomes visible
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }


    @Override
    public void onRefresh() {
        // A swipe runs the same loader as the initial load.
        getInProgressData();
    }
}
