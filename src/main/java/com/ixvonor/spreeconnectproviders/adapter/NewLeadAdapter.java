/*
 * Lists new leads in a RecyclerView, one row per RequestPojo with the service name, id, and date
 * and time. Each row's button opens a detail dialog showing the service name, provider name, note,
 * time, seeker address and date. The dialog's accept button sends updateStatus1 with the status
 * "applied". Unlike the other appointment adapters, this one logs the response body as JSON and
 * dismisses the shared alertDialog on any HTTP response, not only a successful one.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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

/**
 * Binds straight onto the caller's list; nothing is copied, so the adapter must be notified after
 * that list changes.
 */
public class NewLeadAdapter extends RecyclerView.Adapter<NewLeadAdapter.NewLeadViewHolder> {
    List<RequestPojo> newLeadPojoList;
    Context context;
    /**
     * Shared across rows and set each time a dialog opens; the response callback closes whatever
     * dialog it holds then.
     */
    AlertDialog alertDialog;
    SharedPreferences.Editor editor;
    private static SharedPreferences prefs;
    SharedPreferences sharedPreferences;
    String current_address;
    String uid;
    String user_id;
    String appointment_time;
    String appointment_date;
    /**
     * These fields are overwritten on every bind with the current row's values, so they describe
     * only the row bound last.
     */
    String appointment_id;
    String partner_service_id;

     /**
      * Holds "Applied", while the request below sends the lowercase literal "applied".
      */
     String status="Applied";



    public NewLeadAdapter(List<RequestPojo> newLeadPojoList, Context context) {
        this.newLeadPojoList = newLeadPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public NewLeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same new_lead_list_item layout as the other appointment adapters, so
        // NewLeadViewHolder's ids must be present in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_lead_list_item, parent, false);
        return new NewLeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewLeadViewHolder holder, int position) {
        // Final so the listeners below capture this exact row's data, independent of the shared
        // fields.
        final RequestPojo newLeadPojo = newLeadPojoList.get(position);

        holder.txtMyBookServiceName.setText(newLeadPojo.getServiceProviderServiceName());

        holder.txtMyBookingServiceOrderId.setText(newLeadPojo.getId());
        appointment_id=newLeadPojo.getId();
        user_id=newLeadPojo.getServiceProviderId();
        appointment_date=newLeadPojo.getAppointmentDate();
        appointment_time=newLeadPojo.getAppointmentTime();
        // The four values are concatenated with no separators, so they run together in the log.
        Log.d("total","msg"+appointment_id+user_id+appointment_date+appointment_time);

        // Concatenates the date and time with one space, e.g. date D and time T give "D T".
        holder.txtMyBookingServiceDateTime.setText(newLeadPojo.getAppointmentDate()+" "+newLeadPojo.getAppointmentTime());

        // A fresh listener per bind replaces the one left by the recycled holder's previous row.
        holder.btnMyServiceViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A null root is used because the dialog supplies the parent for this layout.
                View viewLayout = layoutInflater.inflate(R.layout.accept_service_layout, null);
                builder.setView(viewLayout);

                TextView txtnote1 = (TextView) viewLayout.findViewById(R.id.txtnote1);
                TextView txtServiceName = (TextView) viewLayout.findViewById(R.id.txtServiceName);
                TextView txtPendingServiceName = (TextView) viewLayout.findViewById(R.id.txtPendingServiceName);
                TextView txtnote = (TextView) viewLayout.findViewById(R.id.txtnote);
                TextView txtServiceAddress = (TextView) viewLayout.findViewById(R.id.txtServiceAddress);
                TextView txtServiceMessage = (TextView) viewLayout.findViewById(R.id.txtServiceMessage);
                TextView txtServiceDate = (TextView) viewLayout.findViewById(R.id.txtServiceDate);
                Button btnAccept = (Button) viewLayout.findViewById(R.id.btnAcceptPendingService);

                // Attached before the text is filled and before the dialog is created; a click is
                // only possible after show(), when alertDialog is already set.
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The arguments are M.getID(context), the appointment id, date and time,
                        // and "applied".
                        Call<UpdateStatus> call = APIService.createService(context, DataAPI.class)
                                .updateStatus1(M.getID(context),newLeadPojo.getId(),newLeadPojo.getAppointmentDate(),newLeadPojo.getAppointmentTime(),"applied");
                        Log.d("total123","msg"+M.getID(context));
                        // Retrofit runs the call in the background and on Android returns to the
                        // main thread, so Toast and the dialog can be used directly.
                        call.enqueue(new Callback<UpdateStatus>() {
                            @Override
                            public void onResponse(Call<UpdateStatus> call, Response<UpdateStatus> response) {
                                if (response.isSuccessful()){


                                    // Serializes the response body with Gson only for the debug
                                    // log.
                                    Log.d("applies1","msg"+new Gson().toJson(response.body()));

                                    Toast.makeText(context, "successful Applied", Toast.LENGTH_SHORT).show();
                                }
                                // Outside the success check, so any HTTP response, including a 4xx
                                // or 5xx, closes the dialog; only a network failure leaves it
                                // open.
                                alertDialog.dismiss();


                            }

                            @Override
                            public void onFailure(Call<UpdateStatus> call, Throwable t) {

                            }
                        });
                    }
                });

                txtServiceName.setText(newLeadPojo.getServiceProviderServiceName());
                // txtPendingServiceName shows the provider's name here, whereas the other
                // appointment adapters put the appointment status in this view.
                txtPendingServiceName.setText(newLeadPojo.getServiceProviderName());
                txtnote1.setText(newLeadPojo.getNote());
                txtnote.setText(newLeadPojo.getAppointmentTime());
                // Both txtServiceAddress and txtServiceMessage receive the seeker's address, so
                // the two views show the same text.
                txtServiceAddress.setText(newLeadPojo.getServiceSeekerAddress());
                txtServiceMessage.setText(newLeadPojo.getServiceSeekerAddress());
                txtServiceDate.setText(String.format(newLeadPojo.getAppointmentDate()));

                // Assigning the field is what lets the response callback reach and dismiss this
                // dialog.
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Taken straight from the caller's list; an empty list renders no rows.
        return newLeadPojoList.size();
    }

    public class NewLeadViewHolder extends RecyclerView.ViewHolder {
        TextView txtMyBookServiceName;
        TextView txtMyBookingServiceDateTime;
        TextView txtMyBookingServiceOrderId;
        Button btnMyServiceViewMore;

        public NewLeadViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are found once when the holder is created and reused across binds.
            txtMyBookServiceName = itemView.findViewById(R.id.txtMyBookServiceName);
            txtMyBookingServiceDateTime = itemView.findViewById(R.id.txtMyBookingServiceDateTime);
            txtMyBookingServiceOrderId = itemView.findViewById(R.id.txtMyBookingServiceOrderId);
            btnMyServiceViewMore = itemView.findViewById(R.id.btnMyServiceViewMore);
        }
    }
}
