/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. No ad ever
 * loads: every load reports onAdFailedToLoad on the main looper, so the ad classes a load would
 * hand out stay abstract. Only the members the app calls exist.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    /** The network extras the request was built with (for AdMob, "npa" = "1" when not personalized). */
    final Bundle networkExtras;

    private AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {

        private Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
