/*
 * Shows the provider's past service requests, with a placeholder text when there are none. getData
 * checks connectivity, then asks for requests with role "service_provider" and status "past". On
 * success it binds a new RequestAdapter, or swaps in the no-data label when the list is null or
 * empty. The same load runs on first view creation, on a pull-to-refresh, on any
 * "updateAppointments" broadcast sent to the app's context, and when a started activity returns
 * request code 201 with RESULT_OK. The refresh spinner is stopped on every outcome, so it never
 * stays spinning.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvonor.spreeconnectproviders.adapter.RequestAdapter;
import com.ixvonor.spreeconnectproviders.helper.ConnectionDetector;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryRequestFragment extends Fragment {

    View view;
    Context context;

    SwipeRefreshLayout srl;
    RecyclerView rvlist;
    TextView tvnodata;
    ConnectionDetector connectionDetector ;
    String TAG = "HistoryRequestFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_request, container, false);
        // The host activity is used as the context for the connection check, the service, the
        // adapter, the toast and the receiver registration. It must be set before any of those
        // steps below run.
        context=getActivity();

        connectionDetector = new ConnectionDetector(context);
        rvlist=view.findViewById(R.id.rvlist);
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        rvlist.setHasFixedSize(true);
        tvnodata = view.findViewById(R.id.tvnodata);
        srl = view.findViewById(R.id.srl);

        // A regular context receiver, not a local one, so it hears an "updateAppointments"
        // broadcast sent app-wide with sendBroadcast. It is registered per view creation but
        // unregistered only in onDestroy.
        context.registerReceiver(broadcastReceiver, new IntentFilter("updateAppointments"));

        getData();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });



        return view;
    }

    /**
     * Any "updateAppointments" broadcast reloads the list, whatever extras the intent carries.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };


    private void getData() {
        // Offline, no request is made. The user gets a toast and the spinner is stopped so a swipe
        // does not hang.
        if (connectionDetector.isConnectingToInternet()){
            DataAPI service = APIService.createService(context, DataAPI.class);
                    Call<List<RequestPojo>> call = service.getRequests(M.getID(context),"service_provider", "past");
                    call.enqueue(new Callback<List<RequestPojo>>() {
                        @Override
                        public void onResponse(Call<List<RequestPojo>> call, Response<List<RequestPojo>> response) {
                            if (response.isSuccessful()) {
                                List<RequestPojo> data = response.body();
                                // A null body and an empty list are handled alike: the list is
                                // hidden and the no-data text is shown.
                                if (data != null && data.size() > 0) {
                                    tvnodata.setVisibility(View.GONE);
                                    rvlist.setVisibility(View.VISIBLE);
                                    RequestAdapter adapterRequest1=new RequestAdapter(data,context);
                                    rvlist.setAdapter(adapterRequest1);
                                } else {
                                    tvnodata.setVisibility(View.VISIBLE);
                                    rvlist.setVisibility(View.GONE);
                                }
                            } else {
                                // On an HTTP error only the status and error body are logged; the
                                // views keep whatever they showed before.
                                int statusCode = response.code();
                                ResponseBody errorBody = response.errorBody();
                                Log.d(TAG, "error:" + statusCode + " " + errorBody);
                            }
                            // Runs after both the success and error branches, so the spinner
                            // started by a swipe always ends when a response arrives.
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<RequestPojo>> call, Throwable t) {
                            Log.d(TAG, "fail:" + t.getMessage());
                            if (srl.isRefreshing()){
                                srl.setRefreshing(false);
                            }
                        }
                    });
        }else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
            if (srl.isRefreshing()) srl.setRefreshing(false);
            }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 201 combined with RESULT_OK triggers a reload; other results are
        // ignored.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Stops a spinner still running from an unfinished request before the receiver is removed
        // and the fragment goes away.
        if (srl.isRefreshing()){
            srl.setRefreshing(false);
        }
        context.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
