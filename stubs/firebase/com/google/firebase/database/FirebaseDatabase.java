/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served): only the members that the app calls. It reads a node once, as JSON, from the database's
 * REST form GET <address>/<node>.json, where <address> is the setting "samsat.firebase.url".
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        // Each call returns a new object, unlike Firebase, whose getInstance returns the one
        // default instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(System.getProperty("samsat.firebase.url", "http://127.0.0.1:8080") + "/" + path);
    }
}
