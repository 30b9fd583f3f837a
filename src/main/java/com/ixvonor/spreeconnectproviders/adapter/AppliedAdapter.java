/*
 * Lists appointment requests as rows showing service name, date and time, and request id, and lets
 * the provider confirm one. Pressing a row's button shows a toast, then builds a dialog from
 * accept_service_layout filled with that request's seeker name, service, status, phone, seeker
 * address, time, note and date. The dialog's accept button sends an asynchronous status update
 * through DataAPI.updateStatus1 with the literal "Confirmed". On a successful HTTP response it
 * logs the body as JSON, shows a toast and dismisses the dialog. The alertDialog field and the
 * appointment fields are shared by all rows rather than kept per row.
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

public class AppliedAdapter extends RecyclerView.Adapter<AppliedAdapter.AppliedViewHolder> {
    /**
     * Holds only the dialog created by the most recent button press; the response callback
     * dismisses whatever this field points at when the reply arrives.
     */
    private AlertDialog alertDialog;
    Context context;
    String status = "Confirmed";
    /**
     * Overwritten by every onBindViewHolder call, so after scrolling they hold the values of
     * whichever row was bound last; of these, only appointment_time is read, in the button's
     * toast.
     */
    String appointment_id, user_id, appointment_date, appointment_time;
    /**
     * Held by reference; the adapter reads it at bind time and never changes it.
     */
    List<RequestPojo> appliedPojoList;

    public AppliedAdapter(List<RequestPojo> appliedPojoList, Context context) {
        this.appliedPojoList = appliedPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public AppliedViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_lead_list_item, parent, false);
        return new AppliedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppliedViewHolder new_leadViewHolder, int i) {
        RequestPojo appliedPojo = appliedPojoList.get(i);
        new_leadViewHolder.txtMyBookServiceName.setText(appliedPojo.getServiceProviderServiceName());
        // Date and time are joined with one space; a null date or time shows as the text "null",
        // because string concatenation turns null into that word.
        new_leadViewHolder.txtMyBookingServiceDateTime.setText(appliedPojo.getAppointmentDate() + " " + appliedPojo.getAppointmentTime());
        new_leadViewHolder.txtMyBookingServiceOrderId.setText(appliedPojo.getId());
        appointment_id = appliedPojo.getId();
        user_id = appliedPojo.getServiceProviderId();
        appointment_date = appliedPojo.getAppointmentDate();
        appointment_time = appliedPojo.getAppointmentTime();
        // A new listener is installed on each bind and captures this row's appliedPojo, so the
        // dialog and the update call both use the clicked row's request.
        new_leadViewHolder.btnMyServiceViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time in this toast comes from the shared field, not from appliedPojo.
                Toast.makeText(context, "successful Confirmed"+appointment_time, Toast.LENGTH_SHORT).show();


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null root because the dialog supplies the parent, so any layout
                // params on the layout's root are not applied.
                View my_view = layoutInflater.inflate(R.layout.accept_service_layout,null);
                builder.setView(my_view);
                TextView txtServiceSeekerName = (TextView) my_view.findViewById(R.id.txtServiceSeekerName);
                TextView txtServiceName = (TextView) my_view.findViewById(R.id.txtServiceName);
                TextView txtPendingServiceName = (TextView) my_view.findViewById(R.id.txtPendingServiceName);
                TextView txtServiceMobileNo = (TextView) my_view.findViewById(R.id.txtServiceMobileNo);
                TextView txtServiceAddress = (TextView) my_view.findViewById(R.id.txtServiceAddress);
                TextView txtServiceMessage = (TextView) my_view.findViewById(R.id.txtServiceMessage);
                TextView txtServiceDate = (TextView) my_view.findViewById(R.id.txtServiceDate);
                TextView txtnote = (TextView) my_view.findViewById(R.id.txtnote);
                TextView txtnote1 = (TextView) my_view.findViewById(R.id.txtnote1);
                Button btnAcceptPendingService = (Button) my_view.findViewById(R.id.btnAcceptPendingService);

                txtServiceSeekerName.setText(appliedPojo.getServiceSeekerName());
                txtServiceName.setText(appliedPojo.getServiceProviderServiceName());
                txtPendingServiceName.setText(appliedPojo.getAppointmentStatus());
                txtServiceMobileNo.setText(appliedPojo.getServiceProviderMobile());
                // The seeker's address is shown in the message view.
                txtServiceMessage.setText(appliedPojo.getServiceSeekerAddress());
                txtnote.setText(appliedPojo.getAppointmentTime());
                txtnote1.setText(appliedPojo.getNote());
                txtServiceDate.setText(appliedPojo.getAppointmentDate());

                btnAcceptPendingService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                         // Sends the value of M.getID(context), the request's id, date and time,
                         // and the status "Confirmed". enqueue returns at once, and Retrofit on
                         // Android calls back on the main thread, so the toast and dismiss inside
                         // are allowed there.
                         APIService.createService(context, DataAPI.class)
                                .updateStatus1(M.getID(context), appliedPojo.getId(), appliedPojo.getAppointmentDate(), appliedPojo.getAppointmentTime(),"Confirmed")
                                .enqueue(new Callback<UpdateStatus>() {
                                    @Override
                                    public void onResponse(Call<UpdateStatus> call, Response<UpdateStatus> response) {

                                        // isSuccessful is true only for HTTP codes 200 to 299; any
                                        // other code skips this block and leaves the dialog open
                                        // with no message.
                                        if (response.isSuccessful()){


                                            Log.d("applies","msg"+ new Gson().toJson(response.body()));
                                            Toast.makeText(context, "successful Confirmed", Toast.LENGTH_SHORT).show();


                                            // Dismisses the dialog currently in the field, which
                                            // is this one unless another row's dialog was opened
                                            // before the reply arrived.
                                            alertDialog.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<UpdateStatus> call, Throwable t) {


                                    }
                                });

                    }
                });
                // The accept callback reads alertDialog, which is set here; the button can only be
                // pressed after show has run, so the field is already assigned by then.
                alertDialog = builder.create();
                alertDialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return appliedPojoList.size();
    }

    /**
     * Caches the row's three text views and its button so binds avoid repeated lookups; the ids
     * must exist in new_lead_list_item.
     */
    public class AppliedViewHolder extends RecyclerView.ViewHolder{
        TextView txtMyBookServiceName, txtMyBookingServiceDateTime, txtMyBookingServiceOrderId;
        Button btnMyServiceViewMore;
        public AppliedViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMyBookServiceName = (TextView) itemView.findViewById(R.id.txtMyBookServiceName);
            txtMyBookingServiceDateTime = (TextView) itemView.findViewById(R.id.txtMyBookingServiceDateTime);
            txtMyBookingServiceOrderId = (TextView) itemView.findViewById(R.id.txtMyBookingServiceOrderId);
            btnMyServiceViewMore = (Button) itemView.findViewById(R.id.btnMyServiceViewMore);
        }
    }
}
