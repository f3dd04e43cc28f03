/*
 * Checks that the set-wallpaper button decodes the image named in the intent and hands it to
 * WallpaperManager. The check looks at the success toast and at the size of the bitmap recorded
 * for the system wallpaper. Because decoding runs off the main thread, the test polls the looper
 * until a toast appears.
 */
package com.briritia.stunningmoviewallpapers.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    @Test
    public void theButtonSetsTheImageAsTheWallpaper() throws Exception {
        File png = File.createTempFile("wallpaper", ".png");
        png.deleteOnExit();
        // A 6 by 10 PNG. Its width and height differ, so an image that was rotated or swapped
        // would fail the size checks.
        ImageIO.write(new BufferedImage(6, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        // Both image extras point at the temporary file, so loading needs no network.
        Intent intent = new Intent()
                .putExtra("id", "1").putExtra("saga", "001 Marvel").putExtra("movie", "Iron Man")
                .putExtra("url", png.getPath()).putExtra("url_mini", png.getPath())
                .putExtra("down", "3").putExtra("date", "d1");
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();

        activity.findViewById(R.id.set_wallpaper).performClick();
        // Glide decodes on its own threads and answers on the main looper.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            TestData.idle();
            Thread.sleep(25);
        }

        assertEquals(activity.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        // Robolectric's WallpaperManager shadow records the bitmap set for the system flag.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(6, wallpaper.getWidth());
        assertEquals(10, wallpaper.getHeight());
    }
}
