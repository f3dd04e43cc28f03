package com.briritia.stunningmoviewallpapers;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.activities.WallpaperActivity;
import com.google.android.gms.ads.AdView;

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

    /** The text of this view in the row bound at this position. */
    public static String text(RecyclerView list, int position, int viewId) {
        TextView view = bind(list, position).itemView.findViewById(viewId);
        return view.getText().toString();
    }

    /** Whether the card bound at this position holds a banner. */
    public static boolean isBanner(RecyclerView list, int position) {
        ViewGroup card = (ViewGroup) bind(list, position).itemView;
        return card.getChildCount() == 1 && card.getChildAt(0) instanceof AdView;
    }

    /** Scrolls the list down as a user would, then lets the next page arrive. */
    public static void scrollDown(RecyclerView list) {
        list.scrollBy(0, 10000);
        idle();
    }

    /** Checks that the intent opens WallpaperActivity with the wallpaper's seven extras. */
    public static void assertOpensWallpaper(Intent intent, String id, String date, String url, String urlMini,
                                            String down, String movie, String saga) {
        assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(date, intent.getStringExtra("date"));
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(urlMini, intent.getStringExtra("url_mini"));
        assertEquals(down, intent.getStringExtra("down"));
        assertEquals(movie, intent.getStringExtra("movie"));
        assertEquals(saga, intent.getStringExtra("saga"));
    }

    /** Runs what is posted on the main looper: database answers, ad failures, Task listeners. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
