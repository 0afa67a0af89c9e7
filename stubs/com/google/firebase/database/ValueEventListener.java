// Stand-in for the Firebase Realtime Database value listener (no registry serves it here).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
