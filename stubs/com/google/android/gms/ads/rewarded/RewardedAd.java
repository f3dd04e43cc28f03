/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. No ad ever
 * loads: every load reports onAdFailedToLoad on the main looper, so the ad classes a load would
 * hand out stay abstract. Only the members the app calls exist.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
