/*
 * Loads notification messages with a Volley POST and shows them in a pull-to-refresh RecyclerView.
 * onCreateView builds the empty list and views, then fetches once if ConnectionDetector reports a
 * connection; otherwise it only shows a toast. It also registers the swipe listener.
 * FetchNotification parses the response as a JSON array of objects and keeps each "message" as a
 * NotificationModel. displayData then puts a fresh adapter over that list. The fragment keeps one
 * lazily created RequestQueue, which onDestroy stops.
 */
package com.ixvonor.spreeconnectproviders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvonor.spreeconnectproviders.adapter.NotificationAdapter;
import com.ixvonor.spreeconnectproviders.helper.ConnectionDetector;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    ConnectionDetector connectionDetector;
    Context context;
    View view;

    String TAG = "NotificationFragment";

    private static final String ROOT_URL = "http://notifications.example/admin/webservice/sp_notification.php";
    /**
     * Created once per view and refilled in place by each fetch, so every adapter made by
     * displayData wraps this same list object.
     */
    private List<NotificationModel> notificationModelList;
    RecyclerView rvlist;
    private NotificationAdapter notificationAdapter;

    SwipeRefreshLayout srl;
    TextView tvnodata;
    private RequestQueue requestQueue;

    public NotificationFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification, container, false);

        context = getActivity();
        connectionDetector = new ConnectionDetector(context);

        notificationModelList = new ArrayList<>();

        rvlist = (RecyclerView) view.findViewById(R.id.rvlist);
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        rvlist.setHasFixedSize(true);

        tvnodata = (TextView) view.findViewById(R.id.tvnodata);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);

        // Connectivity is checked only for this first load; swipes call FetchNotification without
        // checking.
        if (connectionDetector.isConnectingToInternet()) {

            FetchNotification();

        } else {

            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();

            if (srl.isRefreshing()) {
                srl.setRefreshing(false);
            }

        }

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                FetchNotification();

            } // onRefresh()
        });

        return view;

    } // onCreateView()


    private void FetchNotification() {

        // M.showLoadingDialog here is paired with M.hideLoadingDialog in both the success and the
        // error listener, so each completed fetch reaches exactly one hide call.
        M.showLoadingDialog(context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ROOT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        M.hideLoadingDialog();
                        srl.setRefreshing(false);

                        // An empty body shows "No Data" and skips displayData, so rows from an
                        // earlier fetch stay on screen.
                        if (response == null || response.length() == 0) {
                            Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                // If the body is not a JSON array, this constructor throws before
                                // clear, so the old entries are shown again. Each element must be
                                // an object with a string "message". A JSONException mid-loop
                                // stops it, but displayData still runs with what was added. For
                                // example, with three elements where the second lacks "message",
                                // the list holds just the first.
                                JSONArray jsonArray = new JSONArray(response);

                                // drop the entries of an earlier fetch so a refresh does not duplicate them
                                notificationModelList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    notificationModelList.add(new NotificationModel(object.getString("message")));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            displayData();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                M.hideLoadingDialog();
                srl.setRefreshing(false);
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // One queue is reused for every fetch. It is created on the first fetch, using the
        // fragment's context at that time.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);

    }

    /**
     * A new adapter is built on each call, over the list as parsed. An empty JSON array "[]"
     * therefore also leads to the "No Data" toast.
     */
    private void displayData() {

        notificationAdapter = new NotificationAdapter(notificationModelList, getContext());
        rvlist.setAdapter(notificationAdapter);

        if (notificationAdapter.getItemCount() == 0) {
            Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting are not sent after
        // the fragment is gone.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
