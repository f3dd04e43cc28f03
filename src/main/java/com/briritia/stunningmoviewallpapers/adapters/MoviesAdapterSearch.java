/*
 * Binds a list that holds only Movie objects to a RecyclerView, using a single row layout and no
 * ad slots. Each bind shows the spinner and sets the title, then has Glide load the thumbnail into
 * the holder's image and hide the spinner once the load ends. A tap opens WallpapersActivity with
 * the tapped movie's saga and title. The row image size is fixed once per holder from the raw
 * screen width.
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
import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.activities.WallpapersActivity;
import com.briritia.stunningmoviewallpapers.models.Movie;

import java.util.List;

public class MoviesAdapterSearch extends RecyclerView.Adapter<MoviesAdapterSearch.MovieViewHolder> {

    private Context mCtx;
    /**
     * Typed as List<Movie>, so every position is a movie and binding needs no type checks or
     * casts. The caller's list reference is kept.
     */
    private List<Movie> movieList;

    public MoviesAdapterSearch(Context mCtx, List<Movie> movieList) {
        this.mCtx = mCtx;
        this.movieList = movieList;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since getItemViewType is not overridden and every row uses the same
        // layout.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_movies, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MovieViewHolder holder, int position) {
        // The spinner is reset because a recycled holder may have had it hidden by an earlier
        // load.
        holder.progress.setVisibility(View.VISIBLE);
        Movie movie = movieList.get(position);
        holder.textView.setText(movie.title);
        // Glide
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // Both callbacks show the title and hide the spinner. Returning false lets Glide apply the
        // image or the failure drawable itself.
        Glide
                .with(mCtx)
                .load(movie.url)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        holder.textView.setVisibility(View.VISIBLE);
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        holder.textView.setVisibility(View.VISIBLE);
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    // We use this inner class to implement View.OnClickListener
    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProgressBar progress;
        TextView textView;
        ImageView imageView;

        /**
         * Width up to 3240 gives full width and half as tall (1080 gives 1080x540). Above 3240
         * gives half width and a quarter as tall (3840 gives 1920x960).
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
                // During a removal animation this is NO_POSITION (-1). get(-1) then throws
                // IndexOutOfBoundsException, which the catch swallows, so the tap does nothing.
                int position = getBindingAdapterPosition();
                Movie movie = movieList.get(position);
                Intent intent = new Intent(mCtx, WallpapersActivity.class);
                // The movie's saga and title go under the keys "saga" and "movie".
                intent.putExtra("saga", movie.saga);
                intent.putExtra("movie", movie.title);
                mCtx.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }
}
