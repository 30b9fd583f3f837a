/*
 * Stand-in for Firebase Authentication's phone sign-in, a sign-in service that can't be had here.
 * The app names these members but never runs them (its OTP goes through its own server), so
 * nothing here signs anyone in.
 */
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    public static PhoneAuthProvider getInstance() {
        return new PhoneAuthProvider();
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential();
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
    }

    public static class ForceResendingToken {
    }
}
