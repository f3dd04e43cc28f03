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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity search(String query) {
        TestData.database("""
                {"movies": {"001 Marvel": {"Iron Man": {"date": 1209600000, "url": "i.png"},
                                           "Thor": {"date": 1304035200, "url": "t.png"}}}}
                """);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, true);
        TestData.idle();
        return activity;
    }

    @Test
    public void aQueryWithAccentsPunctuationAndCapitalsFindsTheTitleAndOpensIt() {
        SearchActivity activity = search("íron, MAN.");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Iron Man", TestData.text(list, 0, R.id.text_view_movie_title));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertNull(ShadowToast.getLatestToast());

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
}
