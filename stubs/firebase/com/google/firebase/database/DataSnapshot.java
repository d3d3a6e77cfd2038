/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served): only the members that the app calls. It reads a node once, as JSON, from the database's
 * REST form GET <address>/<node>.json, where <address> is the setting "samsat.firebase.url".
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DataSnapshot {
    /** A JSONObject, a string, a number, or null (or JSONObject.NULL) where the node is missing. */
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        // A path containing slashes is taken here as a single key, whereas Firebase's
        // DataSnapshot.child walks down each slash-separated segment.
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /** The children in the node's order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(child(keys.next()));
            }
        }
        return children;
    }

    /** String.class gives the value as text, int.class (or Integer.class) as a whole number. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) value.toString();
        }
        return (T) Integer.valueOf(((Number) value).intValue());
    }
}
