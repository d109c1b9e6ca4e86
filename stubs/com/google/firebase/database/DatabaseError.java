// Stand-in for Firebase, which no registry here serves: the Realtime Database is one in-memory JSON tree.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
