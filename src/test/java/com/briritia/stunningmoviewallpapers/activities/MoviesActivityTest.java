/*
 * Writes a tree of numbered movies for one saga, opens MoviesActivity on it and checks the paged
 * list. Each page shows eight movies and ends with a banner row when full; scrolling down loads
 * the next page. For "001 Marvel" the movies come newest date first, while for "005 Other Movies"
 * they come in ascending key order. The tests also check the toolbar title, a stored first-run
 * flag and the intent a tap starts. A further test checks that a change to the tree while the
 * screen is open leaves no loaded movie shown twice.
 */
package com.briritia.stunningmoviewallpapers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {

    /** Movies "Movie <first>" to "Movie <last>" of the saga, written last key first, "Movie i" dated i*1000. */
    private static String movies(String saga, int first, int last) {
        StringBuilder movies = new StringBuilder();
        // Keys are written from last to first, so an order that matches the keys cannot come from
        // file order.
        for (int i = last; i >= first; i--) {
            // Zero padding makes the keys sort like the numbers, "Movie 09" before "Movie 10". For
            // first=1 and last=2 this yields "Movie 02" with date 2000 and "2.png", then "Movie
            // 01" with date 1000 and "1.png"; only entries with i above first get a trailing
            // comma.
            movies.append(String.format("\"Movie %02d\": {\"date\": %d, \"url\": \"%d.png\"}%s", i, i * 1000, i, i > first ? "," : ""));
        }
        return "{\"movies\": {\"" + saga + "\": {" + movies + "}}}";
    }

    /** Opens the saga holding "Movie 01" to "Movie NN". */
    private static MoviesActivity moviesOf(String saga, int count) {
        TestData.database(movies(saga, 1, count));
        Intent intent = new Intent().putExtra("saga", saga);
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class, intent).setup().get();
        TestData.idle();
        return activity;
    }

    private static String title(RecyclerView list, int position) {
        return TestData.text(list, position, R.id.text_view_movie_title);
    }

    @Test
    public void listsASagasMoviesNewestFirstPagesOnScrollAndOpensWallpapers() {
        MoviesActivity activity = moviesOf("001 Marvel", 10);
        assertEquals("Marvel", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Opening the screen must have stored false under this key; the default of true reads as
        // "never written".
        assertFalse(activity.getSharedPreferences("MyPrefsFileWallpapersActivity", Context.MODE_PRIVATE)
                .getBoolean("my_first_time_wallpapers_activity", true));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Nine rows: the first page's eight movies, Movie 10 down to Movie 03, then a banner at
        // position 8.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Movie 10", title(list, 0));
        assertEquals("Movie 03", title(list, 7));
        assertTrue(TestData.isBanner(list, 8));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent wallpapers = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpapersActivity.class.getName(), wallpapers.getComponent().getClassName());
        assertEquals("001 Marvel", wallpapers.getStringExtra("saga"));
        assertEquals("Movie 10", wallpapers.getStringExtra("movie"));

        // The next page holds only movies older than the oldest one shown.
        TestData.scrollDown(list);
        // Eleven rows: nine plus the two remaining movies. A page of two is not full, so no banner
        // follows it.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Movie 02", title(list, 9));
        assertEquals("Movie 01", title(list, 10));
    }

    @Test
    public void aChangeWhileOpenLeavesEachLoadedMovieShownOnce() {
        RecyclerView list = moviesOf("001 Marvel", 10).findViewById(R.id.recycler_view);
        TestData.scrollDown(list);
        // Both loaded pages change: each gets a movie more.
        TestData.change(movies("001 Marvel", 0, 11));

        // Only Movie 01 to Movie 10, the ones loaded before the change, are checked; Movie 00 and
        // Movie 11 are not asserted either way.
        TestData.assertShownOnce(TestData.texts(list, R.id.text_view_movie_title), "Movie %02d", 1, 10);
    }

    @Test
    public void listedSagasGoByKeyWithBannersEveryEightMoviesAcrossPages() {
        MoviesActivity activity = moviesOf("005 Other Movies", 17);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestData.scrollDown(list);
        TestData.scrollDown(list);

        // Nineteen rows: two full pages of eight movies, each followed by a banner, make 18, and
        // the third page adds Movie 17 alone.
        assertEquals(19, list.getAdapter().getItemCount());
        int movie = 1;
        for (int position = 0; position < 19; position++) {
            if (position == 8 || position == 17) {
                assertTrue("banner at " + position, TestData.isBanner(list, position));
            } else {
                assertEquals(String.format("Movie %02d", movie++), title(list, position));
            }
        }
    }
}
