// Stand-in for the Firebase Realtime Database (no registry serves it here): a small in-memory
// tree shared by the whole process; nothing leaves the device.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    // The in-memory tree is always reachable, so going online or offline changes nothing.
    public void goOnline() {
    }

    public void goOffline() {
    }
}
