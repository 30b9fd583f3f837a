/*
 * Stand-in for a Firebase Realtime Database location (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong pushed = new AtomicLong();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** A child under a new key; keys pushed later sort after earlier ones. */
    public DatabaseReference push() {
        return child(String.format("-%013d%06d", System.currentTimeMillis(), pushed.incrementAndGet()));
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        database.set(path, toData(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    /** Strings, numbers and booleans stay; other objects become a map of their getter properties. */
    private static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> data = new TreeMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterTypes().length == 0
                    && method.getDeclaringClass() != Object.class) {
                try {
                    Object property = toData(method.invoke(value));
                    if (property != null) {
                        data.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), property);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Can't read " + name, e);
                }
            }
        }
        return data;
    }
}
