/*
 * Shows a grid of wallpapers for one saga and movie, read from Firebase Realtime Database in pages
 * ordered by key, with the largest keys at the top. onCreate checks connectivity, sizes the grid
 * from the screen width and wires the adapter. It then signs in anonymously if no user exists and
 * loads the first page through readFromDatabase1. A scroll listener asks readFromDatabase2 for
 * older pages, using lastID as the cursor, the loading flag as a gate and contadorItems as the
 * adapter insert position. It also preloads a rewarded ad into Global.rewardedAd, moving through
 * three ad units when a load fails.
 */
package com.briritia.stunningmoviewallpapers.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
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

public class WallpapersActivity extends AppCompatActivity {

    /**
     * Assigned only in readFromDatabase1, so readFromDatabase2 needs a first read to have run
     * before it builds its query from this reference.
     */
    DatabaseReference dbWallpapers;
    /**
     * Holds one page as Firebase returns it, in ascending key order, before it is copied in
     * reverse into wallpapersList.
     */
    List<Wallpaper> wallList;
    WallpapersAdapter adapter;
    /**
     * The list shared with the adapter; items are appended in descending key order, so its size
     * keeps pace with contadorItems.
     */
    List<Object> wallpapersList;
    RecyclerView recyclerView;
    TextView coming;
    ProgressBar progressBar;
    TextView noInternet;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    /**
     * Stays 2 for screens up to 1079 px wide; it also sets the page size, columnas*6.
     */
    private int columnas = 2;
    private int width;
    private String saga= "";
    private String movie= "";
    String date= "";
    private boolean loading;
    /**
     * Key of the smallest-keyed child of the latest page, used as the endBefore cursor for the
     * next, older page.
     */
    String lastID = "";
    /**
     * Set after the first child of a page is seen, so only that child's key becomes lastID;
     * readFromDatabase2 clears it before each query.
     */
    boolean lastIDBool = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter position for the next inserted item, counted across every page loaded.
     */
    int contadorItems = 0;

    /**
     * With no delay, the refresh spinner is dismissed on the next main-loop pass; a swipe does not
     * reload any data.
     */
    private static final long REFRESH_DELAY_MS = 0;
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    ReviewInfo reviewInfo;
    ReviewManager manager;

    private String adUnitRewarded1 = "ca-app-pub-0000000000000000/0000000001";
    private String adUnitRewarded2 = "ca-app-pub-0000000000000000/0000000002";
    private String adUnitRewarded3 = "ca-app-pub-0000000000000000/0000000003";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh runnable so it cannot touch the swipe layout after the
        // activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);

