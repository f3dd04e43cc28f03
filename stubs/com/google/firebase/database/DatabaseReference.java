/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a location in the
 * tree read from the JSON file.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DatabaseReference extends Query {

    DatabaseReference(JSONObject root, String path) {
        super(root, path);
    }

    public DatabaseReference child(String pathString) {
        String path = this.path.isEmpty() ? pathString : this.path + "/" + pathString;
        return new DatabaseReference(root, path);
    }
}
