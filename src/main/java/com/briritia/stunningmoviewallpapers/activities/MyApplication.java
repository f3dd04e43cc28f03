package com.briritia.stunningmoviewallpapers.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.briritia.stunningmoviewallpapers.fragments.Settings_Frament;

/**
 * Restores the saved ads choice and keeps an app-open ad loaded for SplashActivity, which opens
 * HomeActivity once showAdIfAvailable reports that the ad step is complete.
 */
public class MyApplication extends Application {

    private AppOpenAd appOpenAd;
    private String adUnitAppOpen = "ca-app-pub-0000000000000000/0000000004";

    /** Told when the app-open ad is closed, fails to show, or there is none to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PersonalizedAds.isPersonalized = getSharedPreferences(Settings_Frament.PREFS, MODE_PRIVATE)
                .getBoolean(Settings_Frament.KEY_PERSONALIZED, true);
        loadAd();
    }

    public void loadAd() {
        AdRequest adRequest;
        if (PersonalizedAds.isPersonalized) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        AppOpenAd.load(this, adUnitAppOpen, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                appOpenAd = null;
            }
        });
    }

    /**
     * Shows the loaded ad and tells the listener when it is over, then loads the next one. With no
     * ad loaded the listener is told at once and a load starts.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }
        });
        appOpenAd.show(activity);
    }
}
