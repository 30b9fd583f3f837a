/*
 * Fills a RecyclerView with appointment requests, one row per RequestPojo, each showing the
 * service name, the date and time, and the appointment id. Each row's button opens a detail dialog
 * filled from that row's RequestPojo. The dialog's accept button sends an updateStatus1 request
 * that sets the appointment to "InProgress". All rows share one alertDialog field: opening a
 * dialog sets it, and a successful response dismisses whatever it holds at that moment, which is
 * the most recently opened dialog.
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
import android.widget.Toast;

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

/**
 * Rows map one to one onto the caller's list, with no copy or filtering, so edits to that list
 * appear only after the adapter is notified.
 */
public class ConfirmedAdapter extends RecyclerView.Adapter<ConfirmedAdapter.ConfirmedViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder.
     */
    List<RequestPojo> confirmedPojoList;
    Context context;
    /**
     * Shared by every row; the success callback dismisses whatever dialog this refers to when the
     * response arrives.
     */
    AlertDialog alertDialog;
    /**
     * Holds the same status text that the accept button passes as a literal.
     */
    String status="InProgress";
    /**
     * These four fields are overwritten on every bind, so they hold the row bound last; the click
     * handlers read the captured confirmedPojo instead.
     */
    String appointment_id;
     String user_id;
    String appointment_date;
    String appointment_time;

    public ConfirmedAdapter(List<RequestPojo> confirmedPojoList, Context context) {
        this.confirmedPojoList = confirmedPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public ConfirmedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates new_lead_list_item, so the ids looked up in ConfirmedViewHolder must
        // exist in that layout; attachToRoot is false because RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_lead_list_item, parent, false);
        return new ConfirmedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmedViewHolder holder, int position) {

        // Final so the anonymous listeners below capture this row's object, which ties each button
        // to its own appointment.
        final RequestPojo confirmedPojo = confirmedPojoList.get(position);

        holder.txtMyBookServiceName.setText(confirmedPojo.getServiceProviderServiceName());
        // Joins the date and time with one space, e.g. date D and time T show as "D T".
        holder.txtMyBookingServiceDateTime.setText(String.format("%s %s", confirmedPojo.getAppointmentDate(),
                confirmedPojo.getAppointmentTime()));


        holder.txtMyBookingServiceOrderId.setText(confirmedPojo.getId());
        appointment_id=confirmedPojo.getId();
        user_id=confirmedPojo.getServiceProviderId();
        appointment_date=confirmedPojo.getAppointmentDate();
        appointment_time=confirmedPojo.getAppointmentTime();
        // Each bind replaces the listener left from the holder's previous row, so a recycled
        // button always acts on the item bound now.
        holder.btnMyServiceViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The layout is inflated with a null root because the dialog supplies the parent.
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewLayout = layoutInflater.inflate(R.layout.accept_service_layout, null);
                builder.setView(viewLayout);

                TextView txtServiceSeekerName = (TextView) viewLayout.findViewById(R.id.txtServiceSeekerName);
                TextView txtServiceName = (TextView) viewLayout.findViewById(R.id.txtServiceName);
                TextView txtPendingServiceName = (TextView) viewLayout.findViewById(R.id.txtPendingServiceName);
                TextView txtServiceMobileNo = (TextView) viewLayout.findViewById(R.id.txtServiceMobileNo);
                TextView txtServiceAddress = (TextView) viewLayout.findViewById(R.id.txtServiceAddress);
                TextView txtServiceMessage = (TextView) viewLayout.findViewById(R.id.txtServiceMessage);
                TextView txtServiceDate = (TextView) viewLayout.findViewById(R.id.txtServiceDate);
                TextView txtnote = (TextView) viewLayout.findViewById(R.id.txtnote);
                TextView txtnote1 = (TextView) viewLayout.findViewById(R.id.txtnote1);
                Button btnAccept = (Button) viewLayout.findViewById(R.id.btnAcceptPendingService);

                txtServiceSeekerName.setText(confirmedPojo.getServiceSeekerName());
                txtServiceName.setText(confirmedPojo.getServiceProviderServiceName());
                // The status goes into txtPendingServiceName and the seeker's address into
                // txtServiceMessage, so these view ids do not describe what they show.
                txtPendingServiceName.setText(confirmedPojo.getAppointmentStatus());
                txtServiceMobileNo.setText(confirmedPojo.getServiceProviderMobile());
                txtServiceAddress.setText(confirmedPojo.getServiceProviderAddress());
                txtServiceMessage.setText(confirmedPojo.getServiceSeekerAddress());
                // txtnote shows the appointment time and txtnote1 shows the note.
                txtnote.setText(confirmedPojo.getAppointmentTime());
                txtnote1.setText(confirmedPojo.getNote());
                txtServiceDate.setText(String.format(confirmedPojo.getAppointmentDate()));

                // The listener is attached before the dialog is created, but it can only fire
                // after show(), by which time alertDialog has been assigned.
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A service instance is built on each click; the arguments are
                        // M.getID(context), the appointment id, date and time, and the new status
                        // "InProgress".
                        Call<UpdateStatus> call = APIService.createService(context, DataAPI.class)
                                .updateStatus1(M.getID(context),confirmedPojo.getId(),confirmedPojo.getAppointmentDate(),confirmedPojo.getAppointmentTime(),"InProgress");
                        // Retrofit runs the request in the background and on Android delivers
                        // callbacks on the main thread, which is why Toast and the dialog can be
                        // touched here.
                        call.enqueue(new Callback<UpdateStatus>() {
                            @Override
                            public void onResponse(Call<UpdateStatus> call, Response<UpdateStatus> response) {
                                // Only the HTTP status is checked: any 2xx closes the dialog even
                                // though the response body is never read.
                                if (response.isSuccessful()){

                                    Toast.makeText(context, "successful InProgress", Toast.LENGTH_SHORT).show();

                                    alertDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<UpdateStatus> call, Throwable t) {

                            }
                        });
                    }
                });
                // Assigning the field here is what lets the success callback reach this dialog.
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list size; an empty list shows no rows.
        return confirmedPojoList.size();
    }

    public class ConfirmedViewHolder extends RecyclerView.ViewHolder {
        TextView txtMyBookServiceName;
        TextView txtMyBookingServiceDateTime;
        TextView txtMyBookingServiceOrderId;
        Button btnMyServiceViewMore;

        public ConfirmedViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder and then reused for every bind.
            txtMyBookServiceName = itemView.findViewById(R.id.txtMyBookServiceName);
            txtMyBookingServiceDateTime = itemView.findViewById(R.id.txtMyBookingServiceDateTime);
            txtMyBookingServiceOrderId = itemView.findViewById(R.id.txtMyBookingServiceOrderId);
            btnMyServiceViewMore = itemView.findViewById(R.id.btnMyServiceViewMore);

        }
    }
}
