/*
 * Shows the provider's requests with status "Confirmed" in a swipe-to-refresh list fed by a
 * Retrofit call. onCreateView binds the views, reads the stored user, registers the fragment as
 * refresh listener and posts the first load so the spinner is visible. getConfirmedData queues the
 * request, and its callback stops the spinner and sets a new ConfirmedAdapter on a successful
 * response. setUserVisibleHint detaches and reattaches the fragment whenever it becomes visible,
 * recreating the view and fetching again.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Activity;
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
import com.ixvonor.spreeconnectproviders.adapter.ConfirmedAdapter;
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

public class ConfirmedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    View view;
    SwipeRefreshLayout srlConf;
    TextView txtNoConfirmedServices;
    RecyclerView recyclerConfirmed;
    List<RequestPojo> confirmedPojoList;
    ConfirmedAdapter confirmedAdapter;
    String uid, service_name, service_time, service_date, service_address, service_message, service_seeker_mobile, service_seeker_name, service_id, service_status, partner_service_id, service_lead_id, service_type;
    FirebaseUser firebaseUser;
    User user;
    Activity context;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_confirmed, container, false);

        srlConf = view.findViewById(R.id.srlConf);
        txtNoConfirmedServices = view.findViewById(R.id.txtNoAppliedServices);
        recyclerConfirmed = view.findViewById(R.id.recyclerConfirmed11);
        recyclerConfirmed.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull fails fast if the fragment has no context when the view is built.
        user = M.getUserInfo(Objects.requireNonNull(getContext()));
        service_type = user.getService_id();
        srlConf.setOnRefreshListener(this);
        // Posting waits until the layout is attached, so the spinner set here is drawn before the
        // first request starts.
        srlConf.post(new Runnable() {
            @Override
            public void run() {
                srlConf.setRefreshing(true);
                getConfirmedData();
            }
        });
        return view;
    }

    private void getConfirmedData() {
        DataAPI apiService = APIService.createService(context, DataAPI.class);
        // Status "Confirmed" with role "service_provider" and the id from M.getID selects this
        // tab's rows.
        Call<List<RequestPojo>> call = apiService.getRequests2(M.getID(getActivity()),"service_provider","Confirmed");
        // Makes sure the spinner shows for swipe refreshes as well as the first load.
        srlConf.setRefreshing(true);
        call.enqueue(new Callback<List<RequestPojo>>() {
            @Override
            public void onResponse(Call<List<RequestPojo>> call, Response<List<RequestPojo>> response) {
                srlConf.setRefreshing(false);
                // Only a 2xx response replaces the adapter; an error status keeps the previous
                // rows.
                if (response.isSuccessful()) {

                            confirmedPojoList = response.body();
                            // Logs the full response body as JSON under the tag "newlead123".
                            Log.d("newlead123", "msg"+ (new Gson()).toJson(response.body()));
                            ConfirmedAdapter confirmedAdapter = new ConfirmedAdapter(confirmedPojoList, getActivity());
                            recyclerConfirmed.setAdapter(confirmedAdapter);
                        }



            }
            @Override
            public void onFailure(Call<List<RequestPojo>> call, Throwable t) {
                // On network or parsing failure only the spinner stops; no message appears.
                srlConf.setRefreshing(false);
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detach then attach destroys and recreates the view, so onCreateView reposts the load
            // every time this tab becomes visible.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }
    @Override
    public void onRefresh() {
        // Called on pull-down; it queues one more request without clearing the list first.
        getConfirmedData();
    }
}
