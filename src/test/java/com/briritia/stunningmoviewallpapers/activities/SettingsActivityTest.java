/*
 * Checks that turning the personalized-ads switch off clears PersonalizedAds.isPersonalized at
 * once. It also checks that MyApplication.onCreate reads the stored choice back after the field is
 * reset to true, which is the state a fresh process starts in.
 */
package com.briritia.stunningmoviewallpapers.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchingPersonalizedAdsOffHoldsAcrossStarts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestData.idle();
        SwitchCompat personalized = activity.findViewById(R.id.switch_personalized_ads);
        // The switch starts on, which matches the field's default of true.
        assertTrue(personalized.isChecked());

        personalized.performClick();
        assertFalse(PersonalizedAds.isPersonalized);

        // A new start of the process begins with the field's default; onCreate reads the choice back.
        PersonalizedAds.isPersonalized = true;
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // This only passes if onCreate took the value from the saved choice rather than keeping
        // the field's default.
        assertFalse(PersonalizedAds.isPersonalized);
    }
}
