/*
 * Shows a grid of movie wallpapers read from the Realtime Database under new_wallpapers, one movie
 * key per request. When the view is created it checks for a network and sizes the grid from the
 * screen width. It then either reads the first page at once or signs in anonymously first. Each
 * page walks movie, then gender, then wallpaper children, appends each gender's wallpapers to the
 * shared list in reverse key order, and stores the movie key in lastID. A scroll listener asks for
 * the next page with startAfter(lastID) as the user nears the end, and the loading flag allows at
 * most one such request at a time.
 */
package com.briritia.stunningmoviewallpapers.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.adapters.WallpapersAdapter;
import com.briritia.stunningmoviewallpapers.models.Wallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewFragment extends Fragment {

    RecyclerView recyclerView;
    private int width;
    WallpapersAdapter adapter;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    ProgressBar progressBar;

    List<Wallpaper> wallList;
    List<Wallpaper> wallList2;
    /**
     * Rows shown by the grid; it is typed Object, but only Wallpaper items are added to it here.
     */
    List<Object> wallpapersList;

    /**
     * True while a next-page request may start; the scroll listener clears it before requesting,
     * and the read callbacks or a failed sign-in set it back.
     */
    private boolean loading;

    /**
     * Grid span count; it stays 2 unless the screen width raises it in onViewCreated.
     */
    private int columnas = 2;
    /**
     * Key of the last movie read, used as the exclusive start of the next query.
     */
    String lastID = "";
    /**
     * Number of items appended so far, which is also the adapter position of the next one.
     */
    int contadorItems = 0;

    DatabaseReference dbWallpapersNEW;

    TextView noInternet;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Main-looper handler for the pull-to-refresh runnable, kept as a field so onDestroyView can
     * cancel what is still queued.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any queued refresh runnable so it cannot run against the swipe layout of a view
        // that is gone.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all setup waits for onViewCreated, once the views exist.
        return inflater.inflate(R.layout.fragment_new, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        noInternet = view.findViewById(R.id.no_internet);
        // With no active network nothing else is set up: no adapter, no scroll listener and no
        // read.
        if (!isNetworkAvailable()) {
            progressBar.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        } else {
            noInternet.setVisibility(View.GONE);

            mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh_items);
            // A pull only hides the refresh spinner on a later pass of the main loop; no data is
            // reloaded.
            mSwipeRefreshLayout.setOnRefreshListener(
                    () -> refreshHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, 0)
            );

            mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

            //COLUMNAS Y ANCHO
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
            // The pixel width of the default display picks the span count: 1440 px fails the first
            // three tests and passes width > 1079, giving 3; above 3240 gives 4; 720 px matches
            // nothing and keeps 2.
            if (width > 4320) {
                columnas = 4;
            } else if (width > 3240) {
                columnas = 4;
            } else if (width > 2160) {
                columnas = 3;
            } else if (width > 1079) {
                columnas = 3;
            }

            //RECYCLERVIEW
            wallpapersList = new ArrayList<>();
            wallList = new ArrayList<>();
            wallList2 = new ArrayList<>();
            // A recreated view starts a new list, so its positions and cursor start anew too.
            contadorItems = 0;
            lastID = "";

            recyclerView = view.findViewById(R.id.recycler_view);
            // The adapter gets wallpapersList, and each later add to that list is followed by
            // notifyItemInserted at the same position.
            adapter = new WallpapersAdapter(getActivity(), wallpapersList);

            recyclerView.setHasFixedSize(true);
            // The span count is fixed when the layout manager is built, so it must be chosen
            // before this line.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columnas);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

            //FIREBASE
            try {
                // Reads need a signed-in user: an existing one reads at once; otherwise anonymous
                // sign-in runs and reads on success.
                mAuth = FirebaseAuth.getInstance();
                currentUser = mAuth.getCurrentUser();

                if (currentUser != null) readFromDatabase1();
                else authenticateAnonymously1();
            } catch (Exception e) {
            }
            //ON SCROLL
            loading = true;
            // Loads the next page when a downward scroll brings the view near the end of the list.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int visibleItemCount, totalItemCount, pastVisiblesItems;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls can trigger a page, so scrolling up never sends a
                    // request.
                    if (dy > 0) {

                        // The child count is the rows now laid out; added to the first visible
                        // position, it gives roughly the last visible position.
                        visibleItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getChildCount();
                        totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        pastVisiblesItems = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        if (loading) {
                            // Fires when the last visible row is within 30 of the end: with 40
                            // items, first visible 5 and 6 on screen, 11 >= 10 fires. Any list
                            // shorter than 30 items fires on every downward scroll while loading
                            // is true.
                            if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 30)) {
                                // Cleared before the request so later scroll events do not start a
                                // second one.
                                loading = false;
                                try {
                                    // The current user is read again so that, with no session,
                                    // anonymous sign-in runs before the next-page read.
                                    currentUser = mAuth.getCurrentUser();

                                    if (currentUser != null) readFromDatabase2();
                                    else authenticateAnonymously2();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.canScrollVertically(1);
                }
            });
        }
    }

    //AUTENTICATE
    private void authenticateAnonymously1() {
        // The listener is tied to the activity. If sign-in fails, nothing is read and the progress
        // bar is hidden.
        mAuth.signInAnonymously().addOnCompleteListener(getActivity(), task -> {
            if (task.isSuccessful()) readFromDatabase1();
            else progressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Sign-in for a next page; on failure loading is set back to true so a later scroll can try
     * again.
     */
    private void authenticateAnonymously2() {
        mAuth.signInAnonymously().addOnCompleteListener(getActivity(), task -> {
            if (task.isSuccessful()) readFromDatabase2();
            else loading = true;
        });
    }

    //FIREBASE FIRST
    private void readFromDatabase1() {
        // Sets the reference that readFromDatabase2 pages from, so this method must run before any
        // next-page read.
        dbWallpapersNEW = FirebaseDatabase.getInstance().getReference("new_wallpapers");
        progressBar.setVisibility(View.VISIBLE);

        // Reads the first key only, once. A listener that stayed registered would add its items
        // again on every change under that key.
        dbWallpapersNEW.orderByKey().limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The result holds at most one movie key; its children are genders, and their
                // children are wallpapers with date, url, url_mini and down fields.
                if (dataSnapshot.exists()) {
                    //PRIMER FOR
                    for (DataSnapshot movieSnapshot : dataSnapshot.getChildren()) {
                        //SEGUNDO FOR
                        for (DataSnapshot genderSnapshot : movieSnapshot.getChildren()) {

                            // A fresh batch for each gender, so each gender's wallpapers are
                            // reversed only among themselves.
                            List<Wallpaper> wallpapers = new ArrayList<>();
                            //TERCER FOR
                            for (DataSnapshot snapshot : genderSnapshot.getChildren()) {
                                String wallpaper_id = snapshot.getKey();
                                // Fields are read as strings; a missing child gives null, which
                                // goes into the Wallpaper as it is.
                                String wallpaper_date = snapshot.child("date").getValue(String.class);
                                String wallpaper_url = snapshot.child("url").getValue(String.class);
                                String wallpaper_url_mini = snapshot.child("url_mini").getValue(String.class);
                                String wallpaper_down = snapshot.child("down").getValue(String.class);
                                String wallpaper_gender = genderSnapshot.getKey();
                                String wallpaper_movie = movieSnapshot.getKey();

                                // Only the movie key is kept as the cursor, so the next query
                                // starts after this whole movie.
                                lastID = movieSnapshot.getKey();

                                Wallpaper wallpaper = new Wallpaper(wallpaper_id, wallpaper_date, wallpaper_url, wallpaper_url_mini, wallpaper_down, wallpaper_gender, wallpaper_movie);
                                wallpapers.add(wallpaper);
                            }
                            try {
                                // Adds the gender's wallpapers last key first: for keys a, b and c
                                // with 4 items already listed, c goes to position 4, b to 5 and a
                                // to 6.
                                for (int i = wallpapers.size() - 1; i >= 0; i--) {
                                    wallpapersList.add(wallpapers.get(i));
                                    // contadorItems equals the list size before each add, so the
                                    // notified position is the index just filled.
                                    adapter.notifyItemInserted(contadorItems);
                                    contadorItems++;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled first read only hides the progress bar; no items are added.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    //FIREBASE SECOND
    private void readFromDatabase2() {
        // The next page is the first movie key strictly after lastID, ordered by key as in the
        // first read.
        Query query = dbWallpapersNEW.orderByKey().startAfter(lastID).limitToFirst(1);
        progressBar.setVisibility(View.VISIBLE);

        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Same walk and ordering as the first read, with positions continuing from
                // contadorItems.
                if (dataSnapshot.exists()) {
                    //PRIMER FOR
                    for (DataSnapshot movieSnapshot : dataSnapshot.getChildren()) {
                        //SEGUNDO FOR
                        for (DataSnapshot genderSnapshot : movieSnapshot.getChildren()) {
                            List<Wallpaper> wallpapers = new ArrayList<>();
                            //TERCER FOR
                            for (DataSnapshot snapshot : genderSnapshot.getChildren()) {
                                String wallpaper_id = snapshot.getKey();
                                String wallpaper_date = snapshot.child("date").getValue(String.class);
                                String wallpaper_url = snapshot.child("url").getValue(String.class);
                                String wallpaper_url_mini = snapshot.child("url_mini").getValue(String.class);
                                String wallpaper_down = snapshot.child("down").getValue(String.class);
                                String wallpaper_gender = genderSnapshot.getKey();
                                String wallpaper_movie = movieSnapshot.getKey();

                                lastID = movieSnapshot.getKey();

                                Wallpaper wallpaper = new Wallpaper(wallpaper_id, wallpaper_date, wallpaper_url, wallpaper_url_mini, wallpaper_down, wallpaper_gender, wallpaper_movie);
                                wallpapers.add(wallpaper);
                            }
                            try {
                                for (int i = wallpapers.size() - 1; i >= 0; i--) {
                                    wallpapersList.add(wallpapers.get(i));
                                    adapter.notifyItemInserted(contadorItems);
                                    contadorItems++;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    // Paging is re-armed after a non-empty page and on a failed read. An empty
                    // result leaves loading false.
                    loading = true;
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                loading = true;
            }
        });
    }

    //CONEXION
    public boolean isNetworkAvailable() {
        // Dereferences getActivity(), so the fragment must be attached when this is called.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True when the system reports any active network.
        return activeNetworkInfo != null;
    }
}
