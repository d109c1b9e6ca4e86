// Stand-in for Firebase, which no registry here serves: the Realtime Database is one in-memory JSON tree.
package com.google.firebase.database;

import com.google.gson.JsonObject;

import java.util.Arrays;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    // The whole database stands under the one key "root", so that every path has a parent.
    final JsonObject tree = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Arrays.asList("root")).child(path);
    }
}
