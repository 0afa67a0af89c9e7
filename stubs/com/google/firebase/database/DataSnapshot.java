// Stand-in for a Firebase Realtime Database snapshot (no registry serves it here): a fixed copy
// of what was stored at one path of the in-memory tree.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    // A map for an inner node, a plain value for a leaf, or null when nothing is stored.
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(walk(value, path));
    }

    // Follows the '/'-separated path down from node; null once a step finds nothing.
    static Object walk(Object node, String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            }
        }
        return node;
    }

    // Null when nothing is stored; numbers become Long for Long.class; else ClassCastException.
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == Long.class && value instanceof Number) {
            return type.cast(Long.valueOf(((Number) value).longValue()));
        }
        // Real Firebase maps to classes and throws DatabaseException on a mismatch.
        return type.cast(value);
    }
}
