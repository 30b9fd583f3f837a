/*
 * Shows the signed-in provider's upcoming requests, fetched from the server, in a list, or a "no
 * data" message when there are none. getData() does the loading. It runs when the view is created,
 * on a swipe-to-refresh, on an "updateAppointments" broadcast and when a child activity returns
 * RESULT_OK for request code 201. The broadcast receiver is registered on the host activity in
 * onCreateView and unregistered from it in onDestroy.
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

public class UpcomingRequestFragment extends Fragment {


    String TAG = "RequestFragment";
    View view;
    Context context;
    RecyclerView rvlist;
    SwipeRefreshLayout srl;
    TextView tvnodata;

    ConnectionDetector connectionDetector;
    public UpcomingRequestFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_request, container, false);

        // The host activity is kept as context because the same object must both register the
        // receiver here and unregister it in onDestroy.
        context = getActivity();
        connectionDetector = new ConnectionDetector(context);

        rvlist = (RecyclerView)view.findViewById(R.id.rvlist);
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that adapter changes never change the list's own size, so it can skip
        // re-measuring itself.
        rvlist.setHasFixedSize(true);
        srl = (SwipeRefreshLayout)view.findViewById(R.id.srl);
        tvnodata = (TextView)view.findViewById(R.id.tvnodata);
        // Any broadcast with the action "updateAppointments", from anywhere in the app, reloads
        // the list through the receiver below.
        context.registerReceiver(broadcastReceiver,new IntentFilter("updateAppointments"));
        // Initial load. The listener set next handles later pull-to-refresh gestures, which call
        // the same method.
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
     * Created as a field initialiser so it already exists when onCreateView registers it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    /**
     * Each path ends by clearing the refresh spinner, so a swipe never leaves the indicator
     * spinning. These paths are offline, HTTP success, HTTP error and network failure.
     */
    private void getData(){

        if(connectionDetector.isConnectingToInternet()){

            // The request carries the stored provider ID, the role "service_provider" and the
            // literal "future". The result arrives asynchronously on the callback below.
            APIService.createService(context, DataAPI.class)
                    .getRequests(M.getID(context),"service_provider","future")
                    .enqueue(new Callback<List<RequestPojo>>() {
                        @Override
                        public void onResponse(Call<List<RequestPojo>> call, Response<List<RequestPojo>> response) {

                            if (response.isSuccessful()){

                                List<RequestPojo> list = response.body();

                                // A null body and an empty list are treated alike: the list is
                                // hidden and the no-data text is shown. A non-empty list gets a
                                // fresh adapter that replaces any earlier one.
                                if(list != null && list.size() > 0) {
                                    tvnodata.setVisibility(View.GONE);
                                    rvlist.setVisibility(View.VISIBLE);
                                    RequestAdapter adapter = new RequestAdapter(list,context);
                                    rvlist.setAdapter(adapter);
                                }else{
                                    tvnodata.setVisibility(View.VISIBLE);
                                    rvlist.setVisibility(View.GONE);
                                }

                            }else{

                                // A non-2xx reply is only logged, so the views keep whatever they
                                // showed before.
                                int sc = response.code();
                                ResponseBody errorBody = response.errorBody();
                                Log.d(TAG,"error:"+sc+" "+errorBody);
                            }

                            // Reached after both successful and error HTTP replies.
                            if(srl.isRefreshing())
                                srl.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<List<RequestPojo>> call, Throwable t) {

                            Log.d(TAG,"fail:"+t.getMessage());
                            if(srl.isRefreshing())
                                srl.setRefreshing(false);

                        }
                    });

        }else{
            // Offline: no request is sent, so the spinner is stopped here instead of in a
            // callback.
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
            if(srl.isRefreshing())
                srl.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 201 with RESULT_OK triggers a reload. All other results are ignored.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {

                getData();
            }

        }
    }

    @Override
    public void onDestroy() {

        if(srl.isRefreshing())
            srl.setRefreshing(false);
        // Pairs with the registration in onCreateView.
        context.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
