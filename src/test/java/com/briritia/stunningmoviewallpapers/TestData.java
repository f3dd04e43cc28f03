package com.briritia.stunningmoviewallpapers;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.activities.WallpaperActivity;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /**
     * Changes the tree on the server while screens are open: the database replacement reads the new
     * tree, and the listeners still registered hear what changed.
     */
    public static void change(String json) {
        database(json);
        FirebaseDatabase.getInstance().getReference("");
        idle();
    }

    /**
     * Detaches and reattaches the fragment the activity shows, so that it makes its view anew, and
     * lets its first page arrive. Returns the insertions that its new list is told of, from then on,
     * at positions the list does not hold.
     */
    public static List<String> recreateFragmentView(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.fragment_container);
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        List<String> outside = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (positionStart + itemCount > adapter.getItemCount()) {
                    outside.add(positionStart + " of " + adapter.getItemCount());
                }
            }
        });
        idle();
        return outside;
    }

    /** The text of this view in each row of the list that is not a banner, in order. */
    public static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            if (!isBanner(list, position)) {
                texts.add(text(list, position, viewId));
            }
        }
        return texts;
    }

    /** Scrolls to the row at this position and taps it, as a user would; returns what it starts. */
    public static Intent tap(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The id of the wallpaper that each row of the list opens when it is tapped, in order. */
    public static List<String> openedIds(Activity activity, RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            ids.add(tap(activity, list, position).getStringExtra("id"));
        }
        return ids;
    }

    /** Checks that each of these names is shown exactly once. */
    public static void assertShownOnce(List<String> shown, String format, int first, int last) {
        for (int i = first; i <= last; i++) {
            String name = String.format(format, i);
            assertEquals(name + " in " + shown, 1, Collections.frequency(shown, name));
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
