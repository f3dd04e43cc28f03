/*
 * Reads three extras from the starting intent: "url", "url_mini" and "movie", the last used as the
 * toolbar title. Glide loads the full image into the view with the small one as its thumbnail, and
 * the progress bar is hidden once the load either succeeds or fails. The button either takes the
 * rewarded ad out of Global and sets the wallpaper from its reward callback, or calls setWallpaper
 * at once. setWallpaper needs the url field that onCreate fills: it fetches that image again as a
 * bitmap rather than reading the view.
 */
package com.briritia.stunningmoviewallpapers.activities;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.briritia.stunningmoviewallpapers.R;

import java.io.IOException;
import java.util.Objects;

/**
 * Shows one wallpaper full size and sets it as the device wallpaper. When WallpapersActivity has
 * loaded a rewarded ad into Global, the ad is shown first and the wallpaper is set once the user
 * earns the reward.
 */
public class WallpaperActivity extends AppCompatActivity {

    ImageView imageView;
    ProgressBar progressBar;
    /**
     * Written once in onCreate and read later by setWallpaper, so both loads use the same address.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        Intent intent = getIntent();
        // Only these extras, plus "movie" below, are read here, although the list screens' intents
        // carry more.
        url = intent.getStringExtra("url");
        String urlMini = intent.getStringExtra("url_mini");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getStringExtra("movie"));
        setSupportActionBar(toolbar);
        // Throws if the toolbar has no navigation icon, so the layout must supply one.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The navigation arrow goes through the back dispatcher, so it behaves like the system
        // back key; any exception it throws is dropped and the screen stays open.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getOnBackPressedDispatcher().onBackPressed();
                } catch (Exception e) {
                }
            }
        });

        imageView = findViewById(R.id.image_view);
        progressBar = findViewById(R.id.progress_bar);
        // Shown before the request starts, so it covers the whole load until one of the two
        // listener methods hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The small image is shown while the full one loads.
        Glide.with(this)
                .load(url)
                .thumbnail(Glide.with(this).load(urlMini))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its default handling, which shows
                        // its error drawable, if one is set, in the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false here lets Glide put the drawable into imageView itself;
                        // returning true would leave the view unchanged.
                        return false;
                    }
                })
                .into(imageView);

        Button setWallpaper = findViewById(R.id.set_wallpaper);
        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each rewarded ad is shown only once, so it is taken out of Global first.
                if (Global.rewardedAd != null) {
                    RewardedAd rewardedAd = Global.rewardedAd;
                    Global.rewardedAd = null;
                    // The wallpaper is set only from the earned-reward callback. If the user
                    // closes the ad without earning it, nothing is set, and because Global no
                    // longer holds the ad, the next press sets the wallpaper directly unless
                    // another ad has been loaded.
                    rewardedAd.show(WallpaperActivity.this, rewardItem -> setWallpaper());
                } else {
                    // With no ad in Global, whether it never loaded or was already used, the
                    // wallpaper is set without one.
                    setWallpaper();
                }
            }
        });
    }

    /**
     * Requests url again as a Bitmap into a CustomTarget that is not tied to any view, so Glide
     * decodes it at its original size rather than at the size of imageView. Each call starts a new
     * request; one press can therefore lead to more than one toast.
     */
    private void setWallpaper() {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // setBitmap can throw IOException when the wallpaper cannot be
                            // written; that case shows the same failure message as a failed
                            // download.
                            WallpaperManager.getInstance(WallpaperActivity.this).setBitmap(bitmap);
                            Toast.makeText(WallpaperActivity.this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(WallpaperActivity.this, R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Toast.makeText(WallpaperActivity.this, R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
                    }

                    // The bitmap is used only inside onResourceReady and never kept, so there is
                    // nothing to release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
