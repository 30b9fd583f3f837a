/*
 * Lets a signed-in provider edit their profile and send it to the server as one multipart request.
 * The flow starts with the stored user record from M. It then fetches fresh details, fills the
 * form, and only afterwards loads the service list so the current service can be preselected.
 * States and cities load separately into searchable spinners. The fields city, state, lat, lng,
 * profileimg and proofimg are shared between the asynchronous callbacks, the spinner listeners and
 * onActivityResult, and updateProfile reads them at submit time. Submitting validates the form,
 * builds the request, and on success stores the returned user and finishes with RESULT_OK.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.ixvonor.spreeconnectproviders.helper.AppConst;
import com.ixvonor.spreeconnectproviders.helper.ConnectionDetector;
import com.ixvonor.spreeconnectproviders.model.City;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.ServicePojo;
import com.ixvonor.spreeconnectproviders.model.State;
import com.ixvonor.spreeconnectproviders.model.User;
import com.ixvonor.spreeconnectproviders.model.UserPojo;
import com.ixvonor.spreeconnectproviders.ui.CropSquareTransformation;
import com.ixvonor.spreeconnectproviders.ui.FilePath;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.APIService1;
import com.ixvonor.spreeconnectproviders.webservices.AuthenticationAPI;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks from ivproof, ivprofile and btnregister through onClick. etstate and etcity get
 * their own anonymous listeners in initview instead.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG = "EditProfileActivity";
    ConnectionDetector connectionDetector;
    Context context;
    ImageView ivprofile, ivproof;
    EditText etfnm, etlnm, etemail, etcountry, etaddress, etcity, etstate;
    Spinner spnservice;
    /**
     * Each list is index-aligned with the adapter of its spinner: serviceList with spnservice,
     * stateList with spinner_search1, cityList with spinner_search.
     */
    List<ServicePojo> serviceList = new ArrayList<>();
    List<State> stateList = new ArrayList<>();
    List<City> cityList = new ArrayList<>();
    Button btnregister;
    User user;
    /**
     * Most of these are copied from the form only when a valid submit is made. city, state, lat
     * and lng are first seeded by setData from the user record. Later they are overwritten by a
     * spinner selection or a place pick, never by the text of etcity or etstate.
     */
    String first_name, last_name, city, state, address, service_id, skills, email,
            experience, rate, working_hours, charges_details, search_keywords,lat,lng;
    /**
     * Each file stays null until the user picks or takes a new image here. A null file means the
     * matching multipart part is passed as null to editProfile.
     */
    File proofimg, profileimg;
    /**
     * Request codes for startActivityForResult: a gallery pick for the profile photo, a gallery
     * pick for the ID proof, and the place autocomplete screen.
     */
    int profile = 101, proof = 102,place_load=201;

    EditText etskill, etexp, ethour, etcharge, etkeyword;
    RadioButton rbhr, rbfix;
    Uri outputFileUri;
    /**
     * spinner_search chooses a city and spinner_search1 chooses a state. Each one is made visible
     * when its text field is tapped.
     */
    SearchableSpinner spinner_search,spinner_search1;

    /**
     * Camera request codes. They differ from profile, proof and place_load, so onActivityResult
     * can tell both the target image and the source apart.
     */
    int profile_take_photo = 103, proof_take_photo = 104;
    /**
     * Wrapper layouts for the form fields. txtcity1 and txtcity are hidden when their searchable
     * spinner is shown.
     */
    TextInputLayout txtfnm, txtlnm, txtemail, txtcountry, txtaddress,txtcity1,txtcity,
            txtcharge, txtexp, txthour, txtskill, txtkeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Profile");

        // The home button shown here is handled by onOptionsItemSelected, which treats it as back.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        // The activity itself serves as the context for toasts, the loading dialog, the photo
        // dialog and every request.
        context = EditProfileActivity.this;
        connectionDetector = new ConnectionDetector(context);
        // initview must run first because it finds the spinners and assigns user, and the getCity
        // and getState callbacks use both.
        initview();
        // Both requests start at once without a loading dialog. Their responses may arrive in
        // either order relative to each other and to getDetail.
        getCity();
        getState();
    }

    /**
     * Finds and styles every view and loads the stored user, then starts getDetail. It also sets
     * up the searchable spinner dialogs and attaches all click listeners.
     */
    private void initview() {
        ivprofile = findViewById(R.id.iv);
        etstate = findViewById(R.id.etstate);

        spinner_search1=(SearchableSpinner)findViewById(R.id.spinner_search1);
        spinner_search=(SearchableSpinner)findViewById(R.id.spinner_search);
        txtcity1 = findViewById(R.id.txtcity1);
        txtcity = findViewById(R.id.txtcity);


        ivproof = findViewById(R.id.ivproof);
        btnregister = findViewById(R.id.btnregister);
        btnregister.setTypeface(AppConst.font_medium(context));

        spnservice = findViewById(R.id.spn);
        etfnm = findViewById(R.id.etfnm);
        etfnm.setTypeface(AppConst.font_regular(context));

        etlnm = findViewById(R.id.etlnm);
        etlnm.setTypeface(AppConst.font_regular(context));

        etemail = findViewById(R.id.etemail);
        etemail.setTypeface(AppConst.font_regular(context));

        etcountry = findViewById(R.id.etcountry);
        etcountry.setTypeface(AppConst.font_regular(context));

        etaddress = findViewById(R.id.etaddress);
        etaddress.setTypeface(AppConst.font_regular(context));

        etskill = findViewById(R.id.etskill);
        etskill.setTypeface(AppConst.font_regular(context));

        etexp = findViewById(R.id.etexperience);
        etexp.setTypeface(AppConst.font_regular(context));

        ethour = findViewById(R.id.etworkinghour);
        ethour.setTypeface(AppConst.font_regular(context));

        etcharge = findViewById(R.id.etcharge);
        etcharge.setTypeface(AppConst.font_regular(context));

        etkeyword = findViewById(R.id.etkeyword);
        etkeyword.setTypeface(AppConst.font_regular(context));

        etcity = findViewById(R.id.etcity);
        etcity.setTypeface(AppConst.font_regular(context));

        txtaddress = findViewById(R.id.txtaddress);
        txtaddress.setTypeface(AppConst.font_regular(context));

        txtcharge = findViewById(R.id.txtcharge);
        txtcharge.setTypeface(AppConst.font_regular(context));

        txtcountry = findViewById(R.id.txtcountry);
        txtcountry.setTypeface(AppConst.font_regular(context));

        txtemail = findViewById(R.id.txtemail);
        txtemail.setTypeface(AppConst.font_regular(context));

        txtexp = findViewById(R.id.txtexp);
        txtexp.setTypeface(AppConst.font_regular(context));

        txtfnm = findViewById(R.id.txtfnm);
        txtfnm.setTypeface(AppConst.font_regular(context));

        txtlnm = findViewById(R.id.txtlnm);
        txtlnm.setTypeface(AppConst.font_regular(context));

        txtskill = findViewById(R.id.txtskill);
        txtskill.setTypeface(AppConst.font_regular(context));

        txtkeyword = findViewById(R.id.txtkeyword);
        txtkeyword.setTypeface(AppConst.font_regular(context));

        txthour = findViewById(R.id.txthour);
        txthour.setTypeface(AppConst.font_regular(context));

        rbfix = findViewById(R.id.rbfix);
        rbfix.setTypeface(AppConst.font_regular(context));

        rbhr = findViewById(R.id.rbhr);
        rbhr.setTypeface(AppConst.font_regular(context));

        etstate.setTypeface(AppConst.font_regular(context));

        // The request is asynchronous, so setData fills the fields only after initview has found
        // every view. Until it answers, user is the stored record.
        user = M.getUserInfo(context);
        getDetail();

        // Title and confirm label of the search dialogs that SearchableSpinner opens.
        spinner_search1.setTitle("Select State");
        spinner_search1.setPositiveButton("OK");
        spinner_search.setTitle("Select City");
        spinner_search.setPositiveButton("OK");

        // All three route to this activity's onClick, which compares the view by reference to pick
        // a branch.
        ivproof.setOnClickListener(this);
        ivprofile.setOnClickListener(this);
        btnregister.setOnClickListener(this);

        // Tapping the state text shows the state spinner in place of its wrapper. A choice there
        // updates the state field only; etstate keeps its old text.
        etstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner_search1.setVisibility(View.VISIBLE);
                txtcity1.setVisibility(View.INVISIBLE);

            }
        });

        // Same pattern for the city: the spinner appears over txtcity, and a choice there updates
        // only the city field.
        etcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner_search.setVisibility(View.VISIBLE);
                txtcity.setVisibility(View.INVISIBLE);
            }
        });



    }

    /**
     * Reloads user from M, which getDetail has just overwritten with the server copy. It then
     * fills every form field and seeds city, state, lat and lng, so a submit that never touches
     * the spinners or the place picker sends the stored values back.
     */
    private void setData() {

        user = M.getUserInfo(context);
        // The photo loads only when its name is non-blank. For example, a name of "  " trims to
        // length 0 and leaves the current image in place. The profile photo is cropped square,
        // while the proof image is shown as is.
        if (user.getPhoto() != null && user.getPhoto().trim().length() > 0) {
            Log.d(TAG,"photo:https://provider-portal.example/admin/upload/app_user/"+user.getPhoto());
            Picasso.get().load("https://provider-portal.example/admin/upload/app_user/" + user.getPhoto()).transform(new CropSquareTransformation()).into(ivprofile);
        }
        if (user.getId_proof() != null && user.getId_proof().trim().length() > 0) {
            Picasso.get().load("https://provider-portal.example/admin/upload/app_user/" + user.getId_proof()).into(ivproof);
        }
        etfnm.setText(user.getFirst_name());
        etlnm.setText(user.getLast_name());
        etaddress.setText(user.getAddress());
        etemail.setText(user.getEmail());
        etcity.setText(user.getCity());
        etstate.setText(user.getState());
        city = user.getCity();
        state = user.getState();
        lat = user.getLatitude();
        lng = user.getLongitude();
        etcountry.setText(user.getCountry());
        // These optional fields are set only when non-null, so a missing value leaves the EditText
        // unchanged rather than writing null into it.
        if (user.getWorking_hours() != null) {
            ethour.setText(user.getWorking_hours());
        }
        if (user.getSkills() != null) {
            etskill.setText(user.getSkills());
        }
        if (user.getCharges_details() != null) {
            etcharge.setText(user.getCharges_details());
        }
        if (user.getExperience() != null) {
            etexp.setText(user.getExperience());
        }
        if (user.getSearch_keywords() != null) {
            etkeyword.setText(user.getSearch_keywords());
        }
        // Only the exact strings "fix" and "hourly" check a radio button. Any other value leaves
        // both unchecked, and a submit then sends an empty rate.
        if (user.getRate().equals("fix")) {
            rbfix.setChecked(true);
        } else if (user.getRate().equals("hourly")) {
            rbhr.setChecked(true);
        }
        // Only focusability depends on the verify status. The click listener on ivproof stays
        // attached either way.
        if (user.getId_proof_verify_status().equals("no")) {
            ivproof.setFocusable(false);
        } else {
            ivproof.setFocusable(true);
        }


    }

    @Override
    public void onClick(View v) {

        // The tag on ivprofile records which image is being changed, whichever view was tapped. It
        // must be set before the permission check, because openGallery reads it, possibly later
        // from onRequestPermissionsResult.
        if (v == ivproof) {
            ivprofile.setTag("proof");
            isStoragePermissionGranted();
        } else if (v == ivprofile) {
            ivprofile.setTag("profile");
            isStoragePermissionGranted();
        } else if (v==etcity){
            // Opens the full-screen place search restricted to cities. The result comes back under
            // place_load, where only the coordinates are kept.
            try {
                AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                        .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES).build();


                Intent i = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                        .setFilter(autocompleteFilter)
                        .build(EditProfileActivity.this);

                startActivityForResult(i, place_load);




            } catch (GooglePlayServicesRepairableException e) {
                // Indicates that Google Play Services is either not installed or not up to date. Prompt
                // the user to correct the issue.

            } catch (GooglePlayServicesNotAvailableException e) {
                // Indicates that Google Play Services is not available and the problem is not easily
                // resolvable.

            }
        }
        else if (v == btnregister) {
            // Checks run in order and stop at the first failure, so only one error shows per tap.
            // The order is first name, last name, city, email present, email format, then services
            // loaded.
            if (etfnm.getText().toString().trim().length() == 0) {
                etfnm.setError("First Name required");
            } else if (etlnm.getText().toString().trim().length() == 0) {
                etlnm.setError("Last Name required");
            } else if (etcity.getText().toString().trim().length() == 0) {
                etcity.setError("City required");
            }
            else if (etemail.getText().toString().trim().length() == 0) {
                etemail.setError("Email required");
            } else if (!etemail.getText().toString().contains("@") || !etemail.getText().toString().contains(".")) {
                etemail.setError("Invalid Email");
            } else if (serviceList.isEmpty()) {
                Toast.makeText(context, "Service required", Toast.LENGTH_SHORT).show();
            }  else {
                first_name = etfnm.getText().toString();
                last_name = etlnm.getText().toString();
                email = etemail.getText().toString();
                address = etaddress.getText().toString();
                // The selected position indexes serviceList directly, relying on the adapter being
                // built from that list in the same order.
                service_id = serviceList.get(spnservice.getSelectedItemPosition()).getId();
                skills = etskill.getText().toString();
                experience = etexp.getText().toString();
                working_hours = ethour.getText().toString();
                charges_details = etcharge.getText().toString();
                search_keywords = etkeyword.getText().toString();

                // Maps the radio choice to the same strings setData reads back: "fix", "hourly",
                // or empty when neither is checked.
                if (rbfix.isChecked()) {
                    rate = "fix";
                } else if (rbhr.isChecked()) {
                    rate = "hourly";
                }else {
                    rate="";
                }
                updateProfile();

            }
        }


    }



    /**
     * Wraps each picked image as a form-data part named "photo" or "id_proof", using the file's
     * own name. Every text value becomes a text/plain part. All of them are sent in one
     * editProfile call.
     */
    private void updateProfile() {

        MultipartBody.Part fileToUpload = null, id = null;
        if (profileimg != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), profileimg);
            fileToUpload = MultipartBody.Part.createFormData("photo", profileimg.getName(), requestBody);
        }
        if (proofimg != null) {
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), proofimg);
            id = MultipartBody.Part.createFormData("id_proof", proofimg.getName(), requestBody1);
        }

        // The user id comes from M's stored value, not from the user object.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), M.getID(context));
        RequestBody fr = RequestBody.create(MediaType.parse("text/plain"), first_name);
        RequestBody lr = RequestBody.create(MediaType.parse("text/plain"), last_name);
        // city and state are the stored user's, or those picked in the searchable spinners, not the
        // text of etcity and etstate. Those texts are only checked for being non-empty.
        RequestBody ci = RequestBody.create(MediaType.parse("text/plain"), city);
        RequestBody st = RequestBody.create(MediaType.parse("text/plain"), state);
        // The country is taken from the user record. The etcountry text is never read on submit.
        RequestBody co = RequestBody.create(MediaType.parse("text/plain"), user.getCountry());
        RequestBody add = RequestBody.create(MediaType.parse("text/plain"), address);
        RequestBody skill = RequestBody.create(MediaType.parse("text/plain"), skills);
        RequestBody exp = RequestBody.create(MediaType.parse("text/plain"), experience);
        RequestBody rt = RequestBody.create(MediaType.parse("text/plain"), rate);
        RequestBody hour = RequestBody.create(MediaType.parse("text/plain"), working_hours);
        RequestBody charges = RequestBody.create(MediaType.parse("text/plain"), charges_details);
        RequestBody kwd = RequestBody.create(MediaType.parse("text/plain"), search_keywords);
        RequestBody sid = RequestBody.create(MediaType.parse("text/plain"), service_id);
        RequestBody eid = RequestBody.create(MediaType.parse("text/plain"), email);

        // The coordinates are the stored user's unless a place was picked, in which case they are
        // that place's.
        RequestBody latitude = RequestBody.create(MediaType.parse("text/plain"), lat);
        RequestBody longitude = RequestBody.create(MediaType.parse("text/plain"), lng);

        // The parts are built before the connectivity check, so going offline only costs the
        // toast. The response handler still calls hideLoadingDialog even though no dialog is shown
        // here.
        if (connectionDetector.isConnectingToInternet()) {

            APIService.createService(context, AuthenticationAPI.class).
                    editProfile(user_id, fr, lr, ci, st, co, add, skill, exp, rt, hour, charges, kwd,
                            sid,eid, latitude,longitude,fileToUpload, id).enqueue(new Callback<UserPojo>() {
                @Override
                public void onResponse(Call<UserPojo> call, Response<UserPojo> response) {
                    M.hideLoadingDialog();
                    if (response.isSuccessful()) {
                        UserPojo userPojo = response.body();
                        if (userPojo != null) {
                            // Only success == 1 counts as saved. The returned user replaces the
                            // stored one, and the activity finishes with RESULT_OK and its launch
                            // intent. Any other value shows the server message and keeps the form
                            // open for another try.
                            if (userPojo.getSuccess() == 1) {
                                M.setUserInfo(userPojo.getUser(), context);

                                FirebaseAuth mAuthsign=FirebaseAuth.getInstance();
                                FirebaseUser firebaseUser= mAuthsign.getCurrentUser();


                                Toast.makeText(EditProfileActivity.this, "Profile Updated", Toast.LENGTH_SHORT).show();
                                Intent it = getIntent();
                                setResult(RESULT_OK, it);
                                finish();


                            } else {
                                Toast.makeText(context, userPojo.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // An HTTP error leaves the form open with no message shown.
                        int statusCode = response.code();
                        ResponseBody err = response.errorBody();
                    }

                }

                @Override
                public void onFailure(Call<UserPojo> call, Throwable t) {
                    // A network failure is only logged, and the form stays as it was.
                    Log.d(TAG, "fail:" + t.getMessage());
                }
            });


        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Shows the loading dialog and fetches the user by the stored id. When the body holds a user,
     * that user is stored through M and setData refills the form. Then getServies runs.
     */
    private void getDetail() {

        if (connectionDetector.isConnectingToInternet()) {
            M.showLoadingDialog(context);

            APIService.createService(context, AuthenticationAPI.class).
                    getUserDetail(M.getID(context)).enqueue(new Callback<UserPojo>() {
                @Override
                public void onResponse(Call<UserPojo> call, Response<UserPojo> response) {
                    M.hideLoadingDialog();
                    if (response.isSuccessful()) {
                        Log.d("edit122", "msg" + M.getID(context));
                        UserPojo userPojo = response.body();
                        if (userPojo != null) {
                            if (userPojo.getUser() != null) {
                                M.setUserInfo(userPojo.getUser(), context);
                                setData();
                            }

                        }
                    } else {
                        int statusCode = response.code();
                        ResponseBody err = response.errorBody();
                        Log.d(TAG, "error:" + statusCode + " " + err);
                    }
                    // Services load only after the detail response, so setData has already stored
                    // user by the time its service_id is compared. This also runs after an
                    // unsuccessful response, when user is still the stored record, but not after
                    // onFailure.
                    getServies();
                }

                @Override
                public void onFailure(Call<UserPojo> call, Throwable t) {
                    // After a failure, getServies is never called. serviceList then stays empty
                    // and every submit stops at "Service required".
                    Log.d(TAG, "fail:" + t.getMessage());
                    M.hideLoadingDialog();
                }
            });


        } else {
            // Offline there is no detail and no service request, so the same "Service required"
            // stop applies to submits.
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the loading dialog again and replaces serviceList with the response, but only when it
     * is non-empty. It builds the spinner from the service names and preselects the user's current
     * service.
     */
    private void getServies() {

        if (connectionDetector.isConnectingToInternet()) {
            M.showLoadingDialog(context);
            APIService.createService(context, AuthenticationAPI.class).
                    getServices().enqueue(new Callback<List<ServicePojo>>() {
                @Override
                public void onResponse(Call<List<ServicePojo>> call, Response<List<ServicePojo>> response) {
                    M.hideLoadingDialog();
                    if (response.isSuccessful()) {
                        List<ServicePojo> servicePojos = response.body();
                        if (servicePojos != null && servicePojos.size() > 0) {
                            serviceList = servicePojos;
                            List<String> arrayList = new ArrayList<>();
                            // pos defaults to 0, so the first service is shown when no id matches.
                            // For example, with ids "3", "7", "9" and a stored service "7", i
                            // reaches 1 at the match and the spinner selects the second row. If
                            // ids repeat, the last match wins.
                            int i = 0, pos = 0;
                            for (ServicePojo s : servicePojos) {
                                arrayList.add(s.getName());
                                if (s.getId().equals(user.getService_id())) {
                                    pos = i;
                                }
                                i++;
                            }
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spn_service_row, R.id.txt, arrayList);
                            spnservice.setAdapter(arrayAdapter);
                            spnservice.setSelection(pos);

                        }
                    } else {
                        int statusCode = response.code();
                        ResponseBody err = response.errorBody();
                        Log.d(TAG, "error:" + statusCode + " " + err);
                    }

                }

                @Override
                public void onFailure(Call<List<ServicePojo>> call, Throwable t) {
                    Log.d(TAG, "fail:" + t.getMessage());
                    M.hideLoadingDialog();
                }
            });
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * From API 23, both storage permissions must already be granted to open the picker dialog now.
     * Otherwise they are requested with code 2, and the dialog opens later from
     * onRequestPermissionsResult if granted. Below API 23 the dialog opens directly.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                openGallery();
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                Log.v("Here", "Permission is revoked");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            openGallery();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openGallery();
                } else {
                    Toast.makeText(context, "Permission deined!!!", Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == profile) {
            if (data != null) {
                // FilePath resolves the picked content Uri to a filesystem path for the upload
                // File. The preview loads straight from the Uri.
                profileimg = new File(FilePath.getPath(context, data.getData()));
                Picasso.get().load(data.getData()).transform(new CropSquareTransformation()).into(ivprofile);
            }
        } else if (resultCode == RESULT_OK && requestCode == proof) {

            if (data != null) {
                proofimg = new File(FilePath.getPath(context, data.getData()));
                Picasso.get().load(data.getData()).into(ivproof);
            }
        }
        else if (resultCode == RESULT_OK && requestCode == place_load) {
//            ---------PlaceAutocomplete------

            Place place = PlaceAutocomplete.getPlace(EditProfileActivity.this, data);
            // Coordinates become strings by concatenation, so a latitude of 12.5 becomes "12.5".
            // The place's name is not used, and city keeps its spinner or stored value.
            lat=place.getLatLng().latitude+"";
            lng=place.getLatLng().longitude+"";

        }
        else if (resultCode == RESULT_OK && requestCode == proof_take_photo) {
            if (data != null) {
                // Without an output Uri, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // Bitmap in the "data" extra. AppConst turns it into a Uri and then a path, which
                // becomes the upload File.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri tempUri = AppConst.getImageUri(context, photo);

                // CALL THIS METHOD TO GET THE ACTUAL PATH
                String path = AppConst.getRealPathFromURI(tempUri, context);
                proofimg = new File(path);
                Picasso.get().load(proofimg).into(ivproof);
            }
        } else if (resultCode == RESULT_OK && requestCode == profile_take_photo) {
            if (data != null) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri tempUri = AppConst.getImageUri(context, photo);

                // CALL THIS METHOD TO GET THE ACTUAL PATH
                String path = AppConst.getRealPathFromURI(tempUri, context);
                profileimg = new File(path);
                Picasso.get().load(profileimg).transform(new CropSquareTransformation()).into(ivprofile);

            }
        }
    }

    /**
     * Reads the tag set in onClick to choose the camera and gallery request codes. Any tag other
     * than "proof" targets the profile photo. It then offers a dialog with both sources, and each
     * button closes it before launching its intent.
     */
    private void openGallery() {
        int take_photo, photo;
        // getTag is non-null here because onClick sets it before every path that reaches this
        // method.
        if (ivprofile.getTag().toString().equals("proof")) {
            take_photo = proof_take_photo;
            photo = proof;
        } else {
            take_photo = profile_take_photo;
            photo = profile;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_photo);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btncamera = (Button) dialog.findViewById(R.id.btncamera);
        btncamera.setTypeface(AppConst.font_medium(context));
        Button btngallery = (Button) dialog.findViewById(R.id.btngallery);
        btngallery.setTypeface(AppConst.font_medium(context));

        btncamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The request code is captured by the anonymous listener, so the result is routed
                // to the proof or the profile branch of onActivityResult.
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, take_photo);

            }
        });

        btngallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // ACTION_GET_CONTENT restricted to images, wrapped in a chooser. Its result
                // arrives under proof or profile.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), photo);
            }
        });

        dialog.show();
    }

    /**
     * Loads states through APIService1 rather than APIService, fills spinner_search1 with their
     * names, and keeps stateList aligned with the adapter. The selection listener is attached
     * after every successful response, even when the list is empty.
     */
    private void getState() {

        if (connectionDetector.isConnectingToInternet()) {
            APIService1.createService(context, AuthenticationAPI.class).
                    getState().enqueue(new Callback<List<State>>() {
                @Override
                public void onResponse(Call<List<State>> call, Response<List<State>> response) {
                    Log.d("laaal", "msgg" + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        List<State> states = response.body();
                        if (states != null && states.size() > 0) {
                            stateList = states;
                            List<String> arrayList = new ArrayList<>();

                            for (State s : states) {
                                arrayList.add(s.getName());
                            }
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spn_service_row1, R.id.txt1, arrayList);
                            spinner_search1.setAdapter(arrayAdapter);
                            // indexOf returns -1 when the user's state is absent, and Math.max
                            // turns that into 0. For example, with states "A" and "B" and a stored
                            // state "C", the first row is selected.
                            spinner_search1.setSelection(Math.max(0, arrayList.indexOf(user.getState())));
                        }
                        spinner_search1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // The position indexes stateList because the adapter was built
                                // from it in the same order.
                                state = stateList.get(position).getName();


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        int statusCode = response.code();
                        ResponseBody err = response.errorBody();
                        Log.d(TAG, "error:" + statusCode + " " + err);
                    }

                }

                @Override
                public void onFailure(Call<List<State>> call, Throwable t) {
                    Log.d(TAG, "fail:" + t.getMessage());
                    M.hideLoadingDialog();
                }
            });
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Mirrors getState for cities. It uses each city's location name for both the spinner rows and
     * the city field, and keeps cityList aligned with spinner_search's adapter.
     */
    private void getCity() {

        if (connectionDetector.isConnectingToInternet()) {
            APIService1.createService(context, AuthenticationAPI.class).
                    getCity().enqueue(new Callback<List<City>>() {
                @Override
                public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                    Log.d("laaal", "msgg" + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        List<City> cities = response.body();
                        if (cities != null && cities.size() > 0) {
                            cityList = cities;
                            List<String> arrayList = new ArrayList<>();

                            for (City s : cities) {
                                arrayList.add(s.getLocationName());
                            }
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spn_service_row1, R.id.txt1, arrayList);
                            spinner_search.setAdapter(arrayAdapter);
                            // An absent stored city gives indexOf -1, which Math.max lifts to the
                            // first row.
                            spinner_search.setSelection(Math.max(0, arrayList.indexOf(user.getCity())));
                        }
                        spinner_search.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // The position indexes cityList because the adapter was built
                                // from it in the same order.
                                city = cityList.get(position).getLocationName();


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        int statusCode = response.code();
                        ResponseBody err = response.errorBody();
                        Log.d(TAG, "error:" + statusCode + " " + err);
                    }

                }

                @Override
                public void onFailure(Call<List<City>> call, Throwable t) {
                    Log.d(TAG, "fail:" + t.getMessage());
                    M.hideLoadingDialog();
                }
            });
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back key. The result is never set on this path,
        // so the caller receives the default RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
