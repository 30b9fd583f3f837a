/*
 * Stand-in for Firebase Authentication's phone credential (see PhoneAuthProvider); it carries nothing.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {
}
