/*
 * Shows popular wallpapers in a grid with abbreviated download counts and inserts banner AdView
 * objects held in the same list. getItemViewType works out from the position and a screen-width
 * column count whether a slot is an ad, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either loads a thumbnail with its count or moves the AdView into the card.
 * Tapping a wallpaper opens WallpaperActivity with its fields, with no interstitial.
 */
package com.briritia.stunningmoviewallpapers.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.google.android.gms.ads.AdView;
import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.activities.WallpaperActivity;
import com.briritia.stunningmoviewallpapers.models.Wallpaper;

import java.util.List;

public class WallpapersPopularesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * ITEM_WALLPAPER as an ad.
     */
    private static final int ITEM_WALLPAPER = 0;
    private static final int ITEM_AD = 1;
    private Context mCtx;
    private List<Object> wallpaperList;

    public WallpapersPopularesAdapter(Context mCtx, List<Object> wallpaperList) {
        this.mCtx = mCtx;
        this.wallpaperList = wallpaperList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != ITEM_WALLPAPER) {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.cardview_ad_wallpapers, parent, false);
            return new BannerAdViewHolder(view);
        }
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_wallpapers_populares, parent, false);
        return new WallpaperPopularViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_WALLPAPER) {
            WallpaperPopularViewHolder newHolder = (WallpaperPopularViewHolder) holder;
            newHolder.progress.setVisibility(View.VISIBLE);
            Wallpaper currentItem = (Wallpaper) wallpaperList.get(position);

            // The down field is parsed as a long and shortened with truncating division: 1234567
            // gives "1M", 45678 gives "45k", 999 stays "999". A value that is not a number throws
            // NumberFormatException here.
            long hits = Long.parseLong(currentItem.down);
            String visits;
            if (hits > 999999) {
                visits = Long.toString(hits / 1000000) + "M";
            } else if (hits > 999) {
                visits = Long.toString(hits / 1000) + "k";
            } else {
                visits = Long.toString(hits);
            }
            newHolder.textView.setText(visits);

            DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            Glide.with(mCtx)
                    .load(currentItem.urlmini)
                    .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The count label is revealed once the thumbnail request ends, whether
                            // it loaded or failed.
                            newHolder.textView.setVisibility(View.VISIBLE);
                            newHolder.progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            newHolder.textView.setVisibility(View.VISIBLE);
                            newHolder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(newHolder.imageView);
        }

        // The ad branch checks the list element's type, not the view type, before casting both the
        // holder and the element.
        if (wallpaperList.get(position) instanceof AdView) {
            BannerAdViewHolder newHolder = (BannerAdViewHolder) holder;
            AdView ad = (AdView) wallpaperList.get(position);
            ViewGroup adCardView = (ViewGroup) newHolder.itemView;

            // A recycled ad card may still hold an earlier AdView, so it is emptied first.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // A View can have only one parent, so the AdView is detached from any card it was in
            // before addView, which would otherwise throw.
            if (ad.getParent() != null) {
                ViewGroup oldParent = (ViewGroup) ad.getParent();
                oldParent.removeView(ad);
            }
            adCardView.addView(ad);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Column count follows the same width thresholds used to size thumbnails in
        // WallpaperPopularViewHolder.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int cols = 4;
        if (width > 4320) {
            cols = 4;
        } else if (width > 3240) {
            cols = 4;
        } else if (width > 2160) {
            cols = 3;
        } else if (width > 1079) {
            cols = 3;
        } else {
            cols = 2;
        }

        // An ad slot appears after half a block of rows, then once every block plus one item
        int minAd = cols * 10;
        // Worked example with 3 columns: minAd 30, adContador 15, adPeriodo 31, so ad slots are
        // 16, 47, 78 and the ad positions are 15, 46, 77. With 2 columns the positions are 10, 31,
        // 52.
        int adContador = minAd / 2;
        int adPeriodo = minAd + 1;

        // The loop stops at getItemCount, so the last position is never an ad; each call scans
        // every slot before the end of the list.
        for (int adSlot = adContador + 1; adSlot < getItemCount(); adSlot += adPeriodo) {
            if (position + 1 == adSlot) {
                return ITEM_AD;
            }
        }
        return ITEM_WALLPAPER;
    }

    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    class WallpaperPopularViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        ProgressBar progress;
        TextView textView;

        public WallpaperPopularViewHolder(View itemView) {
            super(itemView);

            progress = itemView.findViewById(R.id.progress_bar);
            progress.setVisibility(View.VISIBLE);
            imageView = itemView.findViewById(R.id.image_view);
            textView = itemView.findViewById(R.id.text_view_visitas);

            // Thumbnail is a quarter, third or half of the screen width, with height twice the
            // width; width 1080 gives 360 by 720.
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
                // Ignores taps while the holder is unbound and taps on elements that are not a
                // Wallpaper, so no cast is attempted on an AdView.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (wallpaperList.get(position) instanceof Wallpaper) {
                        Wallpaper currentItem = (Wallpaper) wallpaperList.get(position);
                        Intent intent = new Intent(mCtx, WallpaperActivity.class);
                        intent.putExtra("id", currentItem.id);
                        intent.putExtra("saga", currentItem.saga);
                        intent.putExtra("movie", currentItem.movie);
                        intent.putExtra("url", currentItem.url);
                        intent.putExtra("url_mini", currentItem.urlmini);
                        intent.putExtra("down", currentItem.down);
                        intent.putExtra("date", currentItem.date);

                        mCtx.startActivity(intent);
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Holds no views of its own; onBindViewHolder fills its itemView with the AdView taken from
     * the list.
     */
    class BannerAdViewHolder extends RecyclerView.ViewHolder {
        public BannerAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
