package com.briritia.stunningmoviewallpapers.activities;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Ads loaded on one screen and shown on another. mInterstitialAd is SagasAdapter's,
 * mInterstitialAd2 WallpapersAdapter's, and rewardedAd is loaded by WallpapersActivity and shown
 * by WallpaperActivity.
 */
public class Global {

    public static InterstitialAd mInterstitialAd;
    public static InterstitialAd mInterstitialAd2;
    public static RewardedAd rewardedAd;
}
