/*
 * Loads the provider's service requests with status "Applied" through a Retrofit call and shows
 * them in a swipe-to-refresh list. onCreateView reads the stored user, registers the fragment as
 * the refresh listener and posts the first load. getAppliedData queues the request, and its
 * callback stops the spinner and sets a new AppliedAdapter on success. Each time the tab becomes
 * visible, setUserVisibleHint detaches and reattaches the fragment, which recreates the view and
 * so triggers a fresh load.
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
import com.ixvonor.spreeconnectproviders.adapter.AppliedAdapter;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.model.User;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppliedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    View view;
    SwipeRefreshLayout srlApplied;
    TextView txtNoAppliedServices;
    RecyclerView recyclerApplied;
    ProgressDialog progressDialog;
    List<RequestPojo> appliedPojoList;
    String uid, service_name, service_time, service_date, service_address, service_message, service_seeker_mobile, service_seeker_name, service_id, service_status, partner_service_id, service_lead_id, service_type;
    FirebaseUser firebaseUser;
    User user;
    Activity context;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_applied, container, false);
        srlApplied = view.findViewById(R.id.srlApplied1);
        txtNoAppliedServices = view.findViewById(R.id.txtNoAppliedServices);
        recyclerApplied = view.findViewById(R.id.recyclerApplied);
        recyclerApplied.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull throws at once if the fragment has no context yet, since M.getUserInfo
        // needs one.
        user = M.getUserInfo(Objects.requireNonNull(getContext()));
        service_type = user.getService_id();
        srlApplied.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so setRefreshing(true)
        // actually shows the spinner when the screen opens.
        srlApplied.post(new Runnable() {
            @Override
            public void run() {
                srlApplied.setRefreshing(true);
                getAppliedData();
            }
        });
        return view;
    }

    private void getAppliedData() {

                DataAPI apiService = APIService.createService(context, DataAPI.class);
                // The query passes the provider's stored id, the role "service_provider" and the
                // status "Applied"; the other tab fragments differ only in the status string.
                Call<List<RequestPojo>> call2 = apiService.getRequests2(M.getID(getActivity()),"service_provider","Applied");
                // Turns the spinner on for swipe-triggered loads as well; during a swipe it is
                // already showing.
                srlApplied.setRefreshing(true);
                call2.enqueue(new Callback<List<RequestPojo>>() {
                    @Override
                    public void onResponse(Call<List<RequestPojo>> call2, Response<List<RequestPojo>> response) {

                        srlApplied.setRefreshing(false);
                        // Only a 2xx response replaces the adapter; an error status just stops the
                        // spinner and keeps whatever list was shown before.
                        if (response.isSuccessful()) {

                                appliedPojoList = response.body();
                                // Logs the whole response body as JSON under the tag "newlead1".
                                Log.d("newlead1", "msg" + (new Gson()).toJson(response.body()));
                                AppliedAdapter appliedAdapter = new AppliedAdapter(appliedPojoList, getActivity());
                                recyclerApplied.setAdapter(appliedAdapter);
                        }
                    }
                    @Override
                    public void onFailure(Call<List<RequestPojo>> call, Throwable t) {
                        // On a network or parsing failure the current list stays as it is and no
                        // message is shown.
                        srlApplied.setRefreshing(false);
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and reattaching destroys and rebuilds the view, so onCreateView runs again
            // and the list reloads every time the tab is made visible.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onRefresh() {
        // The SwipeRefreshLayout calls this when the user pulls down; it only starts a new
        // request.
        getAppliedData();
    }
}
