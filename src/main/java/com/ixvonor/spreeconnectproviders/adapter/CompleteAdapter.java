/*
 * Lists appointment requests as rows showing service name, date and time, and request id, with a
 * details dialog whose button posts a status change. Pressing a row's button builds the dialog
 * from accept_service_layout, wires its accept button to call DataAPI.updateStatus1 with
 * "Cancelled" for that request, then fills the text views and shows the dialog. On a successful
 * HTTP response the body is logged as JSON, a toast appears and the dialog held in alertDialog is
 * dismissed. The dialog field and appointment fields are shared by all rows, not kept per row.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.model.UpdateStatus;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteAdapter extends RecyclerView.Adapter<CompleteAdapter.CompleteViewHolder> {
    /**
     * Points at the dialog from the most recent press; the network callback dismisses whatever it
     * holds when the reply comes back.
     */
    AlertDialog alertDialog;
    Context context;
    List<RequestPojo> completedPojoList;
    /**
     * These four are overwritten on every bind, so they hold the values of the row bound last, not
     * necessarily the row that was clicked.
     */
    String appointment_id;
    String user_id;
    String appointment_date;
    String appointment_time;

    public CompleteAdapter(List<RequestPojo> completedPojoList, Context context) {
        this.completedPojoList = completedPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public CompleteViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_lead_list_item, parent, false);
        return new CompleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompleteViewHolder new_leadViewHolder, int i) {
        RequestPojo completedPojo = completedPojoList.get(i);
        new_leadViewHolder.txtMyBookServiceName.setText(completedPojo.getServiceProviderServiceName());
        // Date and time are joined by one space; a null part shows as "null" through string
        // concatenation.
        new_leadViewHolder.txtMyBookingServiceDateTime.setText(completedPojo.getAppointmentDate() + " " + completedPojo.getAppointmentTime());
        new_leadViewHolder.txtMyBookingServiceOrderId.setText(completedPojo.getId());
        appointment_id = completedPojo.getId();
        user_id = completedPojo.getServiceProviderId();
        appointment_date = completedPojo.getAppointmentDate();
        appointment_time = completedPojo.getAppointmentTime();
        // Each bind installs a new listener that captures this row's completedPojo, so the dialog
        // and the update use the clicked request.
        new_leadViewHolder.btnMyServiceViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null root because the dialog provides the parent.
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

                // The listener is wired before the views are filled; the order has no effect
                // because it runs only on a tap, after show.
                btnAcceptPendingService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                      // Passes the value of M.getID(context), the request's id, date and time, and
                      // the status "Cancelled". enqueue returns immediately, and on Android
                      // Retrofit delivers the callback on the main thread, where the toast and
                      // dismiss are allowed.
                      APIService.createService(context, DataAPI.class)
                                .updateStatus1(M.getID(context), completedPojo.getId(), completedPojo.getAppointmentDate(), completedPojo.getAppointmentTime(), "Cancelled")
                                .enqueue(new Callback<UpdateStatus>() {
                                    @Override
                                    public void onResponse(Call<UpdateStatus> call, Response<UpdateStatus> response) {

                                        // Only HTTP codes 200 to 299 enter this block; any other
                                        // code leaves the dialog open and shows nothing.
                                        if (response.isSuccessful()){


                                            Log.d("applies","msg"+ new Gson().toJson(response.body()));
                                            Toast.makeText(context, "successful Confirmed", Toast.LENGTH_SHORT).show();


                                            // Dismisses the dialog currently in the field, which
                                            // is a newer one if another row was pressed before the
                                            // reply arrived.
                                            alertDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<UpdateStatus> call, Throwable t) {


                                    }
                                });

                    }
                });

                txtServiceSeekerName.setText(completedPojo.getServiceSeekerName());
                txtServiceName.setText(completedPojo.getServiceProviderServiceName());
                txtPendingServiceName.setText(completedPojo.getAppointmentStatus());
                txtServiceMobileNo.setText(completedPojo.getServiceProviderMobile());
                // Here the address view shows the provider's address, and the message view shows
                // the note.
                txtServiceAddress.setText(completedPojo.getServiceProviderAddress());
                txtServiceMessage.setText(completedPojo.getNote());
                txtServiceDate.setText(completedPojo.getAppointmentDate() + " " + completedPojo.getAppointmentTime());
                // Created after the accept listener is wired, and assigned to the field before the
                // dialog is shown, so the callback has a dialog to dismiss by the time the button
                // can be pressed.
                alertDialog = builder.create();
                alertDialog.show();

            }
        });



    }

    @Override
    public int getItemCount() {
        return completedPojoList.size();
    }

    /**
     * Caches the row's three text views and button once per inflated row; the ids must exist in
     * new_lead_list_item.
     */
    public class CompleteViewHolder extends RecyclerView.ViewHolder{
        TextView txtMyBookServiceName, txtMyBookingServiceDateTime, txtMyBookingServiceOrderId;
        Button btnMyServiceViewMore;
        public CompleteViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMyBookServiceName = (TextView) itemView.findViewById(R.id.txtMyBookServiceName);
            txtMyBookingServiceDateTime = (TextView) itemView.findViewById(R.id.txtMyBookingServiceDateTime);
            txtMyBookingServiceOrderId = (TextView) itemView.findViewById(R.id.txtMyBookingServiceOrderId);
            btnMyServiceViewMore = (Button) itemView.findViewById(R.id.btnMyServiceViewMore);
        }
    }
}
