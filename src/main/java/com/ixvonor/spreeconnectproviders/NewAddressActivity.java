/*
 * Collects a contact-address form, lets the user pick a map location, and writes the result to
 * Firebase Realtime Database under the signed-in user. onCreate binds the fields and switches.
 * When the launching intent's "address_status" extra is "update", onCreate also prefills
 * everything from the extras. The save button runs ordered checks on the form and only then calls
 * saveAddress, which either overwrites the node named by address_id or pushes a new key.
 * startPlacePickerActivity and onActivityResult fill address and partner_latlng, and both the save
 * check and the write depend on those two fields.
 */
package com.ixvonor.spreeconnectproviders;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvonor.spreeconnectproviders.model.AddressPojo;

import java.util.Objects;

public class NewAddressActivity extends AppCompatActivity {
    private EditText contactaddress;
    private EditText address1;
    private EditText address2;
    private EditText statename;
    private EditText cityname;
    private EditText pincode;
    private EditText contact;
    TextView  mapView3;
    private Switch switch1;
    private Switch switch4;
    private Button button_save_address;
    /**
     * These flags are strings rather than booleans, and they are stored as-is in AddressPojo. The
     * update prefill compares them by literal value, so "isprimary"/"isnotprimary" and
     * "ishome"/"isnothome" must stay in step with the checks in onCreate and saveAddress.
     */
    String primary_address="isnotprimary";
    String home_address ="isnothome";
    String address_status="create";
    String address_id;
    /**
     * Holds the picked location as "latitude,longitude". This value is written inside the address
     * record and, for a primary address, also to the primary-address node.
     */
    String partner_latlng;
    String ContactAddressHolder,AddressHolder1,AddressHoder2,StateHolder,CityHolder,PincodeHolder,ContactHolder;
/**
 * Holds the human-readable address of the picked place. It stays null until a place is picked or
 * an update is prefilled, and the save check tests for that.
 */
String address;
    ImageView imageView5;
    /**
     * Must match the code tested in onActivityResult, or picker results are ignored.
     */
    private final int REQUEST_CODE_PLACEPICKER =1;
    private Bundle addressBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        contactaddress=(EditText) findViewById(R.id.editText5);
        address1=(EditText) findViewById(R.id.editText6);
        address2=(EditText) findViewById(R.id.editText7);
        statename=(EditText) findViewById(R.id.editText8);
        cityname=(EditText) findViewById(R.id.editText9);
        pincode=(EditText) findViewById(R.id.editText10);
        contact=(EditText) findViewById(R.id.editText11);
        mapView3=(TextView)findViewById(R.id.mapView3);
        mapView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlacePickerActivity();
            }
        });
        switch1=(Switch)findViewById(R.id.switch1);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the flag string changes here; nothing is written until save. The update
                // prefill calls setChecked, which fires this same listener, so the flag ends up
                // matching the switch.
                if (b){
                    primary_address ="isprimary";
                }
                else {
                    primary_address ="isnotprimary";
                }
            }
        });
        switch4=(Switch)findViewById(R.id.switch4);
        switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    home_address ="ishome";

                }
                else {
                    home_address ="isnothome";
                }
            }
        });
        button_save_address=(Button)findViewById(R.id.button_save_address);
        button_save_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder fields are refreshed from the widgets on every press. Edits made
                // after an update prefill therefore replace the bundle values before saveAddress
                // reads them.
                ContactAddressHolder = contactaddress.getText().toString();
                AddressHolder1 = address1.getText().toString();
                AddressHoder2 = address2.getText().toString();
                StateHolder = statename.getText().toString();
                CityHolder = cityname.getText().toString();
                PincodeHolder = pincode.getText().toString();
                ContactHolder = contact.getText().toString();
                // The checks run top to bottom and stop at the first failure, so only one field is
                // flagged and focused per press. An empty field fails, a pincode also fails under
                // 6 characters, and a contact fails under 10. For example, pincode "56001" (5
                // characters) is rejected, while "560001" passes on to the contact check.
                if (ContactAddressHolder.equals("")) {
                    contactaddress.requestFocus();
                    contactaddress.setError("feild required");
                } else if (AddressHolder1.equals("")) {
                    address1.requestFocus();
                    address1.setError("feild required");
                } else if (AddressHoder2.equals("")) {
                    address2.requestFocus();
                    address2.setError("feild required");
                } else if (StateHolder.equals("")) {
                    statename.requestFocus();
                    statename.setError("feild required");
                } else if (CityHolder.equals("")) {
                    cityname.requestFocus();
                    cityname.setError("feild required");
                } else if (PincodeHolder.equals("")||PincodeHolder.length()<6) {
                    pincode.requestFocus();
                    pincode.setError("feild required");
                } else if (ContactHolder.equals("")||ContactHolder.length()<10) {
                    contact.requestFocus();
                    contact.setError("feild required");
                }
                else if (TextUtils.isEmpty(address)||address.equals("GET CURRENT ADDRESS")){
                    mapView3.requestFocus();
                    Toast.makeText(NewAddressActivity.this, "Please select current address", Toast.LENGTH_SHORT).show();
                }
                else {
                    saveAddress();
                }
            }
        });
        imageView5=(ImageView)findViewById(R.id.imageView5);
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // Reads the launch extras. A missing "address_status" falls back to "create", which leaves
        // the form blank.
        addressBundle = getIntent().getExtras();
        address_status=addressBundle.getString("address_status","create");
        if (address_status.equals("update")){
            button_save_address.setText("Update Address");
            ContactAddressHolder=addressBundle.getString("address_contact_name");
            AddressHolder1=addressBundle.getString("address_line_1");
            AddressHoder2=addressBundle.getString("address_line_2");
            StateHolder=addressBundle.getString("address_state_name");
            CityHolder=addressBundle.getString("address_city_name");
            PincodeHolder=addressBundle.getString("address_pincode");
            ContactHolder=addressBundle.getString("address_contact_number");
            primary_address=addressBundle.getString("address_pri_sec");
            home_address=addressBundle.getString("address_home_office");
            // Both address and partner_latlng take the same "address_current_location" extra here.
            // An update that picks no new place therefore writes that stored value back unchanged
            // as the location.
            address=addressBundle.getString("address_current_location");
            partner_latlng=addressBundle.getString("address_current_location");
            address_id=addressBundle.getString("address_id");

            contactaddress.setText(ContactAddressHolder);
            address1.setText(AddressHolder1);
            address2.setText(AddressHoder2);
            statename.setText(StateHolder);
            cityname.setText(CityHolder);
            pincode.setText(PincodeHolder);
            contact.setText(ContactHolder);
            if (primary_address.equals("isprimary")){
                switch1.setChecked(true);
            }else {
                switch1.setChecked(false);
            }
            if (home_address.equals("ishome")){
                switch4.setChecked(true);
            }else {
                switch4.setChecked(false);
            }
            // Showing the stored address also satisfies the location check on save, without
            // reopening the picker.
            mapView3.setText(address);
        }
    }

    private void validation() {
    }

    private void saveAddress(){
        // Both branches use the signed-in user's uid as a path segment. The write lands at
        // user-address/uid/key, where key is address_id for an update and a fresh push key for a
        // new address. That same key is also stored inside the record.
        if (address_status.equals("update")){
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            String uid = firebaseUser.getUid();
            DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("user-address");
            // A primary address also replaces the single value at primary-address/uid with this
            // location, so the last address saved as primary wins. Unchecking primary does not
            // clear that node.
            if (primary_address.equals("isprimary")) {
                DatabaseReference myRef1 = FirebaseDatabase.getInstance().getReference("primary-address");
                myRef1.child(uid).setValue(partner_latlng);
            }

            AddressPojo addressPojo = new AddressPojo(ContactAddressHolder,AddressHolder1,AddressHoder2
                    ,StateHolder,CityHolder,PincodeHolder,ContactHolder,primary_address,home_address,partner_latlng,address_id);
            // setValue replaces the whole node and completes asynchronously. The toast and closing
            // the screen happen without waiting for the result.
            myRef.child(uid).child(address_id).setValue(addressPojo);
            Toast.makeText(this, "Address Updated!", Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        }else {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            String uid = firebaseUser.getUid();
            DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("user-address");
            // push().getKey() only generates a unique child key locally; nothing is written until
            // setValue below.
            String user_key = myRef.push().getKey();
            if (primary_address.equals("isprimary")) {
                DatabaseReference myRef1 = FirebaseDatabase.getInstance().getReference("primary-address");
                myRef1.child(uid).setValue(partner_latlng);
            }
            AddressPojo addressPojo = new AddressPojo(ContactAddressHolder,AddressHolder1,AddressHoder2
                    ,StateHolder,CityHolder,PincodeHolder,ContactHolder,primary_address,home_address,partner_latlng,user_key);
            myRef.child(uid).child(user_key).setValue(addressPojo);
            Toast.makeText(this, "Address Saved!", Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        }
    }
    /**
     * The intent is built only on KitKat and later. Any exception from building or starting the
     * picker is printed, and the screen stays as it was.
     */
    private void startPlacePickerActivity() {
        PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
        Intent intent = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = intentBuilder.build(Objects.requireNonNull(this));
            }
            startActivityForResult(intent, REQUEST_CODE_PLACEPICKER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs only for an OK picker result. It fills address from the place's address and shows it,
     * then stores the coordinates. For example, latitude 12.97 and longitude 77.59 give
     * partner_latlng "12.97,77.59".
     */
    private void displaySelectedPlaceFromPlacePicker(Intent data) {
        Place selectedPlace = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            selectedPlace = PlacePicker.getPlace(data, Objects.requireNonNull(this));
        }
        selectedPlace.getName().toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            address = Objects.requireNonNull(selectedPlace.getAddress()).toString();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            address = Objects.requireNonNull(selectedPlace.getAddress()).toString();
        }
        String placelatitude = String.valueOf(selectedPlace.getLatLng().latitude);
        String placelongitude = String.valueOf(selectedPlace.getLatLng().longitude);
        mapView3.setText(address);
        partner_latlng= placelatitude+","+placelongitude;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any other request code, leaves address and partner_latlng as they
        // were.
        if (requestCode == REQUEST_CODE_PLACEPICKER && resultCode == RESULT_OK) {
            displaySelectedPlaceFromPlacePicker(data);
        }
       }
}
