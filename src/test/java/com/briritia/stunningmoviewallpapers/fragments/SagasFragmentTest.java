/*
 * Drives the home screen's default saga list, built by sagas from three-digit keys. Names are
 * shown without their key prefix, and pages hold eight sagas, each full page followed by a banner.
 * The tests check key order, paging on scroll, and the saga key passed to MoviesActivity. They
 * also check that a data change, or a fragment view rebuilt after one, shows each saga once and
 * keeps the banner in place.
 */
package com.briritia.stunningmoviewallpapers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;
import com.briritia.stunningmoviewallpapers.activities.HomeActivity;
import com.briritia.stunningmoviewallpapers.activities.MoviesActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SagasFragmentTest {

    /** Sagas "<first> Saga <first>" to "<last> Saga <last>", keys of three digits, written newest key first. */
    private static String sagas(int first, int last) {
        StringBuilder sagas = new StringBuilder();
        for (int i = last; i >= first; i--) {
            sagas.append(String.format("\"%03d Saga %d\": {\"thumbnail\": \"%d.png\"}%s", i, i, i, i > first ? "," : ""));
        }
        return "{\"sagas\": {" + sagas + "}}";
    }

    /** The home screen's list of sagas "001 Saga 1" to "NNN Saga N". */
    private static RecyclerView homeWithSagas(int count) {
        TestData.database(sagas(1, count));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestData.idle();
        return home.findViewById(R.id.recycler_view);
    }

    private static String name(RecyclerView list, int position) {
        // Shown names drop the key, so "002 Saga 2" is shown as "Saga 2".
        return TestData.text(list, position, R.id.text_view_saga_name);
    }

    @Test
    public void listsSagasByKeyWithBannerPagesOnScrollAndOpensMovies() {
        RecyclerView list = homeWithSagas(10);
        // With 10 sagas, the first page is eight sagas plus a banner, which makes 9 items.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Saga 1", name(list, 0));
        assertEquals("Saga 8", name(list, 7));
        assertTrue(TestData.isBanner(list, 8));

        // Position 1 is Saga 2, and the extra carries its full key, "002 Saga 2".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent movies = shadowOf((HomeActivity) list.getContext()).getNextStartedActivity();
        assertEquals(MoviesActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals("002 Saga 2", movies.getStringExtra("saga"));

        TestData.scrollDown(list);
        // The second page has only two sagas and no banner after them, which gives 8 + 1 + 2 = 11
        // items.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Saga 9", name(list, 9));
        assertEquals("Saga 10", name(list, 10));
    }

    @Test
    public void bannersFollowEveryEightSagasAcrossPages() {
        // Two scrolls load 17 sagas in pages of 8, 8 and 1. Add the two banners after the full
        // pages and there are 19 items.
        RecyclerView list = homeWithSagas(17);
        TestData.scrollDown(list);
        TestData.scrollDown(list);

        assertEquals(19, list.getAdapter().getItemCount());
        int saga = 1;
        for (int position = 0; position < 19; position++) {
            // The banners sit at 8 and 17, so each one follows eight sagas. The saga numbering
            // runs on across the banners without skipping.
            if (position == 8 || position == 17) {
                assertTrue("banner at " + position, TestData.isBanner(list, position));
            } else {
                assertEquals("Saga " + saga++, name(list, position));
            }
        }
    }

    @Test
    public void aChangeWhileOpenOrARecreatedViewLeavesEachSagaShownOnce() {
        RecyclerView list = homeWithSagas(10);
        TestData.scrollDown(list);
        // Both loaded pages change: each gets a saga more.
        TestData.change(sagas(0, 11));
        // The open list is checked for Sagas 1 to 10, the ones loaded before the change.
        TestData.assertShownOnce(TestData.texts(list, R.id.text_view_saga_name), "Saga %d", 1, 10);

        HomeActivity home = (HomeActivity) list.getContext();
        List<String> outside = TestData.recreateFragmentView(home);
        list = home.findViewById(R.id.recycler_view);
        TestData.scrollDown(list);
        // The rebuilt view loads all 12 sagas: eight, then a banner, then four with no banner
        // after them, which makes 13 items.
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(TestData.isBanner(list, 8));
        TestData.assertShownOnce(TestData.texts(list, R.id.text_view_saga_name), "Saga %d", 0, 11);
        assertEquals(List.of(), outside);
    }
}
