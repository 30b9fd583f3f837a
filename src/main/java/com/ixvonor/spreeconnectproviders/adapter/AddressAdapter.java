/*
 * Shows saved addresses in a RecyclerView, one row per AddressPojo with its contact name and first
 * address line. Tapping a row's edit icon starts NewAddressActivity and passes every field of that
 * address as intent extras under string keys, with "address_status" set to "update". The adapter
 * reads the list it was given but never changes it, so whoever owns the list must call one of
 * RecyclerView's notify methods after changing it for the rows to refresh.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonor.spreeconnectproviders.NewAddressActivity;
import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.model.AddressPojo;

import java.util.List;

public class AddressAdapter extends  RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    /**
     * Held by reference and read live by getItemCount and onBindViewHolder, so every bound
     * position must be below the list's current size.
     */
    private List<AddressPojo> addressPojoList;
    /**
     * Used to build and start the edit intent; no new-task flag is added, so starting an activity
     * from it needs an Activity context.
     */
    private Context context;

    public AddressAdapter(List<AddressPojo> addressPojoList, Context context) {
        this.addressPojoList = addressPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_address_list_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder addressViewHolder, int i) {
        final AddressPojo addressPojo = addressPojoList.get(i);
        addressViewHolder.txtAddressContact.setText(addressPojo.getAddress_contact_name());
        addressViewHolder.txtAddressLine1.setText(addressPojo.getAddress_line_1());
        // Each bind installs a fresh listener that replaces the one on a recycled holder, so a tap
        // always edits the address last bound to this row.
        addressViewHolder.imgEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every extra key repeats the name of the getter it is read from, and the receiver
                // must use the same strings; address_id carries the record's id alongside the
                // editable fields.
                Intent updateAddressIntent = new Intent(context, NewAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("address_status", "update");
                bundle.putString("address_contact_name", addressPojo.getAddress_contact_name());
                bundle.putString("address_line_1", addressPojo.getAddress_line_1());
                bundle.putString("address_line_2", addressPojo.getAddress_line_2());
                bundle.putString("address_state_name", addressPojo.getAddress_state_name());
                bundle.putString("address_city_name", addressPojo.getAddress_city_name());
                bundle.putString("address_pincode", addressPojo.getAddress_pincode());
                bundle.putString("address_contact_number", addressPojo.getAddress_contact_number());
                bundle.putString("address_pri_sec", addressPojo.getAddress_pri_sec());
                bundle.putString("address_home_office", addressPojo.getAddress_home_office());
                bundle.putString("address_current_location", addressPojo.getAddress_current_location());
                bundle.putString("address_id", addressPojo.getAddress_id());

                updateAddressIntent.putExtras(bundle);
                context.startActivity(updateAddressIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressPojoList.size();
    }

    /**
     * Looks up the three row views once per inflated row so later binds skip findViewById; the ids
     * must exist in saved_address_list_item or these fields stay null.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder{
        TextView txtAddressContact, txtAddressLine1;
        ImageView imgEditAddress;
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            txtAddressContact = (TextView) itemView.findViewById(R.id.txtAddressContact);
            txtAddressLine1 = (TextView) itemView.findViewById(R.id.txtAddressLine1);
            imgEditAddress = (ImageView) itemView.findViewById(R.id.imgEditAddress);
        }
    }
}
