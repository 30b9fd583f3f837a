/*
 * Reads the typed phone number, stops early if it is blank or the device is offline, and otherwise
 * asks AuthenticationAPI.getotp for an OTP while a loading dialog is shown. When the answer is a
 * successful response whose success is 1, it closes itself and opens VarifyOTP with the number and
 * OTP as the "mobile_number" and "otp" extras. Any other answer leaves the user here with a toast.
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
import android.widget.Toast;

import com.ixvonor.spreeconnectproviders.helper.ConnectionDetector;
import com.ixvonor.spreeconnectproviders.model.Logingpojo;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.AuthenticationAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for an OTP for the typed phone number and hands it to VarifyOTP.
 */
public class LoginActivity extends AppCompatActivity {
    String TAG = "LoginActivity";
    Context context;
    ConnectionDetector connectionDetector;
    EditText etphone;
    Button btnlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        connectionDetector = new ConnectionDetector(context);
        etphone = findViewById(R.id.etphone);
        btnlogin = findViewById(R.id.btnlogin);
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, through VarifyOTP's static helper, so it does not
                // cover the toast or the dialog that may follow.
                VarifyOTP.hideKeyboard(LoginActivity.this);
                getOtp();
            }
        });
    }

    private void getOtp() {
        // Trimming makes input of only spaces count as empty.
        final String mobile = etphone.getText().toString().trim();
        if (mobile.length() == 0) {
            etphone.setError("Mobile number required");
            return;
        }
        // No dialog has been shown yet, so returning here leaves nothing to dismiss.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both callbacks dismiss this dialog, so any new exit path from the callback must call
        // hideLoadingDialog too.
        M.showLoadingDialog(context);
        APIService.createService(context, AuthenticationAPI.class).getotp(mobile).enqueue(new Callback<Logingpojo>() {
            @Override
            public void onResponse(Call<Logingpojo> call, Response<Logingpojo> response) {
                M.hideLoadingDialog();
                Logingpojo pojo = response.body();
                // Comparing through Integer.valueOf(1).equals avoids unboxing a null success. A
                // null body, which Retrofit gives for non-2xx responses, also falls through to the
                // toast.
                if (response.isSuccessful() && pojo != null && Integer.valueOf(1).equals(pojo.getSuccess())) {
                    Intent in = new Intent(context, VarifyOTP.class);
                    in.putExtra("mobile_number", mobile);
                    in.putExtra("otp", pojo.getOtp());
                    // Finishing before starting VarifyOTP keeps this screen off the back stack, so
                    // Back from the OTP screen does not return here.
                    finish();
                    startActivity(in);
                } else {
                    Toast.makeText(context, "Could not send OTP", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Logingpojo> call, Throwable t) {
                // A network failure only logs and dismisses the dialog; the user sees no message.
                Log.d(TAG, "fail:" + t.getMessage());
                M.hideLoadingDialog();
            }
        });
    }
}
