/*
 * Shows the signed-in user's saved addresses from the Firebase Realtime Database node
 * "user-address/<uid>" as a list, and lets the user start creating a new address. onCreateView
 * wires the add button, shows a wait dialog and calls getAllAddress. getAllAddress attaches a
 * value listener, and each of its callbacks rebuilds the list and adapter and dismisses the
 * dialog. The reference and listener are kept in fields so onDestroyView can detach them. The
 * per-address string fields are scratch space reused for each child while the list is built.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixvonor.spreeconnectproviders.adapter.AddressAdapter;
import com.ixvonor.spreeconnectproviders.model.AddressPojo;

import java.util.ArrayList;
import java.util.List;

public class AddressesFragment extends Fragment {
    View view;
    List<AddressPojo> addressPojoList;
    RecyclerView recyclerSavedAddress;
    AddressAdapter addressAdapter;
    ProgressDialog progressDialog;
    FloatingActionButton fabAddAddress;
    /**
     * Scratch fields overwritten for each child in onDataChange; after a pass they hold only the
     * last address read.
     */
    String ContactAddressHolder, AddressHolder1, AddressHoder2, StateHolder, CityHolder, PincodeHolder,
            ContactHolder,address_current_location,address_id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_addresses, container, false);

        fabAddAddress = view.findViewById(R.id.fabAddAddress);
        fabAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NewAddressActivity gets "address_status" = "create" in its extras and no address
                // id, so it is opened for a new entry.
                Intent intent = new Intent(getContext(), NewAddressActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("address_status", "create");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The dialog stays up until the first onDataChange or onCancelled callback dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        getAllAddress();

        return view;
    }
    /**
     * Start values before any data arrives; each child read in onDataChange overwrites both with
     * its stored "address_pri_sec" and "address_home_office" values.
     */
    String primary_address = "isnotprimary";
    String home_address = "isnothome";
    /**
     * Kept as fields so onDestroyView can remove exactly the listener added in getAllAddress.
     */
    DatabaseReference databaseReference;
    ValueEventListener addressListener;
    private void getAllAddress() {
        addressPojoList = new ArrayList<>();
        addressPojoList.clear();
        // The RecyclerView is looked up from view, so getAllAddress must run only after
        // onCreateView has inflated the layout.
        recyclerSavedAddress = view.findViewById(R.id.recyclerSavedAddress);
        recyclerSavedAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // getCurrentUser returns null when nobody is signed in, so this screen requires an
        // authenticated user before it opens.
        String uid = firebaseUser.getUid();
        databaseReference = FirebaseDatabase.getInstance().getReference("user-address").child(uid);
        // addValueEventListener fires again on every later change under the node, not just once.
        // Each event rebuilds the whole list, until onDestroyView removes the listener.
        addressListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                addressPojoList.clear();
                // Each child under the uid node is one address, read in the order the database
                // returns them.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                    // Every address node must hold all eleven keys read below, because an absent
                    // key yields a null value and toString is called on it directly.
                    ContactAddressHolder = dataSnapshot.child("address_contact_name").getValue().toString();
                    AddressHolder1 = dataSnapshot.child("address_line_1").getValue().toString();
                    AddressHoder2 = dataSnapshot.child("address_line_2").getValue().toString();
                    StateHolder = dataSnapshot.child("address_state_name").getValue().toString();
                    CityHolder = dataSnapshot.child("address_city_name").getValue().toString();
                    PincodeHolder = dataSnapshot.child("address_pincode").getValue().toString();
                    ContactHolder = dataSnapshot.child("address_contact_number").getValue().toString();
                    primary_address = dataSnapshot.child("address_pri_sec").getValue().toString();
                    home_address = dataSnapshot.child("address_home_office").getValue().toString();
                    address_id = dataSnapshot.child("address_id").getValue().toString();
                    address_current_location = dataSnapshot.child("address_current_location").getValue().toString();


                   // Constructor order is name, both address lines, state, city, pincode, contact
                   // number, primary flag, home flag, current location, then id.
                   AddressPojo addressPojo = new AddressPojo(ContactAddressHolder,  AddressHolder1,  AddressHoder2,  StateHolder,  CityHolder,  PincodeHolder,  ContactHolder,  primary_address,  home_address, address_current_location, address_id);
                    addressPojoList.add(addressPojo);

                }
                // Placeholder entry when the user has no saved addresses
                if (!snapshot.hasChildren()) {
                    AddressPojo addressPojo = new AddressPojo("Add New Address",  "",  "",  "",  "",  "",  "", "", "", "", "");
                    addressPojoList.add(addressPojo);
                }
                // A new adapter is built on every event, so any remote change replaces the whole
                // list; with no children the list holds only the placeholder row.
                addressAdapter = new AddressAdapter(addressPojoList, getActivity());
                recyclerSavedAddress.setAdapter(addressAdapter);
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // When the read is cancelled, for example by denied permission, no rows are set
                // and only a short toast is shown.
                Toast.makeText(getContext(), "Database Error Or Something Went Wrong", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Removing the listener before the view is destroyed stops later database events from
        // calling setAdapter and dismiss on a view that is gone.
        databaseReference.removeEventListener(addressListener);
        super.onDestroyView();
    }
}
