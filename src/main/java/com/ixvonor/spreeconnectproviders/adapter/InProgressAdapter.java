/*
 * Lists appointments in a RecyclerView, each row showing the service name, the date and time, and
 * the id. Each row's button opens a detail dialog filled from that row's RequestPojo, with an
 * accept button that sends updateStatus1 with the status "Completed". The dialog is kept in a
 * single alertDialog field shared by all rows. A successful response dismisses the dialog that
 * field holds, which is the one opened last.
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
 * Works on the caller's list in place; any change to that list shows only after the adapter is
 * notified.
 */
public class InProgressAdapter extends RecyclerView.Adapter<InProgressAdapter.InProgressViewHolder> {
    List<RequestPojo> inProgressPojoList;
    Context context;
    /**
     * One field for all rows, assigned each time a dialog is opened and read later by the
     * asynchronous callback.
     */
    AlertDialog alertDialog;
    /**
     * Holds the same value that the accept button sends as a literal.
     */
    String status="Completed";
    /**
     * Rewritten on every bind, so these four fields reflect whichever row was bound last; the
     * listeners use the captured inProgressPojo instead.
     */
    String appointment_id;
    String user_id;
    String appointment_date;
    String appointment_time;


    public InProgressAdapter(List<RequestPojo> inProgressPojoList, Context context) {
        this.inProgressPojoList = inProgressPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public InProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares new_lead_list_item with the other appointment adapters, so InProgressViewHolder
        // depends on that layout's ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_lead_list_item, parent, false);
        return new InProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InProgressViewHolder holder, int position) {

        // Final so the nested listeners keep this row's object even after the holder is recycled
        // for another position.
        final RequestPojo inProgressPojo = inProgressPojoList.get(position);
        holder.txtMyBookServiceName.setText(inProgressPojo.getServiceProviderServiceName());
        // The date and time are shown as one string separated by a space, e.g. date D and time T
        // give "D T".
        holder.txtMyBookingServiceDateTime.setText(String.format("%s %s", inProgressPojo.getAppointmentDate(),
                inProgressPojo.getAppointmentTime()));

        holder.txtMyBookingServiceOrderId.setText(inProgressPojo.getId());
        appointment_id=inProgressPojo.getId();
        user_id=inProgressPojo.getServiceProviderId();
        appointment_date=inProgressPojo.getAppointmentDate();
        appointment_time=inProgressPojo.getAppointmentTime();
        // Rebinding a recycled holder replaces this listener, so the button always refers to the
        // item now shown.
        holder.btnMyServiceViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A null root works because the dialog provides the parent view for the inflated
                // layout.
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

                txtServiceSeekerName.setText(inProgressPojo.getServiceSeekerName());
                txtServiceName.setText(inProgressPojo.getServiceProviderServiceName());
                // txtPendingServiceName receives the appointment status and txtServiceMessage the
                // seeker's address; the ids differ from their content.
                txtPendingServiceName.setText(inProgressPojo.getAppointmentStatus());
                txtServiceMobileNo.setText(inProgressPojo.getServiceProviderMobile());
                txtServiceAddress.setText(inProgressPojo.getServiceProviderAddress());
                txtServiceMessage.setText(inProgressPojo.getServiceSeekerAddress());
                // The appointment time goes into txtnote and the note text into txtnote1.
                txtnote.setText(inProgressPojo.getAppointmentTime());
                txtnote1.setText(inProgressPojo.getNote());
                txtServiceDate.setText(String.format(inProgressPojo.getAppointmentDate()));

                // Wired before create() and show(); a click can only happen once the dialog is
                // visible and the field is set.
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A new service is built per click; the arguments are M.getID(context),
                        // the appointment id, date and time, and "Completed".
                        Call<UpdateStatus> call = APIService.createService(context, DataAPI.class)
                                .updateStatus1(M.getID(context),inProgressPojo.getId(),inProgressPojo.getAppointmentDate(),inProgressPojo.getAppointmentTime(),"Completed");
                        // Retrofit performs the request off the main thread and, on Android, calls
                        // back on the main thread, so UI work here is allowed.
                        call.enqueue(new Callback<UpdateStatus>() {
                            @Override
                            public void onResponse(Call<UpdateStatus> call, Response<UpdateStatus> response) {
                                // Any 2xx status is treated as success without reading the body.
                                if (response.isSuccessful()){

                                    // Confirms the change with a toast and then closes the dialog;
                                    // list rows are not refreshed here.
                                    Toast.makeText(context, "successful Completed", Toast.LENGTH_SHORT).show();

                                    alertDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<UpdateStatus> call, Throwable t) {

                            }
                        });
                    }
                });
                // Storing the dialog in the field is what lets the success callback dismiss it.
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equal to the caller's list size; zero entries mean no rows.
        return inProgressPojoList.size();
    }

    public class InProgressViewHolder extends RecyclerView.ViewHolder {
        TextView txtMyBookServiceName;
        TextView txtMyBookingServiceDateTime;
        TextView txtMyBookingServiceOrderId;
        Button btnMyServiceViewMore;

        public InProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            // The four views are found once per holder and reused on every bind.
            txtMyBookServiceName = itemView.findViewById(R.id.txtMyBookServiceName);
            txtMyBookingServiceDateTime = itemView.findViewById(R.id.txtMyBookingServiceDateTime);
            txtMyBookingServiceOrderId = itemView.findViewById(R.id.txtMyBookingServiceOrderId);
            btnMyServiceViewMore = itemView.findViewById(R.id.btnMyServiceViewMore);
        }
    }
}
