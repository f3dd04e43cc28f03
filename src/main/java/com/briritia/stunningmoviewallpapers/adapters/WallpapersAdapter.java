/*
 * Shows wallpaper thumbnails in a RecyclerView grid and, on tap, shows an interstitial ad before
 * opening WallpaperActivity with the tapped item's fields. The constructor reuses an ad cached in
 * Global.mInterstitialAd2 or starts a load, and loadInterstitialAd tries three ad units in turn,
 * storing a loaded ad both in that shared field and in this adapter. Each shown ad is used once:
 * when it is dismissed or fails to show, both references are cleared, a new load starts and
 * navigation is posted to the main-thread handler. Detaching the adapter from its RecyclerView
 * drops any navigation still queued on that handler.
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
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.activities.Global;
import com.briritia.stunningmoviewallpapers.activities.PersonalizedAds;
import com.briritia.stunningmoviewallpapers.activities.WallpaperActivity;
import com.briritia.stunningmoviewallpapers.models.Wallpaper;

import java.util.List;

public class WallpapersAdapter extends RecyclerView.Adapter<WallpapersAdapter.WallpaperViewHolder> {

    /**
     * Bound to the main looper so goToWall runs on the UI thread after the ad callbacks;
     * onDetachedFromRecyclerView clears it so a queued navigation does not fire after the adapter
     * leaves its list.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context mCtx;
    /**
     * Every element read here is cast to Wallpaper, in onBindViewHolder and in goToWall.
     */
    private List<Object> wallpaperList;
    private InterstitialAd mInterstitialAd;
    /**
     * Ad units are tried in the order 1, 2, 3 when a load fails; a tap or a closed ad always
     * restarts from unit 1.
     */
    private String adUnit1 = "ca-app-pub-0000000000000000/0000000001";
    private String adUnit2 = "ca-app-pub-0000000000000000/0000000002";
    private String adUnit3 = "ca-app-pub-0000000000000000/0000000003";

    public WallpapersAdapter(Context mCtx, List<Object> wallpaperList) {
        this.mCtx = mCtx;
        this.wallpaperList = wallpaperList;
        // Reusing the shared ad means a new adapter instance does not request another ad while one
        // is already waiting.
        try {
            if (Global.mInterstitialAd2 == null) {
                loadInterstitialAd(adUnit1);
            } else {
                mInterstitialAd = Global.mInterstitialAd2;
            }
        } catch (Exception ignored) {}
    }

    public void loadInterstitialAd(String adUnit) {
        AdRequest adRequest;
        // When ads are not personalized, the extras bundle with "npa" set to "1" asks AdMob for
        // non-personalized ads.
        if (PersonalizedAds.isPersonalized) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        // The load is asynchronous, so mInterstitialAd stays null until onAdLoaded runs; a tap
        // before then navigates without an ad.
        InterstitialAd.load(mCtx, adUnit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                try {
                    // Writing the ad to Global lets the next adapter constructed pick it up in its
                    // constructor.
                    Global.mInterstitialAd2 = interstitialAd;
                    mInterstitialAd = interstitialAd;
                } catch (Exception ignored) {}
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                try {
                    Global.mInterstitialAd2 = null;
                    mInterstitialAd = null;
                    // Fall back to the next ad unit in the chain
                    if (adUnit.equals(adUnit1)) {
                        loadInterstitialAd(adUnit2);
                    } else if (adUnit.equals(adUnit2)) {
                        loadInterstitialAd(adUnit3);
                    }
                } catch (Exception ignored) {}
            }
        });
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_wallpapers, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        // Holders are recycled, so a previous load may have hidden the spinner; it is shown again
        // for each new bind.
        holder.progress.setVisibility(View.VISIBLE);
        Wallpaper currentItem = (Wallpaper) wallpaperList.get(position);

        DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        Glide.with(mCtx)
                .load(currentItem.urlmini)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        // Returning false from both listener methods lets Glide still apply the
                        // image or its error handling to the target; the listener only hides the
                        // spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        handler.removeCallbacksAndMessages(null);
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        ProgressBar progress;
        TextView textView;

        public WallpaperViewHolder(View itemView) {
            super(itemView);

            progress = itemView.findViewById(R.id.progress_bar);
            progress.setVisibility(View.VISIBLE);
            imageView = itemView.findViewById(R.id.image_view);
            textView = itemView.findViewById(R.id.text_view_visitas);

            // Sizes the thumbnail from the full screen width at a 1:2 ratio with 4, 3 or 2 per
            // row. Example: width 1080 falls in the above-1079 branch, giving 1080 / 3 = 360 wide
            // and 360 * 2 = 720 tall; width 1000 falls to the last branch, giving 500 by 1000.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            if (width > 4320) {
                params.width = width / 4;
                params.height = width / 2;
            } else if (width > 3240) {
                params.width = width / 4;
                params.height = width / 2;
            } else if (width > 2160) {
                params.width = width / 3;
                params.height = width / 3 * 2;
            } else if (width > 1079) {
                params.width = width / 3;
                params.height = width / 3 * 2;
            } else {
                params.width = width / 2;
                params.height = width;
            }
            this.imageView.setLayoutParams(params);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // With an ad ready, navigation waits for the ad's dismiss or failure callback;
                // with none, a load is started and the wallpaper opens at once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            try {
                                Global.mInterstitialAd2 = null;
                                mInterstitialAd = null;
                                loadInterstitialAd(adUnit1);
                                // Posting defers the navigation to the main thread's queue instead
                                // of starting the activity inside the ad SDK's callback.
                                handler.post(() -> goToWall());
                            } catch (Exception ignored) {}
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            try {
                                Global.mInterstitialAd2 = null;
                                mInterstitialAd = null;
                                loadInterstitialAd(adUnit1);
                                handler.post(() -> goToWall());
                            } catch (Exception ignored) {}
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {}
                    });
                    // Showing needs mCtx to be an Activity; any other context makes this cast
                    // throw, and the catch then ends the tap with no ad and no navigation.
                    mInterstitialAd.show((Activity) mCtx);
                } else {
                    loadInterstitialAd(adUnit1);
                    goToWall();
                }
            } catch (Exception ignored) {}
        }

        public void goToWall() {
            try {
                // If the holder is no longer bound this is RecyclerView.NO_POSITION (-1), the list
                // lookup throws and the catch skips navigation.
                int position = getBindingAdapterPosition();
                Wallpaper currentItem = (Wallpaper) wallpaperList.get(position);

                // Copies the tapped item's fields into extras under the keys id, saga, movie, url,
                // url_mini, down and date.
                Intent intent = new Intent(mCtx, WallpaperActivity.class);
                intent.putExtra("id", currentItem.id);
                intent.putExtra("saga", currentItem.saga);
                intent.putExtra("movie", currentItem.movie);
                intent.putExtra("url", currentItem.url);
                intent.putExtra("url_mini", currentItem.urlmini);
                intent.putExtra("down", currentItem.down);
                intent.putExtra("date", currentItem.date);

                mCtx.startActivity(intent);
            } catch (Exception ignored) {}
        }
    }
}
