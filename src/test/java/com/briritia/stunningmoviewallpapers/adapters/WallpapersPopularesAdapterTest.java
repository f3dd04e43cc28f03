/*
 * Binds wallpapers and one AdView banner into a two-column grid through
 * WallpapersPopularesAdapter. It checks how download counts are shortened, which is by truncating
 * to k or M, and that a tapped cell opens its wallpaper with every extra. grid builds a fresh bare
 * activity for each call and keeps it in the activity field for the intent checks.
 */
package com.briritia.stunningmoviewallpapers.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;
import com.briritia.stunningmoviewallpapers.models.Wallpaper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpapersPopularesAdapterTest {

    /**
     * Set by grid and read by the tests to find the started intent.
     */
    private Activity activity;

    /** A two-column grid, as at this width, of wallpapers with these counts and a banner at 10. */
    private RecyclerView grid(String... downs) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> items = new ArrayList<>();
        for (String down : downs) {
            // Once 10 items are in the list, the banner goes in before the next wallpaper, so the
            // banner sits at position 10.
            if (items.size() == 10) {
                items.add(new AdView(activity));
            }
            // Ids come from the list size, so the wallpaper after the banner gets id11 rather than
            // id10.
            items.add(new Wallpaper("id" + items.size(), "d", "u.png", "m.png", down, "Iron Man", "001 Marvel"));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(new WallpapersPopularesAdapter(activity, items));
        activity.setContentView(list);
        TestData.idle();
        return list;
    }

    private static String count(RecyclerView list, int position) {
        return TestData.text(list, position, R.id.text_view_visitas);
    }

    @Test
    public void bindsShortenedCountsAndTheBannerAndOpensTheWallpaper() {
        // Eleven counts are passed so that the eleventh wallpaper lands at position 11, after the
        // banner.
        RecyclerView list = grid("1234567", "15999", "999", "1", "1", "1", "1", "1", "1", "1", "1");
        // Counts are truncated, not rounded: 1234567 shows as 1M, and 15999 shows as 15k, not 16k.
        assertEquals("1M", count(list, 0));
        assertEquals("15k", count(list, 1));
        assertEquals("999", count(list, 2));
        assertTrue(TestData.isBanner(list, 10));
        assertEquals("1", count(list, 11));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent wallpaper = shadowOf(activity).getNextStartedActivity();
        TestData.assertOpensWallpaper(wallpaper, "id1", "d", "u.png", "m.png", "15999", "Iron Man", "001 Marvel");
    }

    @Test
    public void countsShortenOnlyPastTheirBounds() {
        // These sit on each side of the bounds: 999999 shows as 999k, 1000000 as 1M, 1000 as 1k,
        // and 0 stays 0.
        RecyclerView list = grid("999999", "1000000", "1000", "0");
        assertEquals("999k", count(list, 0));
        assertEquals("1M", count(list, 1));
        assertEquals("1k", count(list, 2));
        assertEquals("0", count(list, 3));
    }
}
