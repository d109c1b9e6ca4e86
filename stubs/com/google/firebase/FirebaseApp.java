// Stand-in for Firebase, which no registry here serves: the Realtime Database is one in-memory JSON tree.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return instance;
    }
}
