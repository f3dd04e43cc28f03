/*
 * Runs HomeActivity against a small tree that holds two sagas and one new wallpaper. The first
 * test checks the default fragment, the row order and the shown name. It then uses each menu item
 * in turn: two swap the fragment and two start another activity. The second test removes the
 * active network before start and checks that the no-internet view is shown, the progress bar is
 * hidden and the list gets no adapter.
 */
package com.briritia.stunningmoviewallpapers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;
import com.briritia.stunningmoviewallpapers.fragments.NewFragment;
import com.briritia.stunningmoviewallpapers.fragments.SagasFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The sagas are written "002" first, so Marvel at position 0 shows that rows follow key order,
     * not file order. Its shown name drops the 4-character "001 " prefix.
     */
    private static final String DATABASE = """
            {"sagas": {"002 Star Wars": {"thumbnail": "s.png"}, "001 Marvel": {"thumbnail": "m.png"}},
             "new_wallpapers": {"001 Marvel": {"Iron Man": {"7": {"date": "2021", "url": "7.png", "url_mini": "7m.png", "down": "5"}}}}}
            """;

    @Test
    public void listsSagasAndItsMenuSwitchesScreens() {
        TestData.database(DATABASE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestData.idle();

        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SagasFragment);
        // Two items: both sagas and no banner row at this size.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Marvel", TestData.text(list, 0, R.id.text_view_saga_name));

        shadowOf(home).clickMenuItem(R.id.action_new);
        TestData.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewFragment);
        // Looked up again because replace builds a new fragment with its own view and
        // RecyclerView.
        list = home.findViewById(R.id.recycler_view);
        // One item: the single wallpaper under new_wallpapers, with no banner after it.
        assertEquals(1, list.getAdapter().getItemCount());

        shadowOf(home).clickMenuItem(R.id.action_sagas);
        TestData.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SagasFragment);

        shadowOf(home).clickMenuItem(R.id.action_search);
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // settings start.
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsNoInternetAndLoadsNothing() {
        TestData.database(DATABASE);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the activity behaves as offline from its first frame.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestData.idle();

        assertEquals(View.VISIBLE, home.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progress_bar).getVisibility());
        // A null adapter shows that the fragment never set up the list, so no load was started.
        assertNull(((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter());
    }
}
