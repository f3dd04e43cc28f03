/*
 * Shows a grid of saga thumbnails read from the Realtime Database under sagas, with adaptive
 * banner ads placed as full-width rows. After a network check it picks the span count from the
 * screen width. It then refreshes an existing user's token, or signs in anonymously, and reads the
 * first columnas * 8 sagas by key. Each page appends sagas to the shared sagaList, stores the last
 * key in lastID, and inserts an AdView after each run of columnas * 8 sagas, with lastAdFinal
 * carrying the ad spacing across pages. Scrolling near the end asks for the next page with
 * startAfter(lastID), and the loading flag allows at most one such request at a time.
 */
package com.briritia.stunningmoviewallpapers.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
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
import com.briritia.stunningmoviewallpapers.activities.PersonalizedAds;
import com.briritia.stunningmoviewallpapers.adapters.SagasAdapter;
import com.briritia.stunningmoviewallpapers.models.Saga;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SagasFragment extends Fragment {

    private RecyclerView recyclerView;
    private int width;
    private SagasAdapter adapter;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private ProgressBar progressBar;
    private String adUnit1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Rows shown by the grid, with Saga items and AdView banners mixed in one list.
     */
    private List<Object> sagaList;
    /**
     * True while a next-page request may start; the scroll listener clears it, and the next-page
     * callbacks or a failed sign-in set it back.
     */
    private boolean loading;
    /**
     * Grid span count; it also sets the page size, columnas * 8, and the ad period, columnas * 8 +
     * 1.
     */
    private int columnas = 1;
    /**
     * Key of the last saga read; the next query starts strictly after it.
     */
    String lastID = "";
    /**
     * 1-based position of the latest ad inserted; it keeps its value when a page adds no ad.
     */
    int lastAd = 0;
    /**
     * lastAd as it stood at the end of the previous page; the next page's ad search starts one
     * period past it.
     */
    int lastAdFinal = 0;
    boolean lastIDBool = false;
    /**
     * Number of rows added so far, counting both sagas and ads.
     */
    int contadorItems = 0;
    private DatabaseReference dbSagas;

    TextView noInternet;

    ReviewManager manager;
    ReviewInfo reviewInfo;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any queued refresh runnable so it cannot run against the swipe layout of a view
        // that is gone.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    //ADMOB
    public int getAdWidth() {
        // Returns the ad width in dp: the window bounds on API 30 and up, otherwise the display's
        // pixel width, divided by density; for example, 1080 px at density 2.625 gives 411.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int adWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getActivity().getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidth = bounds.width();
        } else {
            adWidth = widthPixels;
        }
        float density = metrics.density;
        return (int) (adWidth / density);
    }

    //CARGAR ANUNCIO
    public AdView loadBannerAd(String adUnit) {
        // Builds a banner at the full ad width, starts its load, and returns the view so the
        // caller can place it in the list.
        AdView adView = new AdView(getActivity());
        // The ad SDK chooses the height for the current orientation at this width.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getActivity(), getAdWidth());
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnit);
        // Personalization follows the static flag in PersonalizedAds; when it is false, the npa
        // extra set to 1 requests non-personalized ads.
        if (PersonalizedAds.isPersonalized) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
        return adView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sagas, container, false);
    }

    @Override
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
            //PROGRESSBAR
            progressBar = view.findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.VISIBLE);


            //COLUMNAS Y ANCHO
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
            // The span count comes from the pixel width of the default display: above 3240 it is
            // 2, otherwise 1; for example, 3840 px gives 2 and 1440 px stays 1.
            if (width > 4320) {
                columnas = 2;
            } else if (width > 3240) {
                columnas = 2;
            } else if (width > 2160) {
                columnas = 1;
            }

            //RECYCLERVIEW
            recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columnas);
            // With columnas 2 the period is 17, so positions 16, 33 and 50 span both columns; with
            // columnas 1 every row already fills the width.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // ad rows take the full width of the grid
                    return (((position + 1) % ((columnas * 8) + 1)) == 0 && position != 0) ? columnas : 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);

            //ANUNCIOS
            sagaList = new ArrayList<>();
            // A recreated view starts a new list, so its positions, ads and cursor start anew too.
            contadorItems = 0;
            lastAd = 0;
            lastAdFinal = 0;
            lastID = "";
            adapter = new SagasAdapter(getActivity(), sagaList);
            recyclerView.setAdapter(adapter);


            //FIREBASE
            try {
                mAuth = FirebaseAuth.getInstance();
                currentUser = mAuth.getCurrentUser();

                if (currentUser != null) {
                    // An existing user's token is force-refreshed before the first read; if that
                    // fails, anonymous sign-in is tried instead.
                    currentUser.getIdToken(true).addOnSuccessListener(getTokenResult -> readFromDatabase1()).addOnFailureListener(e -> authenticateAnonymously1());
                } else {
                    authenticateAnonymously1();
                }
            } catch (Exception e) {
            }
            //ON SCROLL
            loading = true;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int visibleItemCount, totalItemCount, pastVisiblesItems;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (dy > 0) {

                        visibleItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getChildCount();
                        totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        pastVisiblesItems = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        if (loading) {
                            // Fires within 8 rows of the end: with 26 rows, first visible 12 and 6
                            // on screen, 18 >= 18 fires.
                            if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 8)) {
                                // Cleared before the request so later scroll events do not start a
                                // second one.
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
            if (task.isSuccessful()) {
                readFromDatabase1();
            } else {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sign-in for a next page; on failure loading is set back to true so a later scroll can try
     * again.
     */
    private void authenticateAnonymously2() {
        mAuth.signInAnonymously().addOnCompleteListener(getActivity(), task -> {
            if (task.isSuccessful()) {
                readFromDatabase2();
            } else {
                loading = true;
            }
        });
    }

    //FIREBASE FIRST
    private void readFromDatabase1() {
        // Sets the reference that readFromDatabase2 pages from, so this method must run first.
        dbSagas = FirebaseDatabase.getInstance().getReference("sagas");
        //QUERY DE SAGAS
        dbSagas.orderByKey().limitToFirst(columnas * 8).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snap : dataSnapshot.getChildren()) {
                        // Each direct child is a saga keyed by its id with a thumbnail field; the
                        // last key seen becomes the cursor.
                        String saga_id = snap.getKey();
                        String saga_thumbnail = snap.child("thumbnail").getValue(String.class);

                        lastID = saga_id;

                        Saga saga = new Saga(saga_id, saga_thumbnail);

                        sagaList.add(saga);
                        // Before any ad is inserted, contadorItems equals the list size, so the
                        // notified position is the row just appended.
                        adapter.notifyItemInserted(contadorItems);
                        contadorItems++;
                    }

                    //ANUNCIOS
                    int i;
                    try {
                        // The size is read again on each pass, because every ad grows the list.
                        // With columnas 1 and 8 sagas, i = 9 passes 9 < 10 and the ad lands at
                        // index 8; then i = 18 fails 18 < 11. With 7 sagas, 9 < 9 fails and no ad
                        // is added.
                        for (i = columnas * 8 + 1; i < sagaList.size() + 2; i += (columnas * 8 + 1)) { //aqui poner para cada cuantas imagenes
                            // When the fragment is detached no ad is built for that slot, but i
                            // still advances and lastAd keeps its earlier value.
                            if (getActivity() != null) {
                                lastAd = i;
                                AdView adView = loadBannerAd(adUnit1);

                                // The index is 0-based, so an ad at i - 1 sits at the same
                                // positions the span lookup makes full width.
                                sagaList.add(i - 1, adView);
                                adapter.notifyItemInserted(i - 1);

                                contadorItems++;
                            }
                        }
                        // Saved so the next page's ad search continues the same spacing.
                        lastAdFinal = lastAd;

                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled first read only hides the progress bar; no rows are added.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    //FIREBASE SECOND
    private void readFromDatabase2() {
        //QUERY DE SAGAS
        Query query = dbSagas.orderByKey().startAfter(lastID).limitToFirst(columnas * 8);
        // The query built above fetches the next columnas * 8 keys strictly after lastID, in key
        // order.
        progressBar.setVisibility(View.VISIBLE);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snap : dataSnapshot.getChildren()) {
                        String saga_id = snap.getKey();
                        String saga_thumbnail = snap.child("thumbnail").getValue(String.class);

                        lastID = saga_id;

                        Saga saga = new Saga(saga_id, saga_thumbnail);

                        sagaList.add(saga);
                        adapter.notifyItemInserted(contadorItems);
                        contadorItems++;
                    }

                    //ANUNCIOS
                    int i;
                    try {
                        // Continues the spacing from the last ad: with columnas 1, lastAdFinal 9
                        // and 8 new sagas the list holds 17 rows, so i = 18 passes 18 < 19 and the
                        // ad lands at index 17. A short page of 5 sagas gives 18 < 16, so no ad is
                        // added and lastAdFinal stays 9.
                        for (i = columnas * 8 + lastAdFinal + 1; i < sagaList.size() + 2; i += (columnas * 8 + 1)) { //aqui poner para cada cuantas imagenes
                            if (getActivity() != null) {
                                lastAd = i;
                                AdView adView = loadBannerAd(adUnit1);

                                sagaList.add(i - 1, adView);
                                adapter.notifyItemInserted(i - 1);

                                contadorItems++;
                            }
                        }
                        lastAdFinal = lastAd;

                        progressBar.setVisibility(View.GONE);
                        // Paging is re-armed here, after a non-empty page, and on a failed read.
                        // An empty result leaves loading false.
                        loading = true;
                    } catch (Exception e) {
                    }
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
