/*
 * Drives the home screen's new tab, reached through the action_new menu item. Wallpapers are
 * grouped under saga keys, and each saga key loads as one page, newest first within it. The tests
 * check the page order, a tap's extras, and that a data change or a rebuilt fragment view shows
 * each wallpaper only once.
 */
package com.briritia.stunningmoviewallpapers.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;
import com.briritia.stunningmoviewallpapers.activities.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFragmentTest {

    /**
     * "002 Star Wars" is written before "001 Marvel", yet Marvel's four wallpapers come first. The
     * page order therefore follows the key and not the written order.
     */
    private static final String DATABASE = """
            {"new_wallpapers": {
              "002 Star Wars": {"Rogue One": {"5": {"date": "d5", "url": "5.png", "url_mini": "5m.png", "down": "50"}}},
              "001 Marvel": {"Iron Man": {
                "1": {"date": "d1", "url": "1.png", "url_mini": "1m.png", "down": "10"},
                "2": {"date": "d2", "url": "2.png", "url_mini": "2m.png", "down": "20"},
                "3": {"date": "d3", "url": "3.png", "url_mini": "3m.png", "down": "30"},
                "4": {"date": "d4", "url": "4.png", "url_mini": "4m.png", "down": "40"}}}}}
            """;

    private static HomeActivity homeShowingNew() {
        TestData.database(DATABASE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab is selected through the menu item, as a user would select it.
        shadowOf(home).clickMenuItem(R.id.action_new);
        TestData.idle();
        return home;
    }

    @Test
    public void showsOneKeyAPageNewestFirstAndOpensTheWallpaper() {
        HomeActivity home = homeShowingNew();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Only the first key's page is loaded at first, which is Iron Man's four wallpapers.
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent wallpaper = shadowOf(home).getNextStartedActivity();
        // Within a key the highest id comes first, so 4 comes before 1.
        TestData.assertOpensWallpaper(wallpaper, "4", "d4", "4.png", "4m.png", "40", "Iron Man", "001 Marvel");

        list.scrollBy(0, 10000);
        TestData.idle();
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 4 is the second key's only wallpaper, Rogue One's "5".
        assertEquals("5", TestData.tap(home, list, 4).getStringExtra("id"));
    }

    @Test
    public void aChangeWhileOpenOrARecreatedViewLeavesEachWallpaperShownOnce() {
        HomeActivity home = homeShowingNew();
        TestData.scrollDown(home.findViewById(R.id.recycler_view));
        // Both loaded keys change: each gets a wallpaper more.
        TestData.change(DATABASE.replace("\"1\": {", "\"0\": {\"date\": \"d0\"}, \"1\": {")
                .replace("\"5\": {", "\"6\": {\"date\": \"d6\"}, \"5\": {"));
        // The check covers ids 1 to 5, the ones loaded before the change.
        TestData.assertShownOnce(TestData.openedIds(home, home.findViewById(R.id.recycler_view)), "%d", 1, 5);

        // The list that recreateFragmentView returns must be empty.
        List<String> outside = TestData.recreateFragmentView(home);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        TestData.scrollDown(list);
        // The rebuilt view lists the changed data once: Iron Man from 4 down to 0, then Rogue
        // One's 6 and 5.
        assertEquals(List.of("4", "3", "2", "1", "0", "6", "5"), TestData.openedIds(home, list));
        assertEquals(List.of(), outside);
    }
}
