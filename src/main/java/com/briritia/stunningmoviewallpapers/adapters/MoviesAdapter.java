/*
 * Feeds a RecyclerView from one list that mixes Movie objects with AdView banners, and picks one
 * of two row layouts by position. getItemViewType marks every ninth position as an ad slot, or
 * every seventeenth on screens wider than 3240 pixels. onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then either loads the movie thumbnail through Glide or moves the list's
 * AdView into the ad card. The ad entries in the list have to sit at the positions getItemViewType
 * picks, or those rows stay unbound. Tapping a movie row opens WallpapersActivity for that movie.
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
import com.briritia.stunningmoviewallpapers.activities.WallpapersActivity;
import com.briritia.stunningmoviewallpapers.models.Movie;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder gives any value other than
     * ITEM_MOVIE the ad card layout.
     */
    private static final int ITEM_MOVIE = 0;
    private static final int ITEM_AD = 1;

    private Context mCtx;
    /**
     * Holds both Movie and AdView entries. The caller's list reference is kept as is, so changes
     * the caller makes to it are what the adapter reads.
     */
    private List<Object> movieList;

    public MoviesAdapter(Context mCtx, List<Object> movieList) {
        this.mCtx = mCtx;
        this.movieList = movieList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // The default label is listed first, but 0 still matches ITEM_MOVIE; ITEM_AD and every
        // other type fall to the ad card.
        switch (viewType) {
            default:
                view = LayoutInflater.from(mCtx).inflate(R.layout.cardview_ad_movies, parent, false);
                viewHolder = new BannerAdViewHolder(view);
                break;
            case ITEM_MOVIE:
                view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_movies, parent, false);
                viewHolder = new MovieViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // If list entries and view types disagree, a wrong cast throws here and is swallowed, so
        // that row is left as it was last bound.
        try {
            int switchType = getItemViewType(position);
            switch (switchType) {
                case ITEM_MOVIE:
                    // RecyclerView for each Thumbnail
                    final MoviesAdapter.MovieViewHolder mMovieHolder = (MoviesAdapter.MovieViewHolder) holder;
                    // The spinner is shown again because a recycled holder may have had it hidden
                    // by an earlier load.
                    mMovieHolder.progress.setVisibility(View.VISIBLE);
                    Movie movie = (Movie) movieList.get(position);
                    // The title's visibility is only switched to VISIBLE by the listener below,
                    // after Glide finishes with either success or failure.
                    mMovieHolder.textView.setText(movie.title);
                    // Glide
                    DrawableCrossFadeFactory factory =
                            new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
                    // Both callbacks return false, so Glide still puts the image or its failure
                    // drawable into the target itself.
                    Glide
                            .with(mCtx)
                            .load(movie.url)
                            .transition(DrawableTransitionOptions.withCrossFade(factory))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    mMovieHolder.textView.setVisibility(View.VISIBLE);
                                    mMovieHolder.progress.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    mMovieHolder.textView.setVisibility(View.VISIBLE);
                                    mMovieHolder.progress.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(mMovieHolder.imageView);
            }

            // This is checked by list content, not by view type, and runs after the switch; it
            // only does work at ad positions that hold an AdView.
            if ((movieList.get(position)) instanceof AdView) {
                BannerAdViewHolder bannerHolder = (BannerAdViewHolder) holder;
                AdView adView = (AdView) movieList.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                // A recycled ad card may still hold an AdView from another position, so it is
                // emptied to show only this position's banner.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // A View can have only one parent, and adding an AdView that is still attached to
                // another card would throw IllegalStateException, so it is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
            }
        } catch (Exception ignored) { }
    }

    @Override
    public int getItemViewType(int position) {

        // Raw display width in pixels from the system resources, not the width of the
        // RecyclerView.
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

        // Example: at width 1080 adTs is 9, so positions 8, 17 and 26 are ads. At width 3600 adTs
        // is 17, so positions 16 and 33 are ads.
        if ((position + 1) % adTs == 0) {
            viewType = ITEM_AD;
        } else {
            viewType = ITEM_MOVIE;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // Counts ad entries and movie entries together.
        return movieList.size();
    }

    // We use this inner class to implement View.OnClickListener
    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProgressBar progress;
        TextView textView;
        ImageView imageView;

        /**
         * Sizes the image once per holder. At widths up to 3240 it is full width and half as tall
         * (1080 gives 1080x540). Above 3240 it is half width and a quarter as tall (3840 gives
         * 1920x960). The cast needs image_view's parent to be a RelativeLayout.
         */
        public MovieViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.progress_bar);
            progress.setVisibility(View.VISIBLE);
            textView = itemView.findViewById(R.id.text_view_movie_title);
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
                int position = getBindingAdapterPosition();
                // NO_POSITION is returned while the holder has no current binding, for example
                // during a removal animation. The click is ignored in that case.
                if (position != RecyclerView.NO_POSITION) {
                    // Ad rows use BannerAdViewHolder, but the entry is still type-checked before
                    // the cast.
                    if ((movieList.get(position)) instanceof Movie) {
                        Movie movie = (Movie) movieList.get(position);
                        Intent intent = new Intent(mCtx, WallpapersActivity.class);
                        // Passes the movie's saga and title under the keys "saga" and "movie".
                        intent.putExtra("saga", movie.saga);
                        intent.putExtra("movie", movie.title);
                        mCtx.startActivity(intent);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Has no views of its own. onBindViewHolder adds the AdView to itemView, so the ad card
     * layout's root must be a ViewGroup.
     */
    class BannerAdViewHolder extends RecyclerView.ViewHolder {
        public BannerAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
