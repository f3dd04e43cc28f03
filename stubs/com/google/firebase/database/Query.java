/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). Queries do the real
 * work on the tree read from the JSON file: children are ordered by key (keys that are 32-bit
 * integers first, numerically, then the others as strings) or by a child's value (missing first,
 * then numbers, then strings; ties by key), the startAfter, endBefore and equalTo
 * filters are strict as named, then the first or last n are kept. Snapshots are posted on the main
 * looper. A single-value listener hears the result once. A value listener stays registered, like
 * the real client's: it hears the result now, and again each time FirebaseDatabase reads a changed
 * tree in which its result differs. The app reads with single-value listeners; the tests change the
 * tree to check that it keeps no value listener.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {

    final JSONObject root;
    final String path;
    private String orderByChild;
    private Object startAfter;
    private Object endBefore;
    private Object equalTo;
    private int limitToFirst = -1;
    private int limitToLast = -1;

    Query(JSONObject root, String path) {
        this.root = root;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(root, path);
        query.orderByChild = orderByChild;
        query.startAfter = startAfter;
        query.endBefore = endBefore;
        query.equalTo = equalTo;
        query.limitToFirst = limitToFirst;
        query.limitToLast = limitToLast;
        return query;
    }

    public Query orderByKey() {
        Query query = copy();
        query.orderByChild = null;
        return query;
    }

    public Query orderByChild(String path) {
        Query query = copy();
        query.orderByChild = path;
        return query;
    }

    public Query limitToFirst(int limit) {
        Query query = copy();
        query.limitToFirst = limit;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.limitToLast = limit;
        return query;
    }

    public Query startAfter(String value) {
        Query query = copy();
        query.startAfter = value;
        return query;
    }

    public Query endBefore(String value) {
        Query query = copy();
        query.endBefore = value;
        return query;
    }

    public Query endBefore(double value) {
        Query query = copy();
        query.endBefore = value;
        return query;
    }

    public Query equalTo(String value) {
        Query query = copy();
        query.equalTo = value;
        return query;
    }

    /** Value listeners that stay registered, each with its query and the result it heard last. */
    private static final List<Live> LIVE = new ArrayList<>();

    private static final class Live {
        final Query query;
        final ValueEventListener listener;
        String heard;

        Live(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void hear(JSONObject root) {
            DataSnapshot result = query.result(root);
            StringBuilder text = new StringBuilder();
            for (DataSnapshot child : result.getChildren()) {
                text.append(child.getKey()).append('=').append(child.value).append('\n');
            }
            if (!text.toString().equals(heard)) {
                heard = text.toString();
                post(listener, result);
            }
        }
    }

    /** Called with each tree FirebaseDatabase reads: a value listener whose result changed hears it. */
    static void treeRead(JSONObject root) {
        for (Live live : LIVE) {
            live.hear(root);
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Live live = new Live(this, listener);
        LIVE.add(live);
        live.hear(root);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        post(listener, result(root));
    }

    private static void post(ValueEventListener listener, DataSnapshot result) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(result));
    }

    /** The children of this query's location in the tree that the query keeps, in its order. */
    private DataSnapshot result(JSONObject root) {
        DataSnapshot node = new DataSnapshot(null, root).child(path);
        List<DataSnapshot> children = new ArrayList<>();
        for (DataSnapshot child : node.getChildren()) {
            Object index = indexOf(child);
            if ((startAfter == null || compare(index, startAfter) > 0)
                    && (endBefore == null || compare(index, endBefore) < 0)
                    && (equalTo == null || compare(index, equalTo) == 0)) {
                children.add(child);
            }
        }
        children.sort(Comparator.comparing(this::indexOf, this::compare)
                .thenComparing(DataSnapshot::getKey, DataSnapshot::compareKeys));
        if (limitToFirst >= 0 && children.size() > limitToFirst) {
            children = children.subList(0, limitToFirst);
        }
        if (limitToLast >= 0 && children.size() > limitToLast) {
            children = children.subList(children.size() - limitToLast, children.size());
        }
        return new DataSnapshot(node.getKey(), node.value, children);
    }

    /** The value a child is ordered and filtered by: its key, or the ordering child's value. */
    private Object indexOf(DataSnapshot child) {
        return orderByChild == null ? child.getKey() : child.child(orderByChild).value;
    }

    private int compare(Object a, Object b) {
        if (orderByChild == null) {
            return DataSnapshot.compareKeys((String) a, (String) b);
        }
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Number) return 1;
        if (value instanceof String) return 2;
        return 3;
    }
}
