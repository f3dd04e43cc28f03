/*
 * Shows sagas in a RecyclerView with banner AdViews in every ninth slot, or every seventeenth
 * above 3240 pixels of width. An interstitial ad is put between a saga tap and the opening of
 * MoviesActivity. The constructor reuses an interstitial already held in Global.mInterstitialAd or
 * starts loading one. loadInterstitialAd stores each loaded ad both there and in mInterstitialAd,
 * and on failure moves through three ad units in order. When a tapped ad is dismissed or fails to
 * show, both references are cleared, a new ad is preloaded and navigation is posted on the
 * main-thread handler; with no ad ready, a tap starts a load and navigates at once.
 */
package com.briritia.stunningmoviewallpapers.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.activities.Global;
import com.briritia.stunningmoviewallpapers.activities.MoviesActivity;
import com.briritia.stunningmoviewallpapers.activities.PersonalizedAds;
import com.briritia.stunningmoviewallpapers.models.Saga;

import java.util.List;

public class SagasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. onCreateViewHolder gives any value other than ITEM_SAGA the ad card layout.
     */
    private static final int ITEM_SAGA = 0;
    private static final int ITEM_AD = 1;

    private Context mCtx;
    private List<Object> sagaList;
    /**
     * Main-looper handler that runs navigation after an interstitial closes. Its pending posts are
     * dropped in onDetachedFromRecyclerView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This adapter's reference to the ready interstitial, read by onClick. It is set to null when
     * the ad is dismissed, fails to show or fails to load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Three ad units, tried in this order by the fallback in onAdFailedToLoad.
     */
    private String adUnit1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    private String adUnit2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    private String adUnit3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";

    public SagasAdapter(Context mCtx, List<Object> sagaList) {
        this.mCtx = mCtx;
        this.sagaList = sagaList;
        try {
            // An ad already loaded into the shared field is reused, so no new request is made in
            // that case.
            if (Global.mInterstitialAd == null) {
                loadInterstitialAd(adUnit1);
            } else {
                mInterstitialAd = Global.mInterstitialAd;
            }
        } catch (Exception ignored) { }
    }

    /**
     * Loading runs asynchronously; mInterstitialAd is only set once onAdLoaded runs, not when this
     * method returns.
     */
    public void loadInterstitialAd(String adUnit) {
        AdRequest adRequest;
        // With personalization off, the request carries "npa" set to "1" in the AdMob adapter
        // extras, which asks for non-personalized ads.
        if (PersonalizedAds.isPersonalized) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        InterstitialAd.load(mCtx, adUnit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                try {
                    // Also written to the shared static field, so an adapter built later picks
                    // this ad up in its constructor.
                    Global.mInterstitialAd = interstitialAd;
                    mInterstitialAd = interstitialAd;
                } catch (Exception ignored) { }
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                try {
                    Global.mInterstitialAd = null;
                    mInterstitialAd = null;
                    // Fallback by string comparison: a failure on unit 1 loads unit 2, and unit 2
                    // loads unit 3. A failure on unit 3 or any other string stops the chain with
                    // both references null, until a tap or a dismissal calls load again.
                    if (adUnit.equals(adUnit1)) {
                        loadInterstitialAd(adUnit2);
                    } else if (adUnit.equals(adUnit2)) {
                        loadInterstitialAd(adUnit3);
                    }
                } catch (Exception ignored) { }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Default is listed first, but 0 still matches ITEM_SAGA; every other type gets the ad
        // card layout.
        switch (viewType) {
            default:
                view = LayoutInflater.from(mCtx).inflate(R.layout.cardview_ad_sagas, parent, false);
                viewHolder = new BannerAdViewHolder(view);
                break;
            case ITEM_SAGA:
                view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_sagas, parent, false);
                viewHolder = new SagaViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            int switchType = getItemViewType(position);
            switch (switchType) {
                case ITEM_SAGA:
                    // RecyclerView for each Saga
                    final SagasAdapter.SagaViewHolder mSagaHolder = (SagasAdapter.SagaViewHolder) holder;
                    // Reset because a recycled holder may have had the spinner hidden by an
                    // earlier load.
                    mSagaHolder.progress.setVisibility(View.VISIBLE);
                    // The instanceof guard means a saga-type position holding some other object is
                    // left with the spinner showing and no image.
                    if ((sagaList.get(position)) instanceof Saga) {
                        final Saga saga = (Saga) sagaList.get(position);
                        // Shows the name without its first four characters, so "ABCDStar" shows as
                        // "Star". A name shorter than four characters throws, and the catch
                        // swallows it. goToWall still passes the full name.
                        mSagaHolder.textView.setText(saga.name.substring(4));
                        // Glide
                        DrawableCrossFadeFactory factory =
                                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
                        // Both callbacks show the name and hide the spinner. Returning false lets
                        // Glide apply the image or its failure drawable.
                        Glide
                                .with(mCtx)
                                .load(saga.thumb)
                                .transition(DrawableTransitionOptions.withCrossFade(factory))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                        mSagaHolder.textView.setVisibility(View.VISIBLE);
                                        mSagaHolder.progress.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                        mSagaHolder.textView.setVisibility(View.VISIBLE);
                                        mSagaHolder.progress.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(mSagaHolder.imageView);
                    }
            }

            // Checked by list content after the switch, so it only acts at ad positions that hold
            // an AdView.
            if ((sagaList.get(position)) instanceof AdView) {
                BannerAdViewHolder bannerHolder = (BannerAdViewHolder) holder;
                AdView adView = (AdView) sagaList.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                // A recycled card may still hold another position's banner, so it is emptied
                // first.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // A View can have only one parent, and adding an attached AdView would throw
                // IllegalStateException, so it is detached from its old card.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
            }
        } catch (Exception ignored) { }

    }

    @Override
    public int getItemViewType(int position) {

        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // An ad every 9 items, or every 17 items on very wide screens
        int adTs = 8;
        if (width > 4320) {
            adTs = adTs * 2;
        } else if (width > 3240) {
            adTs = adTs * 2;
        }
        adTs = adTs + 1;

        int viewType;

        // Example: at width 1080 adTs is 9, so positions 8 and 17 are ads. Above 3240 adTs is 17,
        // so positions 16 and 33 are ads.
        if ((position + 1) % adTs == 0) {
            viewType = ITEM_AD;
        } else {
            viewType = ITEM_SAGA;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        return sagaList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // A null token removes every pending callback and message, so navigation posted after an
        // ad closed is dropped once the adapter is detached.
        handler.removeCallbacksAndMessages(null);
    }

    // We use this inner class to implement View.OnClickListener
    class SagaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProgressBar progress;
        TextView textView;
        ImageView imageView;

        /**
         * Width up to 3240 gives full width and half as tall (1080 gives 1080x540). Above 3240
         * gives half width and a quarter as tall (3840 gives 1920x960). The image's parent must be
         * a RelativeLayout for the cast.
         */
        public SagaViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.progress_bar);
            progress.setVisibility(View.VISIBLE);
            textView = itemView.findViewById(R.id.text_view_saga_name);
            imageView = itemView.findViewById(R.id.image_view);
            // We change the dimensions, depending on the screen size
            final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (screenWidth > 4320) {
                params.width = screenWidth / 2;
                params.height = screenWidth / 4;
            } else if (screenWidth > 3240) {
                params.width = screenWidth / 2;
                params.height = screenWidth / 4;
            } else if (screenWidth > 2160) {
                params.width = screenWidth;
                params.height = screenWidth / 2;
            } else {
                params.width = screenWidth;
                params.height = screenWidth / 2;
            }
            imageView.setLayoutParams(params);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The callback is attached before show so that dismissal or a show failure leads
                // on to navigation.
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Clean up the current interstitial ad, and start preloading the next one.
                                    try {
                                        // The shown ad cannot be reused, so both references are
                                        // cleared before a new ad is preloaded from the first
                                        // unit.
                                        Global.mInterstitialAd = null;
                                        mInterstitialAd = null;
                                        loadInterstitialAd(adUnit1);
                                        // Posted to the main looper rather than called inline, so
                                        // it runs after this callback returns.
                                        handler.post(() -> goToWall());
                                    } catch (Exception ignored) { }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // Clean up the current interstitial ad, and start preloading the next one.
                                    try {
                                        Global.mInterstitialAd = null;
                                        mInterstitialAd = null;
                                        loadInterstitialAd(adUnit1);
                                        handler.post(() -> goToWall());
                                    } catch (Exception ignored) { }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                    // The cast needs mCtx to be an Activity. Otherwise the ClassCastException is
                    // swallowed and the tap neither shows an ad nor navigates.
                    mInterstitialAd.show((Activity) mCtx);
                } else {
                    // With no ad ready, a load is started for a later tap and navigation happens
                    // at once.
                    loadInterstitialAd(adUnit1);
                    goToWall();
                }
            } catch (Exception ignored) {
            }

        }

        /**
         * Reads the holder's position when it runs, which can be well after the tap. NO_POSITION
         * or a non-Saga entry skips navigation, and otherwise the full saga name is passed under
         * "saga".
         */
        public void goToWall() {
            try {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if ((sagaList.get(position)) instanceof Saga) {
                        Saga saga = (Saga) sagaList.get(position);
                        Intent intent = new Intent(mCtx, MoviesActivity.class);
                        intent.putExtra("saga", saga.name);
                        mCtx.startActivity(intent);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Has no views of its own; onBindViewHolder adds the AdView to itemView, so the ad card
     * layout's root must be a ViewGroup.
     */
    class BannerAdViewHolder extends RecyclerView.ViewHolder {
        public BannerAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
