// Stand-in for Firebase, which no registry here serves: the Realtime Database is one in-memory JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) {
                childPath.add(name);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** Stores the value's fields at this path; after null, nothing is read there. */
    public void setValue(Object value) {
        JsonElement element = new Gson().toJsonTree(value);
        JsonObject parent = database.tree;
        // An empty path (the root) fails here, while Firebase can set the root.
        for (String name : path.subList(0, path.size() - 1)) {
            if (!(parent.get(name) instanceof JsonObject)) {
                parent.add(name, new JsonObject());
            }
            parent = parent.getAsJsonObject(name);
        }
        parent.add(path.get(path.size() - 1), element);
    }

    /** Answers on the main looper with what is stored at this path then. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(find())));
    }

    private JsonElement find() {
        JsonElement node = database.tree;
        for (String name : path) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(name);
        }
        return node == null ? null : node.deepCopy();
    }
}
