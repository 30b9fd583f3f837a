/*
 * Stand-in for a Firebase Realtime Database snapshot (see FirebaseDatabase): a copy of the data at
 * one location when the event was raised.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Object child : children().values()) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(children().get(name));
    }

    public boolean hasChildren() {
        return !children().isEmpty();
    }

    /** The value here, a map for a node with children, or null where nothing is stored. */
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> children() {
        return value instanceof Map ? (Map<String, Object>) value : Collections.<String, Object>emptyMap();
    }
}
