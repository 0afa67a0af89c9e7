// Stand-in for a Firebase Realtime Database error (no registry serves it here); the in-memory
// tree never fails, so nothing creates one outside this package.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;
    private final String details;

    DatabaseError(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
