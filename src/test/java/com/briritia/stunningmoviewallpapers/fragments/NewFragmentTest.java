package com.briritia.stunningmoviewallpapers.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;
import com.briritia.stunningmoviewallpapers.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFragmentTest {

    @Test
    public void showsOneKeyAPageNewestFirstAndOpensTheWallpaper() {
        TestData.database("""
                {"new_wallpapers": {
                  "002 Star Wars": {"Rogue One": {"5": {"date": "d5", "url": "5.png", "url_mini": "5m.png", "down": "50"}}},
                  "001 Marvel": {"Iron Man": {
                    "1": {"date": "d1", "url": "1.png", "url_mini": "1m.png", "down": "10"},
                    "2": {"date": "d2", "url": "2.png", "url_mini": "2m.png", "down": "20"},
                    "3": {"date": "d3", "url": "3.png", "url_mini": "3m.png", "down": "30"},
                    "4": {"date": "d4", "url": "4.png", "url_mini": "4m.png", "down": "40"}}}}}
                """);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_new);
        TestData.idle();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent wallpaper = shadowOf(home).getNextStartedActivity();
        TestData.assertOpensWallpaper(wallpaper, "4", "d4", "4.png", "4m.png", "40", "Iron Man", "001 Marvel");

        list.scrollBy(0, 10000);
        TestData.idle();
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollToPosition(4);
        TestData.idle();
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("5", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
    }
}
