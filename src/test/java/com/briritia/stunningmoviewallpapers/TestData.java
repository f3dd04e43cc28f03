package com.briritia.stunningmoviewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Test helpers: a database tree for the replacement in stubs/, and running the main looper. */
public final class TestData {

    private TestData() {
    }

    /** Points the database replacement at a file holding this JSON tree. */
    public static void database(String json) {
        try {
            File file = File.createTempFile("database", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty("stubs.database", file.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new holder of the list's adapter, bound to this position, as the list would bind it. */
    public static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Runs what is posted on the main looper: database answers, ad failures, Task listeners. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
