/*
 * Fetches the provider's "Cancelled" requests over Retrofit and binds them to a list through
 * CanceledAdapter. onCreateView finds the views, reads the stored user, attaches an anonymous
 * refresh listener and calls getCanceledData straight away. The queued callback stops the refresh
 * spinner and, on success, sets a fresh adapter. setUserVisibleHint detaches and reattaches the
 * fragment whenever it becomes visible, which rebuilds the view and reloads the data.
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
import com.ixvonor.spreeconnectproviders.adapter.CanceledAdapter;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.model.User;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the provider's requests in the "Cancelled" state, loading once on view creation and again
 * on each swipe refresh.
 */
public class CancelledFragment extends Fragment {

    View view;
    TextView txtNoCanceledServices;
    RecyclerView recyclerCanceled;
    String uid, service_name, service_time, service_date, service_address, service_message, service_seeker_mobile, service_seeker_name, service_id, service_status, partner_service_id, service_lead_id, service_type;
    List<RequestPojo> canceledPojoList;
    ProgressDialog progressDialog;
    FirebaseUser firebaseUser;
    User user;
    SwipeRefreshLayout srlCan;
    Activity context;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cancelled, container, false);

        canceledPojoList = new ArrayList<>();
        canceledPojoList.clear();
        srlCan = view.findViewById(R.id.srlCan);
        txtNoCanceledServices = view.findViewById(R.id.txtNoCanceledServices);
        recyclerCanceled = view.findViewById(R.id.recyclerCanceled);
        recyclerCanceled.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull throws at once if the fragment is not yet attached to a context.
        user = M.getUserInfo(Objects.requireNonNull(getContext()));
        service_type = user.getService_id();
        srlCan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCanceledData();

            }
        });
        // The first load runs directly, not posted, and getCanceledData never sets refreshing to
        // true, so no spinner shows for it.
        getCanceledData();
        return view;
    }

    private void getCanceledData() {


        DataAPI apiService = APIService.createService(context, DataAPI.class);
        // Same endpoint as the other tabs, filtered by the status string "Cancelled" for the id
        // M.getID returns.
        Call<List<RequestPojo>> call2 = apiService.getRequests2(M.getID(getActivity()),"service_provider","Cancelled");

        call2.enqueue(new Callback<List<RequestPojo>>() {
            @Override
            public void onResponse(Call<List<RequestPojo>> call2, Response<List<RequestPojo>> response) {
                // Stops the spinner after a swipe refresh, whether or not the response succeeded.
                srlCan.setRefreshing(false);
                // A non-2xx response leaves the previous adapter and its rows in place.
                if (response.isSuccessful()) {
                    {
                        // The response body replaces the empty list created in onCreateView and
                        // goes to the adapter as it is.
                        canceledPojoList = response.body();
                        Log.d("newlead45", "msg"+ (new Gson()).toJson(response.body()));
                        CanceledAdapter canceledAdapter = new CanceledAdapter(canceledPojoList, getActivity());
                        recyclerCanceled.setAdapter(canceledAdapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<List<RequestPojo>> call, Throwable t) {
                // A failed call only stops the spinner; the list already shown stays.
                srlCan.setRefreshing(false);
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detach then attach forces onCreateView to run again, so becoming visible always
            // reloads the cancelled list.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }
}