        mSwipeRefreshLayout = findViewById(R.id.swiperefresh_items);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, REFRESH_DELAY_MS);
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        progressBar = findViewById(R.id.progress_bar);
        noInternet = findViewById(R.id.no_internet);
        // Without a network the rest of setup is skipped, so the list, adapter, toolbar listener
        // and scroll listener are never created.
        if (!isNetworkAvailable()) {
            progressBar.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }else{
            noInternet.setVisibility(View.GONE);

            // Loads an ad only when none is already cached, starting from the first ad unit.
            if (Global.rewardedAd == null) {
                loadRewardedAd(adUnitRewarded1);
            }

            Intent intent = getIntent();
            saga = intent.getStringExtra("saga");
            movie = intent.getStringExtra("movie");
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(movie);
            setSupportActionBar(toolbar);
            // Throws if the toolbar has no navigation icon after setSupportActionBar; the icon is
            // tinted white otherwise.
            Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        getOnBackPressedDispatcher().onBackPressed();
                    }catch (Exception e) {
                    }
                }
            });

            // Physical screen width in pixels picks the column count: 720 px keeps 2, 1080 px
            // gives 3, 2560 px gives 3, 3840 px gives 4.
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
            if (width > 4320) {
                columnas = 4;
            } else if (width > 3240) {
                columnas = 4;
            } else if (width > 2160) {
                columnas = 3;
            } else if (width > 1079) {
                columnas = 3;
            }

            wallpapersList = new ArrayList<>();
            wallList = new ArrayList<>();
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(this, columnas));
            adapter = new WallpapersAdapter(WallpapersActivity.this, wallpapersList);
            recyclerView.setAdapter(adapter);
            coming = findViewById(R.id.comingsoon);

            // An existing user reads at once; otherwise the read waits for anonymous sign-in to
            // complete.
            try {
                mAuth = FirebaseAuth.getInstance();
                currentUser = mAuth.getCurrentUser();
                if (currentUser != null) {
                    readFromDatabase1();
                } else {
                    authenticateAnonymously1();
                }
            }catch (Exception e) {
            }

            // Lets the first downward scroll near the end request the second page.
            loading = true;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int visibleItemCount;
                int totalItemCount;
                int pastVisiblesItems;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if(dy > 0) { //Only when scroll down
                        visibleItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getChildCount();
                        totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        pastVisiblesItems = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        if (loading) {
                            // The trigger is 18 items before the end; with 18 items loaded the
                            // threshold is 0, so any downward scroll fires, while at 36 items
                            // visibleItemCount plus the first visible position must reach 18.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount -18) {
                                // Blocks further page requests until readFromDatabase2 delivers
                                // data, or the read or sign-in fails, and loading is set back to
                                // true. If no older page exists, it stays false and scrolling stops
                                // requesting more.
                                loading = false;

                                try {
                                    currentUser = mAuth.getCurrentUser();
                                    if (currentUser != null) {
                                        readFromDatabase2();
                                    } else {
                                        authenticateAnonymously2();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    recyclerView.canScrollVertically(1);
                }
            });
        }
    }

    /**
     * Builds a plain request when personalized ads are allowed, otherwise one carrying the AdMob
     * npa extra, then starts an asynchronous load.
     */
    public void loadRewardedAd(String adUnit) {
        AdRequest adRequest;
        if (PersonalizedAds.isPersonalized) {
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    // npa=1 requests non-personalized ads.
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        RewardedAd.load(this, adUnit,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Fall back to the next ad unit
                        try {
                            Global.rewardedAd = null;
                            // A failure on unit 1 tries unit 2, a failure on unit 2 tries unit 3,
                            // and a failure on unit 3 ends the chain with no cached ad.
                            if (adUnit.equals(adUnitRewarded1)) {
                                loadRewardedAd(adUnitRewarded2);
                            }else if (adUnit.equals(adUnitRewarded2)) {
                                loadRewardedAd(adUnitRewarded3);
                            }
                        }catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        try {
                            // onCreate checks this shared field and skips loading when an ad is
                            // already stored.
                            Global.rewardedAd = ad;
                        }catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Sign-in path for the first page; on failure only the spinner is hidden and nothing is read.
     */
    private void authenticateAnonymously1() {
        mAuth.signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                readFromDatabase1();
            } else {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sign-in path for later pages; on failure loading goes back to true so the next scroll can
     * retry.
     */
    private void authenticateAnonymously2() {
        mAuth.signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                readFromDatabase2();
            } else {
                loading = true;
            }
        });
    }

    private void readFromDatabase1() {
        // Reads the node at wallpapers/saga/movie; each child's key is the wallpaper id.
        dbWallpapers = FirebaseDatabase.getInstance().getReference("wallpapers").child(saga).child(movie);
        // limitToLast keeps the largest keys, e.g. 18 children when there are 3 columns, delivered
        // in ascending key order.
        Query query = dbWallpapers.orderByKey().limitToLast(columnas*6);

        progressBar.setVisibility(View.VISIBLE);
        coming.setVisibility(View.GONE);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    int i = 0;
                    coming.setVisibility(View.GONE);
                    wallList.clear();

                    for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                        String id = snapshot.getKey();
                        // Kept in a field and overwritten by each child, so afterwards it holds
                        // the last child's date.
                        date = snapshot.child("date").getValue(String.class);
                        String url = snapshot.child("url").getValue(String.class);
                        String urlMini = snapshot.child("url_mini").getValue(String.class);
                        String down = snapshot.child("down").getValue(String.class);

                        // The first child in ascending order has the smallest key of the page,
                        // which becomes the cursor for older pages.
                        if (!lastIDBool) {
                            lastID = id;
                            lastIDBool = true;
                        }

                        Wallpaper wallpaper = new Wallpaper(id, date, url, urlMini, down, movie, saga);

                        i++;
                        wallList.add(wallpaper);
                    }


                    // Keys k1, k2, k3 in wallList are added as k3, k2, k1, so the newest appears
                    // first.
                    wallpapersList.clear();
                    try {
                        for (int j = wallList.size() -1; j >= 0; j--) {
                            wallpapersList.add(wallList.get(j));
                            // contadorItems is the index the item just took in wallpapersList, so
                            // each notification matches one append.
                            adapter.notifyItemInserted(contadorItems);
                            contadorItems++;
                        }
                    }catch (Exception e) {
                    }

                    // i counts the children read; zero shows the coming-soon message.
                    if (i > 0) {
                        coming.setVisibility(View.GONE);


                    } else {
                        coming.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);

                } else {
                    // No node exists for this movie, so the coming-soon text replaces the spinner.
                    progressBar.setVisibility(View.GONE);
                    coming.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read hides the spinner and leaves the list as it was.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void readFromDatabase2() {
        // endBefore keeps only keys strictly below the cursor and limitToLast takes the nearest of
        // them, e.g. after a page q to z it returns the page that ends just before q.
        Query query = dbWallpapers.orderByKey().endBefore(lastID).limitToLast(columnas*6);

        progressBar.setVisibility(View.VISIBLE);
        // Cleared before the results arrive so the first child of the new page replaces lastID.
        lastIDBool = false;
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Only the page buffer is cleared; the adapter list keeps earlier pages and
                    // grows by this page.
                    wallList.clear();

                    for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                        String id = snapshot.getKey();
                        date = snapshot.child("date").getValue(String.class);
                        String url = snapshot.child("url").getValue(String.class);
                        String urlMini = snapshot.child("url_mini").getValue(String.class);
                        String down = snapshot.child("down").getValue(String.class);

                        if (!lastIDBool) {
                            lastID = id;
                            lastIDBool = true;
                        }

                        Wallpaper wallpaper = new Wallpaper(id, date, url, urlMini, down, movie, saga);

                        wallList.add(wallpaper);
                    }

                    try {
                        for (int j = wallList.size() -1; j >= 0; j--) {
                            wallpapersList.add(wallList.get(j));
                            adapter.notifyItemInserted(contadorItems);
                            contadorItems++;
                        }
                    }catch (Exception e) {
                    }

                    progressBar.setVisibility(View.GONE);
                    // Allows the next page request now that this page has been appended.
                    loading = true;

                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                // A failed read re-enables paging so a later scroll can retry with the same
                // cursor.
                loading = true;
            }
        });
    }

    /**
     * Checks only that the system reports an active network, not that it can reach the internet.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
