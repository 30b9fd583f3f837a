/*
 * Lists cancelled appointment requests and shows a read-only details dialog for one. Each row
 * shows the request's date and time and its id; the service name view in the row keeps whatever
 * text the layout defines. Pressing the row button fills accept_service_layout with that request's
 * seeker name, service, status, provider phone, note, and date and time, hides the accept button
 * and shows the dialog. No network call is made from this adapter.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;

import java.util.List;

public class CanceledAdapter  extends RecyclerView.Adapter<CanceledAdapter.CanceledViewHolder> {
    /**
     * Replaced on each button press, so only the most recently shown dialog can be reached through
     * it.
     */
    AlertDialog alertDialog;
    Context context;
    /**
     * Held by reference and read at bind time; getItemCount reports its live size.
     */
    List<RequestPojo> canceledPojoList;

    public CanceledAdapter(List<RequestPojo> canceledPojoList, Context context) {
        this.canceledPojoList = canceledPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public CanceledViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_lead_list_item, parent, false);
        return new CanceledViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CanceledViewHolder new_leadViewHolder, int i) {
        RequestPojo canceledPojo = canceledPojoList.get(i);

        // Date and time are joined by one space; a null value shows as the text "null" through
        // string concatenation.
        new_leadViewHolder.txtMyBookingServiceDateTime.setText(canceledPojo.getAppointmentDate() + " " + canceledPojo.getAppointmentTime());
        new_leadViewHolder.txtMyBookingServiceOrderId.setText(canceledPojo.getId());

        // Each bind replaces the listener on a recycled holder with one that captures this row's
        // canceledPojo, so the dialog shows the clicked request.
        new_leadViewHolder.btnMyServiceViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A null root is used because the dialog supplies the parent; the layout's root
                // params are not applied.
                View my_view = layoutInflater.inflate(R.layout.accept_service_layout,null);
                builder.setView(my_view);
                TextView txtServiceSeekerName = (TextView) my_view.findViewById(R.id.txtServiceSeekerName);
                TextView txtServiceName = (TextView) my_view.findViewById(R.id.txtServiceName);
                TextView txtPendingServiceName = (TextView) my_view.findViewById(R.id.txtPendingServiceName);
                TextView txtServiceMobileNo = (TextView) my_view.findViewById(R.id.txtServiceMobileNo);
                TextView txtServiceAddress = (TextView) my_view.findViewById(R.id.txtServiceAddress);
                TextView txtServiceMessage = (TextView) my_view.findViewById(R.id.txtServiceMessage);
                TextView txtServiceDate = (TextView) my_view.findViewById(R.id.txtServiceDate);
                Button btnAcceptPendingService = (Button) my_view.findViewById(R.id.btnAcceptPendingService);

                txtServiceSeekerName.setText(canceledPojo.getServiceSeekerName());
                txtServiceName.setText(canceledPojo.getServiceProviderServiceName());
                txtPendingServiceName.setText(canceledPojo.getAppointmentStatus());
                txtServiceMobileNo.setText(canceledPojo.getServiceProviderMobile());
                txtServiceMessage.setText(canceledPojo.getNote());
                txtServiceMessage.setText(canceledPojo.getNote());
                // Date and time share one view here, joined by a space.
                txtServiceDate.setText(canceledPojo.getAppointmentDate() + " " + canceledPojo.getAppointmentTime());
                // GONE removes the accept button from layout as well as from sight, so the dialog
                // only displays details and leaves no gap where the button was.
                btnAcceptPendingService.setVisibility(View.GONE);

                alertDialog = builder.create();
                alertDialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return canceledPojoList.size();
    }

    /**
     * Caches the row views once per inflated row; the ids must exist in new_lead_list_item, the
     * same layout the other lists use.
     */
    public class CanceledViewHolder extends RecyclerView.ViewHolder{
        TextView txtMyBookServiceName, txtMyBookingServiceDateTime, txtMyBookingServiceOrderId;
        Button btnMyServiceViewMore;
        public CanceledViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMyBookServiceName = (TextView) itemView.findViewById(R.id.txtMyBookServiceName);
            txtMyBookingServiceDateTime = (TextView) itemView.findViewById(R.id.txtMyBookingServiceDateTime);
            txtMyBookingServiceOrderId = (TextView) itemView.findViewById(R.id.txtMyBookingServiceOrderId);
            btnMyServiceViewMore = (Button) itemView.findViewById(R.id.btnMyServiceViewMore);
        }
    }
}
