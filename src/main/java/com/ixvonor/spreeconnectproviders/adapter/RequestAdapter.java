/*
 * Adapts a list of RequestPojo for a RecyclerView, with one request_list_item row per appointment.
 * Each row gets three texts from the pojo's getters: a combined service and seeker line, a
 * combined date and time line, and the status. The adapter keeps the list reference it was given,
 * so the caller must notify it after changing that list.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;

import java.util.List;

/**
 * Lists appointments for the upcoming and history screens: the service and seeker, the date and
 * time, and the status.
 */
public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> {
    private List<RequestPojo> requestList;
    private Context context;

    public RequestAdapter(List<RequestPojo> requestList, Context context) {
        this.requestList = requestList;
        this.context = context;
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach and lay out the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_list_item, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        RequestPojo request = requestList.get(position);
        // The two names are joined with " - "; for example, service "Plumbing" and seeker "Ravi"
        // give "Plumbing - Ravi". String concatenation turns a missing value into the word "null".
        holder.txtRequestService.setText(request.getServiceProviderServiceName() + " - " + request.getServiceSeekerName());
        // Date and time are shown as the server sent them, separated by one space, with no parsing
        // or reformatting.
        holder.txtRequestDateTime.setText(request.getAppointmentDate() + " " + request.getAppointmentTime());
        holder.txtRequestStatus.setText(request.getAppointmentStatus());
    }

    @Override
    public int getItemCount() {
        return requestList.size();
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder finds the three views once per row, and binding then reuses them as rows are
         * recycled.
         */
        TextView txtRequestService, txtRequestDateTime, txtRequestStatus;

        public RequestViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRequestService = itemView.findViewById(R.id.txtRequestService);
            txtRequestDateTime = itemView.findViewById(R.id.txtRequestDateTime);
            txtRequestStatus = itemView.findViewById(R.id.txtRequestStatus);
        }
    }
}
