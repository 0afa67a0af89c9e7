// Stand-in for Firebase Realtime Database server values (no registry serves it here): TIMESTAMP
// is a placeholder that DatabaseReference.setValue replaces with the current time in ms.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP =
            Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
