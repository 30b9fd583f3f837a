/*
 * Checks a one-time code for a phone number handed in by the launching screen, then routes the
 * user onward. A tap on the button hides the keyboard and calls verifyOtp(). When the server
 * accepts the code, the next step depends on whether a provider ID is already stored. With an ID,
 * changePhone() moves that account to the new number. Without one, checkPhoneNumber() asks the
 * server whether the number belongs to a provider and opens registration, the main screen or
 * profile editing. Back and the toolbar home button both return to LoginActivity.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.ixvonor.spreeconnectproviders.helper.AppConst;
import com.ixvonor.spreeconnectproviders.helper.ConnectionDetector;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.OtpPojo;
import com.ixvonor.spreeconnectproviders.model.SuccessPojo;
import com.ixvonor.spreeconnectproviders.model.UserPojo;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.AuthenticationAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VarifyOTP extends AppCompatActivity {
    private String TAG;
    Context context;
    FirebaseAuth firebaseAuth;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String mobile_number;
    private Button btnvarify;
    TextView etotp;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private String mVerificationId;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    ProgressDialog progressDialog;
    Bundle otpBundle;
    ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varify_otp);


        context = this;
        connectionDetector = new ConnectionDetector(context);

        btnvarify=(Button)findViewById(R.id.btnvarify);
        etotp=(TextView) findViewById(R.id.etotp);
        sharedPreferences = getApplication().getSharedPreferences(M.my, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // The launching intent must carry extras holding "mobile_number". If it has no extras at
        // all, otpBundle is null and the next line throws.
        otpBundle = getIntent().getExtras();
        mobile_number = otpBundle.getString("mobile_number");
        // Prefills the field from the "otp" extra. A missing extra gives null, which a TextView
        // shows as empty text.
        etotp.setText(getIntent().getStringExtra("otp"));
        etotp=(TextView)findViewById(R.id.etotp);
        etotp.setTypeface(AppConst.font_regular(context));


        btnvarify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the request so it does not cover any toast that
                // follows.
                hideKeyboard(VarifyOTP.this);
                verifyOtp();
            }
        });

    }

        /**
         * Sends the raw mobile number, without the +91 prefix the later calls add, together with
         * the typed code. The body is assumed non-null on a 2xx reply. A success value of 1 leads
         * to the next step and 0 shows a toast. Any other value, any non-2xx reply and any network
         * failure leave the screen unchanged without a message.
         */
        public void verifyOtp() {



        APIService.createService(context,AuthenticationAPI.class).verifyOtp(mobile_number,etotp.getText().toString())
                .enqueue(new Callback<OtpPojo>() {
                    @Override
                    public void onResponse(Call<OtpPojo> call, Response<OtpPojo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess().equals(1)) {

                                // A stored ID counts only if it is non-blank after trimming. For
                                // example, "  " trims to length 0 and so goes to
                                // checkPhoneNumber().
                                if (M.getID(context) != null && M.getID(context).trim().length() > 0) {

                                    changePhone();

                                } else {

                                    checkPhoneNumber();
                                }
                            } else if (response.body().getSuccess().equals(0)) {
                                Toast.makeText(VarifyOTP.this, "Phone or otp not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OtpPojo> call, Throwable t) {

                    }
                });

    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthProvider.getCredential(verificationId,code);

        Toast.makeText(this, "Verifying...", Toast.LENGTH_SHORT).show();
    }

    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken token) {
        // Starts a Firebase phone verification for the +91-prefixed number with a 60-second
        // timeout. It is bound to this activity, reports through mCallbacks and passes the
        // force-resend token.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks,
                token);
        Toast.makeText(this, "Code Resent", Toast.LENGTH_SHORT).show();
    }
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the shared loading dialog, then asks the server about the +91-prefixed number for the
     * "service_provider" role. Both callbacks hide the dialog before anything else, so it never
     * stays open after a reply or failure.
     */
    private void checkPhoneNumber() {

        if (connectionDetector.isConnectingToInternet()) {
            M.showLoadingDialog(context);

            APIService.createService(context, AuthenticationAPI.class)
                    .checkProvider("+91"+mobile_number,"service_provider").enqueue(new Callback<UserPojo>() {
                @Override
                public void onResponse(Call<UserPojo> call, Response<UserPojo> response) {

                    M.hideLoadingDialog();
                    if (response.isSuccessful()) {

                        Log.d("testx", "msg" + new Gson().toJson(response.body()));
                        UserPojo pojo = response.body();
                        if (pojo != null) {
                            // A success value of 1 opens registration with the unprefixed number
                            // and country "India". Any other value is treated as an existing
                            // account whose user object is read.
                            if (pojo.getSuccess() == 1) {
                                Intent in = new Intent(context, RegisterActivity.class);
                                in.putExtra("phone", mobile_number);
                                in.putExtra("country", "India");
                                // finish() before startActivity() drops this screen from the back
                                // stack, so Back on the next screen does not return here.
                                finish();
                                startActivity(in);
                            } else {

                                // The user info and ID are saved before navigating. After this,
                                // M.getID() is non-blank, so a later verifyOtp() here would take
                                // the changePhone() branch.
                                M.setUserInfo(pojo.getUser(), context);
                                Log.d("user_id11", "msg" + pojo.getUser().getId());
                                M.setID(pojo.getUser().getId(), context);

                                // The main screen opens only if service_id is non-null, non-blank
                                // and not "0". For example, "" or "0" sends the user to
                                // EditProfileActivity instead.
                                if (pojo.getUser().getService_id() != null && pojo.getUser().getService_id().trim().length() > 0 && !pojo.getUser().getService_id().equals("0")) {

                                    Intent in = new Intent(context, MainActivity.class);
                                    finish();
                                    startActivity(in);
                                } else {
                                    // AppConst.user is set first so it holds this user when
                                    // EditProfileActivity starts.
                                    AppConst.user = pojo.getUser();
                                    Intent in = new Intent(context, EditProfileActivity.class);
                                    finish();
                                    startActivity(in);
                                }
                            }
                        }
                    } else {
                        int sc = response.code();
                        ResponseBody errorBody = response.errorBody();
                        Log.d(TAG, "error:" + sc + " " + errorBody);
                    }
                }

                @Override
                public void onFailure(Call<UserPojo> call, Throwable t) {

                    Log.d(TAG, "fail:" + t.getMessage());
                    M.hideLoadingDialog();
                }
            });

        } else {

            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the stored provider ID to the +91-prefixed number. Unlike OtpPojo, the success field
     * here is compared with the strings "1", "2" and "0". Any other value gives no message.
     */
    private void changePhone() {

        if (connectionDetector.isConnectingToInternet()) {
            M.showLoadingDialog(context);

            APIService.createService(context, AuthenticationAPI.class)
                    .changePhone(M.getID(context),"+91"+mobile_number).enqueue(new Callback<SuccessPojo>() {
                @Override
                public void onResponse(Call<SuccessPojo> call, Response<SuccessPojo> response) {

                    M.hideLoadingDialog();
                    if (response.isSuccessful()) {


                        SuccessPojo pojo = response.body();
                        if (pojo != null) {
                            if (pojo.getSuccess().equals("1")) {
                                Toast.makeText(context, "Mobile Number changed", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(context, MainActivity.class);
                                // If MainActivity is already in the task, the activities above it
                                // are cleared rather than a second copy being stacked.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);

                            }
                            else if (pojo.getSuccess().equals("2")) {
                                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                            } else if (pojo.getSuccess().equals("0")) {
                                Toast.makeText(context, "Mobile Number already exist", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Non-2xx replies are only logged; the user sees no message.
                        int sc = response.code();
                        ResponseBody errorBody = response.errorBody();
                        Log.d(TAG, "error:" + sc + " " + errorBody);
                    }
                }

                @Override
                public void onFailure(Call<SuccessPojo> call, Throwable t) {

                    Log.d(TAG, "fail:" + t.getMessage());
                    M.hideLoadingDialog();
                }
            });

        } else {

            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to LoginActivity rather than the previous screen. The zero transition
        // arguments switch off the animation.
        Intent in = new Intent(VarifyOTP.this, LoginActivity.class);
        finish();
        startActivity(in);
        VarifyOTP.this.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // The toolbar home button behaves exactly like Back.
            case android.R.id.home:
                Intent in = new Intent(VarifyOTP.this, LoginActivity.class);
                finish();
                startActivity(in);
                VarifyOTP.this.overridePendingTransition(0, 0);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
