/*
 * Stand-in for the Firebase Realtime Database client, which is not served here: a small working
 * replacement that reads the whole tree from a JSON file in the database's export format. The file
 * is named by the system property "stubs.database" (default stubs/database.json) and is read each
 * time getReference is called; a read that finds the tree changed reaches the value listeners that
 * stay registered (see Query). Only the members the app calls exist, and the value listener that
 * the tests check the app no longer keeps.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        String file = System.getProperty("stubs.database", "stubs/database.json");
        try {
            String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            JSONObject root = new JSONObject(json);
            Query.treeRead(root);
            return new DatabaseReference(root, "").child(path);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the database file " + file, e);
        }
    }
}
