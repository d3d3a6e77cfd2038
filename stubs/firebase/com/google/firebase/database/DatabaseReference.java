/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served): only the members that the app calls. It reads a node once, as JSON, from the database's
 * REST form GET <address>/<node>.json, where <address> is the setting "samsat.firebase.url".
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONTokener;

public class DatabaseReference {
    private final String url;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String url) {
        this.url = url;
    }

    /** Reads the node off the main thread and calls the listener back on it, unless it was removed. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        final Handler main = new Handler(Looper.getMainLooper());
        // The node is fetched only once, unlike Firebase, whose value listener is called again on
        // every later change to the node.
        new Thread(() -> {
            try {
                String body = new String(new URL(url + ".json").openStream().readAllBytes(), StandardCharsets.UTF_8);
                DataSnapshot snapshot = new DataSnapshot(new JSONTokener(body).nextValue());
                main.post(() -> {
                    if (listeners.contains(listener)) {
                        listener.onDataChange(snapshot);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (listeners.contains(listener)) {
                        listener.onCancelled(new DatabaseError(e.toString()));
                    }
                });
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
