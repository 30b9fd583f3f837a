/*
 * Shows the provider's pending service requests in a pull-to-refresh list. onCreateView sets up
 * the RecyclerView and posts the first load onto the SwipeRefreshLayout; that load and every swipe
 * both go through getData. getData asks DataAPI.getRequests1 for "service_provider" requests with
 * status "pending" through Retrofit. On a successful response it replaces the list's adapter with
 * one built from the returned body.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.android.volley.RequestQueue;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.ixvonor.spreeconnectproviders.adapter.NewLeadAdapter;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.model.User;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLeadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    View view;
    SwipeRefreshLayout srlLead;
    TextView txtNoLead;
    RecyclerView recyclerNewLead;
    String service_lead_id, service_status, pending_count, service_id, service_name;
    String service_date, service_time, service_type, service_message;
    String partner_service_id,uid;
    String service_seeker_name,service_seeker_mobile,service_address;
    User user;

    /**
     * Each successful response body replaces this list wholesale; nothing is merged with earlier
     * results.
     */
    List<RequestPojo> newLeadPojoList;
    private String url = "http://www.provider-bookings.example/webservice/service_provider_bookings.php";

    private RequestQueue mRequestQueue;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    FirebaseUser firebaseUser;
    ProgressDialog progressDialog;


    public NewLeadFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_new_lead, container, false);

        sharedPreferences=getActivity().getSharedPreferences(M.my,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        srlLead = (SwipeRefreshLayout) view.findViewById(R.id.srlLead);
        txtNoLead = (TextView) view.findViewById(R.id.txtNoLead);

        recyclerNewLead = (RecyclerView) view.findViewById(R.id.recyclerNewLead);

        recyclerNewLead.setLayoutManager(new LinearLayoutManager(getContext()));

        srlLead.setOnRefreshListener(this);
        // Posting defers the spinner and the first load until the view is attached. Calling
        // setRefreshing directly during onCreateView may not show the indicator.
        srlLead.post(new Runnable() {
            @Override
            public void run() {
                srlLead.setRefreshing(true);
                getData();
            }
        });

        Log.d("useriiii","msg"+M.getID(getActivity()));


return view;
    }



    /**
     * The first argument comes from M.getID for the hosting activity. Each call enqueues a
     * separate request, so two quick refreshes produce two responses, and whichever arrives last
     * sets the adapter.
     */
    private void getData() {
        try {
            Call<List<RequestPojo>> newLeadPojoCall = APIService.createService(getActivity(), DataAPI.class).getRequests1(
                   M.getID(getActivity()),"service_provider","pending");



            // Set again here so that a swipe and the initial load both show the spinner until a
            // callback clears it.
            srlLead.setRefreshing(true);
            newLeadPojoCall.enqueue(new Callback<List<RequestPojo>>() {
                @Override
                public void onResponse(Call<List<RequestPojo>> call, Response<List<RequestPojo>> response) {
                    // The spinner is cleared before success is checked. An error status code
                    // therefore stops it too, but keeps the previous adapter and rows.
                    srlLead.setRefreshing(false);
                    if(response.isSuccessful())
                    {
                        newLeadPojoList = response.body();
                 Log.d("newlead","msg"+new Gson().toJson(response.body()));
                        // A new adapter per response makes the RecyclerView redraw from scratch
                        // with the new list.
                        NewLeadAdapter newLeadAdapter = new NewLeadAdapter(newLeadPojoList, getActivity());

                        recyclerNewLead.setAdapter(newLeadAdapter);
                    }
                }

                @Override
                public void onFailure(Call<List<RequestPojo>> call, Throwable t) {
                    // Network or conversion failures leave the current rows in place.
                    srlLead.setRefreshing(false);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The SwipeRefreshLayout calls this after it has already shown its own spinner.
     */
    @Override
    public void onRefresh() {
        getData();

    }

}
