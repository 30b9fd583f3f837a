/*
 * Loads the provider's "Completed" requests through Retrofit into a list, with CompleteAdapter
 * binding each row. onCreateView sets up the RecyclerView and swipe layout and calls
 * getCompletedData immediately. getCompletedData turns the spinner on, queues the request, and its
 * callback turns the spinner off and sets a new adapter on success. Becoming the visible tab
 * detaches and reattaches the fragment, so the view is rebuilt and the data fetched again.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ixvonor.spreeconnectproviders.adapter.CompleteAdapter;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.model.User;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the provider's requests in the "Completed" state, loading once on view creation and again
 * on each swipe.
 */
public class CompletedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    View view;
    TextView txtNoCompletedServices;
    RecyclerView recyclerCompleted;
    SwipeRefreshLayout srlComp;
    String uid, service_name, service_time, service_date, service_address, service_message, service_seeker_mobile, service_seeker_name, service_id, service_status, partner_service_id, service_lead_id, service_type;
    List<RequestPojo> completedPojoList;
    ProgressDialog progressDialog;
    FirebaseUser firebaseUser;
    User user;
    Activity context;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,   @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_completed, container, false);
        recyclerCompleted = view.findViewById(R.id.recyclerCompleted);
        recyclerCompleted.setLayoutManager(new LinearLayoutManager(getContext()));
        srlComp = view.findViewById(R.id.srlComp);
        // Pull-down is handled by this anonymous listener, which starts a new request through
        // getCompletedData.
        srlComp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCompletedData();
            }
        });
        // Runs during onCreateView itself; the setRefreshing(true) inside getCompletedData shows
        // the spinner for this first load.
        getCompletedData();
        return view;
    }

    private void getCompletedData() {
        DataAPI apiService = APIService.createService(context, DataAPI.class);
        // Requests the "Completed" status for the id from M.getID with the role
        // "service_provider".
        Call<List<RequestPojo>> call2 = apiService.getRequests2(M.getID(getActivity()),"service_provider","Completed");
        srlComp.setRefreshing(true);
        call2.enqueue(new Callback<List<RequestPojo>>() {
            @Override
            public void onResponse(Call<List<RequestPojo>> call2, Response<List<RequestPojo>> response) {
                srlComp.setRefreshing(false);
                // Only a 2xx response swaps in a new adapter; otherwise the old rows remain.
                if (response.isSuccessful()) {

                    {
                        completedPojoList = response.body();
                        // Logs the body as JSON under "newlead45", the same tag the cancelled tab
                        // uses.
                        Log.d("newlead45", "msg" + (new Gson()).toJson(response.body()));
                        CompleteAdapter completeAdapter = new CompleteAdapter(completedPojoList, getActivity());
                        recyclerCompleted.setAdapter(completeAdapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<List<RequestPojo>> call, Throwable t) {
                // A failure only stops the spinner and leaves the current list.
                srlComp.setRefreshing(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Rebuilding the view here makes each visit to the tab reload completed requests.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onRefresh() {
        // Starts the same request as the first load.
        getCompletedData();
    }
}
