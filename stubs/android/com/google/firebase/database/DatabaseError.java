/*
 * Stand-in for the Firebase Realtime Database's error (see FirebaseDatabase); the in-memory
 * replacement never cancels a listener, so none is made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
