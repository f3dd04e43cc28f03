/*
 * Checks that icons and text on the dark toolbar meet WCAG contrast ratios, with 3:1 for icons and
 * 4.5:1 for text. Colors come from the home toolbar's background, the overflow icon's resolved
 * tint, and the search field's text, hint and close icon. Each color is blended over the bar by
 * its alpha before the ratio is taken.
 */
package com.briritia.stunningmoviewallpapers.activities;

import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ToolbarContrastTest {

    @Test
    public void theHomeOverflowAndTheSearchFieldAreLightOnTheBar() throws Exception {
        TestData.database("{}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Toolbar homeBar = home.findViewById(R.id.toolbar);
        // The cast needs a plain color background on the bar. The same bar color is also used as
        // the reference for the search screen's field.
        int bar = ((ColorDrawable) homeBar.getBackground()).getColor();
        assertContrast("overflow icon", tint(homeBar.getOverflowIcon()), bar, 3);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView searchView = search.findViewById(R.id.searchView);
        // search_src_text is the appcompat id of the text field inside a SearchView.
        SearchView.SearchAutoComplete field = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        assertContrast("search text", field.getCurrentTextColor(), bar, 4.5);
        assertContrast("search hint", field.getCurrentHintTextColor(), bar, 4.5);
        ImageView close = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        assertContrast("close icon", tint(close.getDrawable()), bar, 3);
    }

    /** The colour a vector icon is drawn in: its theme-resolved tint for its current state. */
    private static int tint(Drawable icon) throws Exception {
        // The tint is read through the vector drawable's private fields by reflection. An icon
        // whose class does not declare mVectorState makes getDeclaredField throw, and the test
        // fails.
        Field stateField = icon.getClass().getDeclaredField("mVectorState");
        stateField.setAccessible(true);
        Object state = stateField.get(icon);
        Field tintField = state.getClass().getDeclaredField("mTint");
        tintField.setAccessible(true);
        ColorStateList tint = (ColorStateList) tintField.get(state);
        // This picks the tint for the drawable's current state, or the default tint when no state
        // matches.
        return tint.getColorForState(icon.getState(), tint.getDefaultColor());
    }

    /** WCAG contrast of the colour, blended over the opaque bar by its alpha, against the bar. */
    private static void assertContrast(String what, int color, int bar, double least) {
        // A half-transparent color is judged by what actually shows through. For example, white at
        // alpha 128 over black blends to about 128 in each channel.
        float alpha = Color.alpha(color) / 255f;
        int blended = Color.rgb(
                Math.round(alpha * Color.red(color) + (1 - alpha) * Color.red(bar)),
                Math.round(alpha * Color.green(color) + (1 - alpha) * Color.green(bar)),
                Math.round(alpha * Color.blue(color) + (1 - alpha) * Color.blue(bar)));
        // The 0.05 offsets bound the ratio. White on black gives 1.05 divided by 0.05, which is
        // 21, the highest possible ratio.
        double lighter = Math.max(Color.luminance(blended), Color.luminance(bar)) + 0.05;
        double darker = Math.min(Color.luminance(blended), Color.luminance(bar)) + 0.05;
        assertTrue(what + " contrast " + lighter / darker, lighter / darker >= least);
    }
}
