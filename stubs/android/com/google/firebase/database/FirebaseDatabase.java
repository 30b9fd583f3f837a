/*
 * Stand-in for the Firebase Realtime Database, a server that can't be had here (see README): a
 * small working replacement that keeps the tree in memory for as long as the app's process runs.
 * Values are Strings, Numbers, Booleans and maps of children (kept in key order); setValue of any
 * other object stores its getter properties, as the real client does. Every value listener hears,
 * on the main thread, each change at, above or below its node.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object value) {
        String[] names = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < names.length - 1; i++) {
            Object child = node.get(names[i]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(names[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) {
            node.remove(names[names.length - 1]);
        } else {
            node.put(names[names.length - 1], value);
        }
        for (Object[] listener : new ArrayList<>(listeners)) {
            String at = (String) listener[0];
            if ((path + "/").startsWith(at + "/") || (at + "/").startsWith(path + "/")) {
                deliver(at, (ValueEventListener) listener[1]);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        deliver(path, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.removeIf(each -> each[1] == listener);
    }

    @SuppressWarnings("unchecked")
    private void deliver(String path, final ValueEventListener listener) {
        Object value = root;
        for (String name : path.split("/")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(name) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(copy(value));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
