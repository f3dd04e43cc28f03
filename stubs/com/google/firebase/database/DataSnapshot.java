/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a node of the JSON
 * tree. Children of a query result come in the query's order, any other node's in key order.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final String key;
    /** A JSONObject, a leaf value (String, Number, Boolean) or null where nothing is stored. */
    final Object value;
    private final List<DataSnapshot> children;

    DataSnapshot(String key, Object value) {
        this(key, value == JSONObject.NULL ? null : value, childrenByKey(value));
    }

    DataSnapshot(String key, Object value, List<DataSnapshot> children) {
        this.key = key;
        this.value = value;
        this.children = children;
    }

    private static List<DataSnapshot> childrenByKey(Object value) {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String childKey = keys.next();
                children.add(new DataSnapshot(childKey, object.opt(childKey)));
            }
            children.sort((a, b) -> compareKeys(a.key, b.key));
        }
        return children;
    }

    /** Keys that are 32-bit integers come first, numerically; the others follow as strings. */
    static int compareKeys(String a, String b) {
        Integer intA = asInt(a);
        Integer intB = asInt(b);
        if (intA != null && intB != null) return intA.compareTo(intB);
        if (intA != null) return -1;
        if (intB != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            int number = Integer.parseInt(key);
            return Integer.toString(number).equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean exists() {
        return value != null && !(value instanceof JSONObject && children.isEmpty());
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    public DataSnapshot child(String path) {
        DataSnapshot node = this;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            Object child = node.value instanceof JSONObject ? ((JSONObject) node.value).opt(segment) : null;
            node = new DataSnapshot(segment, child);
        }
        return node;
    }

    /** A JSON number is given as Long when Long is asked for; other values as they are stored. */
    public <T> T getValue(Class<T> valueType) {
        if (valueType == Long.class && value instanceof Number) {
            return valueType.cast(((Number) value).longValue());
        }
        return valueType.cast(value);
    }
}
