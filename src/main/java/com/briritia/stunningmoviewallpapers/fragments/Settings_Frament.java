/*
 * Inflates the settings layout and ties its switch to the static PersonalizedAds.isPersonalized
 * flag. The switch starts from the flag, and each change updates the flag and stores it under
 * KEY_PERSONALIZED in the PREFS file. Ad requests built later in the same run read the new flag at
 * once, and MyApplication reads the stored value again on the next start.
 */
package com.briritia.stunningmoviewallpapers.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.activities.PersonalizedAds;

/**
 * The personalized-ads choice. It is saved here and read back by MyApplication on each start.
 */
public class Settings_Frament extends Fragment {

    /**
     * Shared with MyApplication; renaming this file or the key below would lose the stored choice
     * and fall back to its default, true.
     */
    public static final String PREFS = "MyPrefsFileSettings";
    public static final String KEY_PERSONALIZED = "personalized_ads";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwitchCompat personalizedAds = view.findViewById(R.id.switch_personalized_ads);
        // The switch is set before the listener is attached, so this first setChecked call writes
        // nothing.
        personalizedAds.setChecked(PersonalizedAds.isPersonalized);
        personalizedAds.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PersonalizedAds.isPersonalized = isChecked;
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_PERSONALIZED, isChecked).apply();
        });
    }
}
