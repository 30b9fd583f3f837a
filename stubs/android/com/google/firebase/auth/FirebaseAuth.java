/*
 * Stand-in for Firebase Authentication, a sign-in service that can't be had here (see README).
 * It holds the one account that this device is signed in with; the app only reads its uid.
 */
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser currentUser = new FirebaseUser(UUID.randomUUID().toString());

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
