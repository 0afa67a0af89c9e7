// Stand-in for a Firebase Realtime Database reference (no registry serves it here): reads and
// writes one path of the shared in-memory tree.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    // The whole tree, under the key "root"; inner nodes are maps, leaves plain values. Locked on.
    private static final Map<String, Object> HOLDER = new LinkedHashMap<String, Object>();

    // Segments separated by '/'; empty segments are skipped wherever the path is walked.
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(path + "/" + childPath);
    }

    // Replaces what is stored here; see toStored. Empty nodes left behind read as no value.
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Object stored = toStored(value);
        synchronized (HOLDER) {
            Map<String, Object> parent = HOLDER;
            String key = "root";
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    if (!(parent.get(key) instanceof Map)) {
                        parent.put(key, new LinkedHashMap<String, Object>());
                    }
                    parent = (Map<String, Object>) parent.get(key);
                    key = segment;
                }
            }
            if (stored == null) {
                parent.remove(key);
            } else {
                parent.put(key, stored);
            }
        }
    }

    // Answers at once, on the calling thread, with a deep copy (made by toStored) of this path.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Real Firebase calls back later on the main thread, never inside this call.
        Object copy;
        synchronized (HOLDER) {
            copy = toStored(DataSnapshot.walk(HOLDER.get("root"), path));
        }
        listener.onDataChange(new DataSnapshot(copy));
    }

    // Single value listeners are done once called, so there is nothing to remove.
    public void removeEventListener(ValueEventListener listener) {
    }

    // TIMESTAMP becomes the current time in ms, a map a fresh node (null when empty), null none.
    private static Object toStored(Object value) {
        if (ServerValue.TIMESTAMP.equals(value)) {
            // Real Firebase fills in the server's time, while this uses the device clock.
            return Long.valueOf(System.currentTimeMillis());
        }
        if (value instanceof Map) {
            Map<String, Object> node = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toStored(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        return value;
    }
}
