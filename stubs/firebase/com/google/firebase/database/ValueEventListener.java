/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served): only the members that the app calls. It reads a node once, as JSON, from the database's
 * REST form GET <address>/<node>.json, where <address> is the setting "samsat.firebase.url".
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
