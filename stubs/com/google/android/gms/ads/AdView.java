/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. No ad ever
 * loads: every load reports onAdFailedToLoad on the main looper, so the ad classes a load would
 * hand out stay abstract. Only the members the app calls exist.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner that stays empty. */
public class AdView extends FrameLayout {

    private AdListener adListener = new AdListener() { };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError()));
    }
}
