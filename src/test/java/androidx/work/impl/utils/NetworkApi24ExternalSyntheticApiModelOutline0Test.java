/*
 * Calls each static helper of NetworkApi24ExternalSyntheticApiModelOutline0 under Robolectric and
 * checks its effect. Three setters must store the given bitmap config and color spaces into a
 * BitmapFactory.Options. createTriggerContentUri must return a JobInfo.TriggerContentUri that
 * holds the given Uri and flag. The test is declared in androidx.work.impl.utils, the same package
 * as the class it calls.
 */
package androidx.work.impl.utils;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkApi24ExternalSyntheticApiModelOutline0Test {

    @Test
    public void helpersSetTheOptionsAndBuildTheTriggerUri() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Two different color spaces are used so that the in and out checks fail if a helper
        // writes to the wrong field.
        ColorSpace srgb = ColorSpace.get(ColorSpace.Named.SRGB);
        ColorSpace p3 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        NetworkApi24ExternalSyntheticApiModelOutline0.setOutConfig(options, Bitmap.Config.RGB_565);
        NetworkApi24ExternalSyntheticApiModelOutline0.setInPreferredColorSpace(options, srgb);
        NetworkApi24ExternalSyntheticApiModelOutline0.setOutColorSpace(options, p3);
        assertEquals(Bitmap.Config.RGB_565, options.outConfig);
        assertEquals(srgb, options.inPreferredColorSpace);
        assertEquals(p3, options.outColorSpace);

        Uri uri = Uri.parse("content://media/external");
        JobInfo.TriggerContentUri trigger = NetworkApi24ExternalSyntheticApiModelOutline0.createTriggerContentUri(
                uri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS);
        assertEquals(uri, trigger.getUri());
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.getFlags());
    }
}
