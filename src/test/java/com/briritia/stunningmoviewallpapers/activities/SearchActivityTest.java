/*
 * Runs the search screen under Robolectric against a small JSON holding two Marvel titles, Iron
 * Man and Thor. Every test goes through search, which sets the data, builds the activity, submits
 * a query and runs pending work before it asserts. The tests cover matching that ignores accents,
 * punctuation and case, the intent a tapped result starts, and the toast and empty list when
 * nothing matches. They also cover searches fired back to back or during a data change, where only
 * the latest query's rows may stay.
 */
package com.briritia.stunningmoviewallpapers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Movies keyed by saga, then by title. Only two titles exist, so "iron" matches one row and
     * "zzz" matches none.
     */
    private static final String DATABASE = """
            {"movies": {"001 Marvel": {"Iron Man": {"date": 1209600000, "url": "i.png"},
                                       "Thor": {"date": 1304035200, "url": "t.png"}}}}
            """;

    /**
     * The data is set before the activity is built so that its first read sees it. The idle after
     * the submit lets the answer arrive before the caller asserts anything.
     */
    private static SearchActivity search(String query) {
        TestData.database(DATABASE);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        submit(activity, query);
        TestData.idle();
        return activity;
    }

    /**
     * Passing true as the second argument submits the query, as if the user had pressed search.
     */
    private static void submit(SearchActivity activity, String query) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, true);
    }

    @Test
    public void aQueryWithAccentsPunctuationAndCapitalsFindsTheTitleAndOpensIt() {
        // The query differs from "Iron Man" by an accent, a comma, a full stop and letter case,
        // yet it must match that one title and nothing more.
        SearchActivity activity = search("íron, MAN.");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Iron Man", TestData.text(list, 0, R.id.text_view_movie_title));
        // The screen's own bar: each row of the grid holds a progress_bar of its own too.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // A match must not also raise the no-match toast.
        assertNull(ShadowToast.getLatestToast());

        // Tapping the row must start WallpapersActivity, with the saga key and the title as
        // extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent wallpapers = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpapersActivity.class.getName(), wallpapers.getComponent().getClassName());
        assertEquals("001 Marvel", wallpapers.getStringExtra("saga"));
        assertEquals("Iron Man", wallpapers.getStringExtra("movie"));
    }

    @Test
    public void aQueryNoTitleContainsSaysSoAndLoadsNothing() {
        SearchActivity activity = search("zzz");
        assertEquals(activity.getString(R.string.no_match_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void eachSearchShowsItsOwnResultsOnceAndNoneOfAnEarlierOne() {
        SearchActivity activity = search("iron");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A change to the data after the search has finished must not add a second Iron Man row.
        TestData.change(DATABASE.replace("i.png", "i2.png"));
        assertEquals(List.of("Iron Man"), TestData.texts(list, R.id.text_view_movie_title));

        // A second search before the first one's answer has come.
        submit(activity, "iron");
        // No idle runs between the two submits, so the "iron" answer may arrive late. Only Thor
        // may be listed, and its row must still open the right saga.
        submit(activity, "thor");
        TestData.idle();
        assertEquals(List.of("Thor"), TestData.texts(list, R.id.text_view_movie_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("001 Marvel", shadowOf(activity).getNextStartedActivity().getStringExtra("saga"));

        // More results than the screen holds, then a search that finds none, scrolled at once.
        TestData.database(DATABASE.replace("\"Thor\"", "\"Spider-Man\": {\"date\": 1, \"url\": \"s.png\"}, "
                + "\"Spider-Man 2\": {\"date\": 2, \"url\": \"s.png\"}, \"Spider-Man 3\": {\"date\": 3, \"url\": \"s.png\"}, \"Thor\""));
        // With three Spider-Man rows listed, "zzz" is submitted and the list is scrolled before
        // that answer is run.
        submit(activity, "spider");
        TestData.idle();
        submit(activity, "zzz");
        list.scrollBy(0, 1000);
        TestData.idle();
        // The scroll must not page earlier Spider-Man rows back into the emptied list.
        assertEquals(0, list.getChildCount());
    }
}
