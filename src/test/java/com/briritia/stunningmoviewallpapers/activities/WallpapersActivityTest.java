/*
 * Opens the wallpaper list for one saga and movie, chosen by intent extras, against JSON built by
 * ironMan. The tests check newest-first order, pages of 12 with the rest loaded on scroll, and the
 * extras of the wallpaper that a tap opens. They also check that a data change while the list is
 * open shows no loaded wallpaper twice. A movie that has no wallpapers shows the coming-soon view.
 */
package com.briritia.stunningmoviewallpapers.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpapersActivityTest {

    /**
     * The saga and movie extras pick the branch of the wallpapers JSON that gets listed.
     */
    private static WallpapersActivity open(String json) {
        TestData.database(json);
        Intent intent = new Intent().putExtra("saga", "001 Marvel").putExtra("movie", "Iron Man");
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class, intent).setup().get();
        TestData.idle();
        return activity;
    }

    /** Iron Man's wallpapers with these ids, written in this order. */
    private static String ironMan(int... ids) {
        StringBuilder wallpapers = new StringBuilder();
        for (int i : ids) {
            // Each entry's date, url and url_mini are built from its id, and down is the id times
            // ten, so id 14 has a down of 140.
            wallpapers.append(String.format("%s\"%d\": {\"date\": \"d%d\", \"url\": \"%d.png\", \"url_mini\": \"%dm.png\", \"down\": \"%d\"}",
                    wallpapers.length() > 0 ? "," : "", i, i, i, i, i * 10));
        }
        return "{\"wallpapers\": {\"001 Marvel\": {\"Iron Man\": {" + wallpapers + "}}}}";
    }

    @Test
    public void listsAMoviesWallpapersNewestFirstPagesOlderOnScrollAndOpensOne() {
        // The ids are written out of order. A result ordered 14 down to 1 therefore cannot come
        // from the order they were written in.
        WallpapersActivity activity = open(ironMan(7, 1, 14, 3, 10, 2, 9, 4, 13, 5, 12, 6, 11, 8));
        assertEquals("Iron Man", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first page holds the 12 newest ids, 14 down to 3.
        assertEquals(12, list.getAdapter().getItemCount());

        Intent newest = TestData.tap(activity, list, 0);
        TestData.assertOpensWallpaper(newest, "14", "d14", "14.png", "14m.png", "140", "Iron Man", "001 Marvel");

        // The scroll goes far past the end so the next page is requested.
        list.scrollBy(0, 10000);
        TestData.idle();
        assertEquals(14, list.getAdapter().getItemCount());
        // Positions 11 to 13 are the last of the first page and then the second page's 2 and 1.
        assertEquals("3", TestData.tap(activity, list, 11).getStringExtra("id"));
        assertEquals("2", TestData.tap(activity, list, 12).getStringExtra("id"));
        assertEquals("1", TestData.tap(activity, list, 13).getStringExtra("id"));
    }

    @Test
    public void aChangeWhileOpenLeavesEachLoadedWallpaperShownOnce() {
        // The ids are written in order this time, so any duplicate comes from the change and not
        // from the input order.
        WallpapersActivity activity = open(ironMan(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestData.scrollDown(list);
        // Both loaded pages change: each gets a wallpaper more.
        TestData.change(ironMan(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15));

        // The check covers ids 1 to 14, the ones loaded before the change added 0 and 15.
        TestData.assertShownOnce(TestData.openedIds(activity, list), "%d", 1, 14);
    }

    @Test
    public void aMovieWithoutWallpapersSaysComingSoon() {
        // Only Thor has data, so the requested Iron Man node does not exist.
        WallpapersActivity activity = open("{\"wallpapers\": {\"001 Marvel\": {\"Thor\": {\"1\": {\"date\": \"d\"}}}}}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comingsoon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
