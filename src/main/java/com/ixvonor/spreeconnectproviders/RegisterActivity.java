/*
 * Fills the country spinner with every ISO country, sorted by English name, and preselects the one
 * named in the "country" extra. On click it checks the form fields in a fixed order, then sends
 * AuthenticationAPI.register a multipart request made of text/plain parts, with a loading dialog
 * shown. When the server answers with success 1, the returned user is stored through M.setUserInfo
 * and the screen is replaced by EditProfileActivity. Otherwise the server's message is shown. The
 * text and part helpers build every part of the request.
 */
package com.ixvonor.spreeconnectproviders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixvonor.spreeconnectproviders.adapter.CountryAdapter;
import com.ixvonor.spreeconnectproviders.helper.ConnectionDetector;
import com.ixvonor.spreeconnectproviders.model.Country;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.UserPojo;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.AuthenticationAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new service provider for the phone verified in VarifyOTP ("phone" extra). The
 * service is picked later in the profile screen, so it registers with service "0".
 */
public class RegisterActivity extends AppCompatActivity {
    String TAG = "RegisterActivity";
    Context context;
    ConnectionDetector connectionDetector;
    EditText etfnm, etlnm, etemail, etaddress, etcity, etstate;
    Spinner spncountry;
    Button btnregister;
    /**
     * This list is filled once in onCreate and also backs the spinner, so spinner positions index
     * straight into it; register relies on that.
     */
    ArrayList<Country> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        connectionDetector = new ConnectionDetector(context);
        etfnm = findViewById(R.id.etfnm);
        etlnm = findViewById(R.id.etlnm);
        etemail = findViewById(R.id.etemail);
        etaddress = findViewById(R.id.etaddress);
        etcity = findViewById(R.id.etcity);
        etstate = findViewById(R.id.etstate);
        spncountry = findViewById(R.id.spncountry);
        btnregister = findViewById(R.id.btnregister);

        // Each ISO code becomes a Country with its English display name, for example "FR" becomes
        // "France".
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(new Locale("", code).getDisplayCountry(Locale.ENGLISH), code));
        }
        // String.compareTo sorts by character code, so the order is case-sensitive rather than
        // locale-aware.
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.getName().compareTo(b.getName());
            }
        });
        spncountry.setAdapter(new CountryAdapter(context, countries));
        // Each name is compared with the "country" extra. If the extra is missing, getStringExtra
        // returns null, nothing matches and the spinner stays at position 0. If two names matched,
        // the later one would win.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getName().equals(getIntent().getStringExtra("country"))) {
                spncountry.setSelection(i);
            }
        }

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        String email = etemail.getText().toString().trim();
        // The checks run top to bottom, so each click marks only the first failing field. Address
        // and state are not required.
        if (etfnm.getText().toString().trim().length() == 0) {
            etfnm.setError("First Name required");
        } else if (etlnm.getText().toString().trim().length() == 0) {
            etlnm.setError("Last Name required");
        } else if (etcity.getText().toString().trim().length() == 0) {
            etcity.setError("City required");
        } else if (email.length() == 0) {
            etemail.setError("Email required");
        } else if (!email.contains("@") || !email.contains(".")) {
            etemail.setError("Invalid Email");
        } else if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            M.showLoadingDialog(context);
            // The selected position is valid as an index because the adapter was built from this
            // same list.
            Country country = countries.get(spncountry.getSelectedItemPosition());
            // The arguments are positional and must follow the parameter order of
            // AuthenticationAPI.register. Service is sent as "0", and the phone is the "phone"
            // extra with "+91" in front. Two parts are empty strings and the last two parameters
            // are null.
            APIService.createService(context, AuthenticationAPI.class).register(text(etfnm), text(etlnm),
                    text(etcity), text(etstate), part(country.getName()), part("0"),
                    part("+91" + getIntent().getStringExtra("phone")), part(email), text(etaddress),
                    part("service_provider"), part(""), part(""), null, null).enqueue(new Callback<UserPojo>() {
                @Override
                public void onResponse(Call<UserPojo> call, Response<UserPojo> response) {
                    M.hideLoadingDialog();
                    UserPojo pojo = response.body();
                    // A non-2xx response or a null body only dismisses the dialog; no message is
                    // shown.
                    if (response.isSuccessful() && pojo != null) {
                        if (pojo.getSuccess() == 1) {
                            M.setUserInfo(pojo.getUser(), context);
                            // Finishing first keeps the registration form off the back stack
                            // behind the profile screen.
                            finish();
                            startActivity(new Intent(context, EditProfileActivity.class));
                        } else {
                            Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserPojo> call, Throwable t) {
                    Log.d(TAG, "fail:" + t.getMessage());
                    M.hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Sends the field's trimmed text, so leading and trailing spaces never reach the server.
     */
    private RequestBody text(EditText field) {
        return part(field.getText().toString().trim());
    }

    private RequestBody part(String value) {
        // Every value, including an empty string, becomes a text/plain part.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
