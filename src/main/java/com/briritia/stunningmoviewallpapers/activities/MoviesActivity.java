/*
 * Shows one saga's wallpapers from Firebase Realtime Database under movies/<saga> in a grid,
 * loaded one page of columnas*8 entries at a time, with a full-row banner ad after every
 * columnas*8 wallpapers. onCreate checks for a network and sets up the toolbar, grid and adapter.
 * It then signs in anonymously if needed, and readFromDatabase1 loads the first page. Scrolling
 * near the end calls readFromDatabase2 for each further page, and the loading flag lets only one
 * page load at a time. Seven named sagas are paged by key in ascending order, and all others by
 * their date child, newest first. dbMovies, lastID, lastIDBool, lastAdFinal and contadorItems
 * carry state from one page to the next, so the first read must run before any later page.
 */
package com.briritia.stunningmoviewallpapers.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.adapters.MoviesAdapter;
import com.briritia.stunningmoviewallpapers.models.Movie;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MoviesActivity extends AppCompatActivity {

    /**
     * Gate for endless scroll. It is cleared when the next page is requested and set again only
     * after readFromDatabase2 has added that page, or the read or sign-in has failed, so only one
     * page is fetched at a time.
     */
    private boolean loading;

    /**
     * Staging buffer for one date-ordered page, which the query returns oldest first; it is copied
     * into moviesList in reverse so the newest wallpaper is shown first.
     */
    List<Movie> movies;
    /**
     * Backing list shared with MoviesAdapter, holding Movie entries and AdView banners mixed in
     * display order; after the first page it only grows.
     */
    List<Object> moviesList;
    List<Long> dates;

    TextView noInternet;
    ProgressBar progressBar;
    /**
     * Points at movies/<saga>; only readFromDatabase1 assigns it, so readFromDatabase2 depends on
     * the first read having run.
     */
    DatabaseReference dbMovies;
    RecyclerView recyclerView;

    MoviesAdapter adapter;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    ReviewManager manager;
    ReviewInfo reviewInfo;

    private int width;
    /**
     * Grid column count, 1 or 2 depending on screen width; page size and ad spacing are both
     * columnas*8 items, so 8 or 16.
     */
    private int columnas = 1;
    /**
     * Database child name taken from the intent; comparing it with the seven named sagas also
     * chooses key or date paging.
     */
    private String saga = "";
    /**
     * Paging cursor: the last key of the page for key-ordered sagas, or the oldest date of the
     * page as a decimal string for date-ordered ones.
     */
    String lastID = "";
    /**
     * Set once the current page's cursor date is recorded, so only the first (oldest) child sets
     * lastID; readFromDatabase2 clears it before each page.
     */
    boolean lastIDBool = false;
    /**
     * lastAd is the 1-based slot of the most recent ad, lastAdFinal is the slot the next page's ad
     * search starts from, and contadorItems is the running item count used as the insert position
     * for adapter notifications.
     */
    int lastAd=0,lastAdFinal=0,contadorItems=0;


    private String adUnit1= "ca-app-pub-0000000000000000/0000000000";


    /**
     * Main-thread handler for the swipe-refresh runnable; onDestroy removes its pending callbacks
     * so none runs on a destroyed activity.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the usable width in dp, which the adaptive banner size needs, by dividing pixels by
     * density; for example, 1080 px at density 2.75 gives 392 dp.
     */
    public int getAdWidth() {

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        float widthPixels = outMetrics.widthPixels;
        // On API 30+ use the window width, otherwise the display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            widthPixels =  getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }
        float density = outMetrics.density;

        return (int)(widthPixels / density);
    }

    /**
     * Builds a banner sized as an inline adaptive banner for the current width and starts its
     * request. When PersonalizedAds.isPersonalized is false, the request carries the AdMob npa=1
     * extra for non-personalized ads. The view is returned before loading finishes and goes into
     * moviesList as a grid item.
     */
    public AdView loadBannerAd(String adUnit) {

        AdView bannerAd = new AdView(MoviesActivity.this);

        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(MoviesActivity.this, getAdWidth());
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(adUnit);

        if (PersonalizedAds.isPersonalized){
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }
        else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            bannerAd.loadAd(adRequest);
        }


        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

            }

        });

        return bannerAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies);

        progressBar =  findViewById(R.id.progress_bar);
        noInternet = findViewById(R.id.no_internet);

        // With no active network, only the no-internet message is shown and none of the list,
        // toolbar or database setup runs.
        if(!isNetworkAvailable()){
            progressBar.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }
        else{

            noInternet.setVisibility(View.GONE);
            mSwipeRefreshLayout = findViewById(R.id.swiperefresh_items);
            // Pulling to refresh does not reload any data; the posted runnable only stops the
            // spinner.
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
                    }, 0);

                }
            });
            mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorPrimaryDark));
            progressBar.setVisibility(View.VISIBLE);

            saga = getIntent().getStringExtra("saga");

            //TOOLBAR
            Toolbar toolbar =  findViewById(R.id.toolbar);
            // Drops the first four characters of the saga name for the title, so '005 Other
            // Movies' becomes 'Other Movies'; the extra must be at least four characters long.
            toolbar.setTitle(saga.substring(4));
            setSupportActionBar(toolbar);
            Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                    catch (Exception ignored){ }

                }
            });
            //-------

            //COLUMNS DEPENDING ON SCREEN WIDTH
            width = Resources.getSystem().getDisplayMetrics().widthPixels;

            // Widths above 3240 px give two columns, and all other widths keep one; the 2160
            // branch sets the same value as the default.
            if (width > 4320) {
                columnas = 2;
            }
            else if (width > 3240) {
                columnas = 2;
            }
            else if (width > 2160) {
                columnas = 1;
            }

            SharedPreferences prefs = getSharedPreferences("MyPrefsFileWallpapersActivity", MODE_PRIVATE);
            // The flag is written before the review request, so the review flow is tried only on
            // the first opening of this screen, even if the request then fails.
            if (prefs.getBoolean("my_first_time_wallpapers_activity", true)) {
                //the app is being launched for first time, do something
                prefs.edit().putBoolean("my_first_time_wallpapers_activity", false).apply();

                // In-App Review
                manager = ReviewManagerFactory.create(this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(@NonNull Task<ReviewInfo> task) {
                        // Only a successful request launches the review flow; a failed request is
                        // not retried.
                        if (task.isSuccessful()) {
                            // We got the ReviewInfo object
                            reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(MoviesActivity.this, reviewInfo);
                            flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    reviewInfo = null;
                                }
                            });
                        }
                    }
                });
                // -------------------------------
            }
            //-------


            dates = new ArrayList<>();
            movies = new ArrayList<>();
            moviesList = new ArrayList<>();

            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true); //Optimization

            //Every (columnas*8+1)th item is an ad spanning the full row
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnas);

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {


                    // With columnas 1, positions 8, 17 and 26 satisfy (position+1)%9==0 and span
                    // the whole row; with columnas 2 the ad rows are at 16, 33 and so on. These
                    // are the slots where the read methods insert banners.
                    if ((position+1) % ((columnas*8)+1) == 0 && position != 0)
                    {
                        return columnas;
                    }
                    else
                    {
                        return 1;
                    }

                }
            });

            //GridLayout
            recyclerView.setLayoutManager(gridLayoutManager);

            //RecyclerView Adapter
            adapter = new MoviesAdapter(this,moviesList);
            recyclerView.setAdapter(adapter);

            //Initial load
            try {
                mAuth = FirebaseAuth.getInstance();
                currentUser = mAuth.getCurrentUser();

                // An existing session reads at once; otherwise an anonymous sign-in comes first,
                // and its callback starts the read.
                if (currentUser != null) {
                    readFromDatabase1();
                } else {
                    authenticateAnonymously1();
                }
            }
            catch (Exception ignored){}

            // Opens scroll paging once the initial read or sign-in has been started.
            loading = true;


            //Endless Scroll
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                int visibleItemCount, totalItemCount, pastVisiblesItems;

                @Override
                public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls are checked.
                    if (dy > 0) {
                        visibleItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getChildCount();
                        totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        pastVisiblesItems = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        // Fires when the last visible item is within 8 of the end; for example,
                        // first visible 6 plus 4 visible gives 10, which is at least 17-8 = 9 when
                        // 17 items are loaded.
                        if (loading && (visibleItemCount + pastVisiblesItems) >= (totalItemCount-8)) {

                            loading = false;


                            try {
                                // The session is checked again on each page, because the sign-in
                                // at startup may not have succeeded.
                                currentUser = mAuth.getCurrentUser();

                                if (currentUser != null) {
                                    readFromDatabase2();
                                }
                                else {
                                    authenticateAnonymously2();
                                }
                            }
                            catch (Exception ignored){}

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

    //ENDLESS SCROLL
    private void authenticateAnonymously1() {
        // On failure the spinner is hidden and nothing is loaded or retried.
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        readFromDatabase1();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * On failure, loading is set again so a later scroll can retry the sign-in and the read.
     */
    private void authenticateAnonymously2() {
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        readFromDatabase2();
                    } else {
                        loading = true;
                    }
                });
    }

    /**
     * Loads the first page into the empty adapter. The seven named sagas are ordered by key and
     * take the first columnas*8 entries; all others are ordered by the date child and take the
     * last columnas*8, which are the newest. Each child is expected to have a numeric date and a
     * url.
     */
    private void readFromDatabase1() {
        dbMovies = FirebaseDatabase.getInstance().getReference("movies").child(saga);

        Query query;
            if(saga.equalsIgnoreCase("005 Other Movies") || saga.equalsIgnoreCase("006 Other Movies 2") || saga.equalsIgnoreCase("007 Other Movies 3") || saga.equalsIgnoreCase("008 Other Movies 4") || saga.equalsIgnoreCase("010 Other Movies 5") || saga.equalsIgnoreCase("011 Other Movies 6") || saga.equalsIgnoreCase("002 Animated Movies")){
                query = dbMovies.orderByKey().limitToFirst((columnas * 8));
            }
            else{
                query = dbMovies.orderByChild("date").limitToLast((columnas * 8));
            }


        // The page is read once. A listener that stayed attached would add it again on every
        // change under this query.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    // Wallpapers ----------------

                        movies.clear();
                            for (DataSnapshot movieDataSnapshot : dataSnapshot.getChildren()) {

                                String movieId = movieDataSnapshot.getKey();
                                long date = movieDataSnapshot.child("date").getValue(Long.class);
                                String img = movieDataSnapshot.child("url").getValue(String.class);

                                Movie movie = new Movie(movieId,date,img,saga);

                                if(!saga.equalsIgnoreCase("005 Other Movies") && !saga.equalsIgnoreCase("006 Other Movies 2") && !saga.equalsIgnoreCase("007 Other Movies 3") && !saga.equalsIgnoreCase("008 Other Movies 4") && !saga.equalsIgnoreCase("010 Other Movies 5") && !saga.equalsIgnoreCase("011 Other Movies 6") && !saga.equalsIgnoreCase("002 Animated Movies")){
                                    // Children arrive in ascending date order, so the first child
                                    // gives the page's oldest date, which becomes the endBefore
                                    // cursor for the next page.
                                    if(!lastIDBool){
                                        lastID = Long.toString(date);
                                        lastIDBool = true;
                                    }
                                    movies.add(movie);
                                }
                                else{
                                    // Key-ordered children arrive in ascending key order, so after
                                    // the loop lastID holds the page's largest key for startAfter;
                                    // these entries are appended at once.
                                    lastID = movieId;
                                    moviesList.add(movie);
                                    adapter.notifyItemInserted(contadorItems);
                                    contadorItems++;
                                }

                            }

                        if(!saga.equalsIgnoreCase("005 Other Movies") && !saga.equalsIgnoreCase("006 Other Movies 2") && !saga.equalsIgnoreCase("007 Other Movies 3") && !saga.equalsIgnoreCase("008 Other Movies 4") && !saga.equalsIgnoreCase("010 Other Movies 5") && !saga.equalsIgnoreCase("011 Other Movies 6") && !saga.equalsIgnoreCase("002 Animated Movies")){
                            // Date-ordered entries are added newest first by walking the buffer
                            // backwards, so dates 10, 20, 30 are shown as 30, 20, 10.
                            moviesList.clear();

                            try{
                                for(int i = movies.size()-1; i >= 0;i--){

                                    moviesList.add(movies.get(i));
                                    adapter.notifyItemInserted(contadorItems);
                                    contadorItems++;
                                }
                            }
                            catch(Exception ignored){}

                        }

                    //ADDING ADS---
                    int pos = (columnas * 8) + 1;
                    try{
                        while ( pos < moviesList.size()+2) {

                        lastAd = pos;

                        AdView bannerAd = loadBannerAd(adUnit1);

                        moviesList.add(pos-1, bannerAd);
                        adapter.notifyItemInserted(pos-1);
                        contadorItems++;


                        pos += (columnas * 8) + 1;


                        }

                        // Remembered so that the next page's search for ad slots continues from
                        // this slot.
                        lastAdFinal = lastAd;

                            progressBar.setVisibility(View.GONE);

                    }
                    catch(Exception ignored){}


                } else {
                    // An empty result hides the spinner and leaves the grid empty.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Appends the next page after what is already shown, still taking columnas*8 entries. lastID
     * is the cursor: startAfter the last key for key-ordered sagas, or endBefore the oldest date
     * seen for date-ordered ones. Unlike the first read, this method does not clear moviesList. It
     * clears lastIDBool so the new page's oldest date replaces the cursor.
     */
    private void readFromDatabase2() {
        progressBar.setVisibility(View.VISIBLE);

        Query query;
        if(saga.equalsIgnoreCase("005 Other Movies") || saga.equalsIgnoreCase("006 Other Movies 2") || saga.equalsIgnoreCase("007 Other Movies 3") || saga.equalsIgnoreCase("008 Other Movies 4") || saga.equalsIgnoreCase("010 Other Movies 5") || saga.equalsIgnoreCase("011 Other Movies 6") || saga.equalsIgnoreCase("002 Animated Movies")){
            query = dbMovies.orderByKey().startAfter(lastID).limitToFirst((columnas * 8));
        }
        else{
            // The cursor is kept as a string and parsed to a number, because endBefore compares
            // the date values numerically.
            double last = Double.parseDouble(lastID);
            query = dbMovies.orderByChild("date").endBefore(last).limitToLast((columnas * 8));
            lastIDBool = false;
        }


        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    // Wallpapers ----------------

                    movies.clear();
                        for (DataSnapshot movieDataSnapshot : dataSnapshot.getChildren()) {

                            String movieId = movieDataSnapshot.getKey();
                            long date = movieDataSnapshot.child("date").getValue(Long.class);
                            String img = movieDataSnapshot.child("url").getValue(String.class);

                            Movie movie = new Movie(movieId,date,img,saga);

                            if(!saga.equalsIgnoreCase("005 Other Movies") && !saga.equalsIgnoreCase("006 Other Movies 2") && !saga.equalsIgnoreCase("007 Other Movies 3") && !saga.equalsIgnoreCase("008 Other Movies 4") && !saga.equalsIgnoreCase("010 Other Movies 5") && !saga.equalsIgnoreCase("011 Other Movies 6") && !saga.equalsIgnoreCase("002 Animated Movies")){
                                if(!lastIDBool){
                                    lastID = Long.toString(date);
                                    lastIDBool = true;
                                }

                                movies.add(movie);

                            }
                            else{
                                lastID = movieId;
                                moviesList.add(movie);
                                adapter.notifyItemInserted(contadorItems);
                                contadorItems++;
                            }

                        }

                        if(!saga.equalsIgnoreCase("005 Other Movies") && !saga.equalsIgnoreCase("006 Other Movies 2") && !saga.equalsIgnoreCase("007 Other Movies 3") && !saga.equalsIgnoreCase("008 Other Movies 4") && !saga.equalsIgnoreCase("010 Other Movies 5") && !saga.equalsIgnoreCase("011 Other Movies 6") && !saga.equalsIgnoreCase("002 Animated Movies")) {

                            try{
                            for (int i = movies.size() - 1; i >= 0; i--) {

                                moviesList.add(movies.get(i));
                                adapter.notifyItemInserted(contadorItems);
                                contadorItems++;
                            }
                        }
                            catch(Exception ignored){}

                    }

                    // Resumes ad placement one block after the last ad. Continuing the example, 8
                    // movies, 1 ad and 8 new movies make 17 items and lastAdFinal is 9. So pos 18
                    // < 19 puts an ad at index 17, matching the span lookup, and pos 27 ends the
                    // loop.
                    int pos = (columnas * 8) + lastAdFinal + 1;
                    int aumento = (columnas * 8) + 1;
                    try{
                        while ( pos < moviesList.size()+2) {

                            lastAd = pos;
                            AdView bannerAd = loadBannerAd(adUnit1);
                            moviesList.add(pos-1, bannerAd);
                            adapter.notifyItemInserted(pos-1);
                            contadorItems++;

                            pos += aumento;

                        }

                        lastAdFinal = lastAd;

                        progressBar.setVisibility(View.GONE);
                        // Scrolling is reopened here and on a failed read. An empty page leaves
                        // loading false, so no further pages are requested.
                        loading = true;
                    }
                    catch(Exception ignored){}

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

    //Internet Connection
    public boolean isNetworkAvailable (){

        // True when the system reports any active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null;
    }
}
