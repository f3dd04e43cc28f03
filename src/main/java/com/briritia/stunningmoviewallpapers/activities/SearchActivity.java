/*
 * Lets the user match typed text against a fixed in-memory table of titles, then loads the
 * matching wallpaper entries from Firebase Realtime Database into a grid. onCreate checks for a
 * network once. Offline, it only shows a notice. Online, it sets up the toolbar, the search field,
 * the column count, the adapter and the title-to-folder table. Each submitted query is folded to
 * plain letters and substring-matched against every title. Each hit becomes a one-time read of the
 * child keyed by that title under movies/<folder>, and callbacks append to the shared
 * collectionsList, using the searches counter to drop answers from an earlier submit.
 */
package com.briritia.stunningmoviewallpapers.activities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.adapters.MoviesAdapterSearch;
import com.briritia.stunningmoviewallpapers.models.Movie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SearchView calls the search listener on the main thread, and the Firebase Android SDK
 * delivers database callbacks there by default. So the fields below are read and written from one
 * thread, without locking, and a callback never runs in the middle of a submit.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Notice shown instead of the search screen when isNetworkAvailable reports no network while
     * onCreate runs. In that case it is the only content view this class makes visible, and
     * nothing in this class hides it again later.
     */
    TextView noInternet;
    /**
     * Spinner made visible at the start of each submit. The no-match branch, each matching
     * database callback and onCancelled hide it again. In the offline branch of onCreate it is
     * hidden straight away and never shown.
     */
    ProgressBar progressBar;
    /**
     * Grid of results. This field and the list, adapter and table below are only set up in the
     * online branch of onCreate, so they stay unset when the screen starts offline. The search
     * listener that uses them is also registered only in that branch, so they are never touched
     * while unset.
     */
    RecyclerView recyclerView;
    /**
     * The list handed to the adapter at setup. Each submit clears it and database callbacks append
     * to it, but the field is never reassigned. Every change therefore goes to the same object the
     * adapter was constructed with, and each change is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    List<Movie> collectionsList;
    /**
     * Reference to the folder of the most recent query built in the submit loop. It is overwritten
     * on every loop step, so after a submit with several matches it holds only the last folder.
     * Each listener is attached to the query built from it at that step, not to the field, so
     * earlier reads still complete.
     */
    DatabaseReference dbMovies;
    /**
     * Grid adapter. The list it shows is changed in place, so nothing reaches the grid until
     * notifyDataSetChanged is called on this object after a change.
     */
    MoviesAdapterSearch adapter;
    /**
     * Fixed lookup from a title, spelled as in the table, to the database folder that holds its
     * wallpapers. Several titles can share one folder. It is filled once per activity instance in
     * onCreate and only read afterwards, on each submit.
     */
    HashMap<String, String> movieDBList = new HashMap<String, String>();
    /**
     * Titles matched by the current submit, each with its folder. It is cleared at the start of
     * every submit. The database callbacks read a title's folder back from it when they build each
     * Movie, which is why stale answers must be dropped before they reach that lookup.
     */
    HashMap<String, String> moviesearchList = new HashMap<String, String>();
    /**
     * Counts the submitted searches, so that the answers to an earlier one are dropped.
     */
    int searches = 0;
    /**
     * Grid column count. It starts at 1 and the width check in onCreate can raise it to 2, 3 or 4;
     * nothing lowers it afterwards.
     */
    private int columnas = 1;
    /**
     * Full display width in physical pixels. It is read once in onCreate and only used to choose
     * the column count.
     */
    private int width;
    /**
     * Pull-to-refresh wrapper. Its refresh listener only stops the spinning indicator, so pulling
     * down neither reloads data nor repeats the last search.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Builds the whole screen in one pass. The network is checked only here, so a network lost or
     * regained later does not switch between the notice and the search screen; only a new activity
     * instance checks again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the first method call on that view would throw.
        setContentView(R.layout.activity_search);

        // The swipe layout is wired before the network check, so pulling down behaves the same on
        // the offline notice and on the search screen.
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh_items);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // new Handler() binds to the looper of the calling thread, here the main
                        // thread. A delay of 0 still queues the runnable behind work already
                        // waiting, so the indicator is stopped on a later turn of the main loop
                        // rather than inside the refresh callback itself.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The state is read again when the runnable runs, and
                                // setRefreshing(false) is only issued while the indicator is still
                                // showing.
                                if(mSwipeRefreshLayout.isRefreshing()){
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }, 0);
                    }
                }
        );
        // One color is given, so the refresh indicator uses that single color instead of cycling
        // through several.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));

        // Both views are needed by both branches of the check below, so they are looked up first.
        progressBar = findViewById(R.id.progress_bar);
        noInternet = findViewById(R.id.no_internet);

        // With no active network the search screen is never built. The toolbar, search field,
        // grid, adapter and title table are skipped, and no search listener exists for the
        // lifetime of this activity instance.
        if (!isNetworkAvailable()) {
            // The spinner is hidden and the notice shown; nothing in this branch retries the
            // check.
            progressBar.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);

        } else {
            // Online branch: every setup step for searching happens here, in this order, before
            // any submit can occur.
            noInternet.setVisibility(View.GONE);

            Toolbar toolbar = findViewById(R.id.toolbar);
            // The toolbar must be installed as the action bar before its navigation icon is styled
            // and its click listener set.
            SearchActivity.this.setSupportActionBar(toolbar);
            // getNavigationIcon is dereferenced directly, so the toolbar's layout or theme must
            // supply a navigation icon. SRC_IN keeps the icon's shape and replaces its colors with
            // white.
            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A navigation tap goes through the same back handling as the system Back
                    // action, which leaves this screen.
                    SearchActivity.this.onBackPressed();
                }
            });

            SearchView searchView = findViewById(R.id.searchView);
            // onActionViewExpanded opens the SearchView as if its icon had been tapped, so the
            // text field is shown and focused as soon as the screen appears.
            searchView.onActionViewExpanded();

            // Resources.getSystem() gives the device's display metrics rather than this window's,
            // so the value is the full screen width in pixels as reported when onCreate runs.
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
            // Each threshold is strict and a multiple of 1080 pixels. For example, a width of 1080
            // or 2160 keeps 1 column, 2560 gives 2, 3840 gives 3 and 5120 gives 4. A width of
            // exactly 4320 gives 3, because the first test is greater-than.
            if (width > 4320) {
                columnas = 4;
            } else if (width > 3240) {
                columnas = 3;
            } else if (width > 2160) {
                columnas = 2;
            }

            // The list is created before the adapter so that the adapter is built around this very
            // list. Later code only clears and appends to it.
            collectionsList = new ArrayList<>();
            recyclerView = findViewById(R.id.recycler_view);
            // Tells RecyclerView that its own size does not depend on adapter contents, so a data
            // change can relayout the items without re-measuring the grid itself.
            recyclerView.setHasFixedSize(true);
            // The span count comes from the width check above, and a GridLayoutManager built this
            // way scrolls vertically.
            recyclerView.setLayoutManager(new GridLayoutManager(this, columnas));

            adapter = new MoviesAdapterSearch(SearchActivity.this, collectionsList);
            // The adapter is attached while the list is still empty, so the grid stays blank until
            // the first search returns.
            recyclerView.setAdapter(adapter);

            //DB Names
            movieDBList.put("A Quiet Place", "083 A Quiet Place");
            // A later title can share an earlier title's folder, so both keys lead to the same
            // folder path. The search then asks that folder only for the child whose key is the
            // exact title, so each matched title yields only its own entry.
            movieDBList.put("A Quiet Place Part II", "083 A Quiet Place");
            // HashMap compares keys exactly. A put for a key already present replaces its folder,
            // so a title that appears more than once in this table ends up with the folder from
            // its last put.
            movieDBList.put("Jack Reacher", "085 Jack Reacher");
            movieDBList.put("Jack Reacher Never Go Back", "085 Jack Reacher");
            movieDBList.put("Peter Rabbit", "085 Peter Rabbit");
            movieDBList.put("Peter Rabbit 2 The Runaway", "085 Peter Rabbit");
            movieDBList.put("Sonic The Hedgehog", "086 Sonic The Hedgehog");
            movieDBList.put("Ready Player One", "087 Ready Player One");
            movieDBList.put("Edge of Tomorrow", "088 Edge of Tomorrow");
            movieDBList.put("Paddington", "089 Paddington");
            movieDBList.put("Paddington 2", "089 Paddington");
            movieDBList.put("Robin Hood", "090 Robin Hood");
            movieDBList.put("Robin Hood (Reboot)", "090 Robin Hood");
            movieDBList.put("Robin Hood Prince of Thieves", "090 Robin Hood");
            movieDBList.put("Top Gun", "091 Top Gun");
            movieDBList.put("Top Gun Maverick", "091 Top Gun");
            movieDBList.put("21 Jump Street", "092 21 Jump Street");
            movieDBList.put("22 Jump Street", "092 21 Jump Street");
            movieDBList.put("Magic Mike", "093 Magic Mike");
            movieDBList.put("Magic Mike XXL", "093 Magic Mike");
            // The exclamation mark is part of the key, and the query filter does not drop '!'. A
            // query typed without it still matches by substring, since the shorter text is
            // contained in the key.
            movieDBList.put("Mamma Mia!", "094 Mamma Mia!");
            movieDBList.put("Mamma Mia! Here We Go Again", "094 Mamma Mia!");
            // The key and the folder name need not share words. Searching for this key reads the
            // folder given here, and this table is the only place that ties the two together.
            movieDBList.put("Little Fockers", "094 Meet the Parents");
            movieDBList.put("Meet the Fockers", "094 Meet the Parents");
            movieDBList.put("Meet the Parents", "094 Meet the Parents");
            movieDBList.put("Sex and the City", "095 Sex and the City");
            movieDBList.put("Sex and the City 2", "095 Sex and the City");
            movieDBList.put("T2 Trainspotting", "096 Trainspotting");
            movieDBList.put("Trainspotting", "096 Trainspotting");
            movieDBList.put("Austin Powers International Man of Mystery", "097 Austin Powers");
            movieDBList.put("Austin Powers The Spy Who Shagged Me", "097 Austin Powers");
            movieDBList.put("Austin Powers in Goldmember", "097 Austin Powers");
            movieDBList.put("Bridget Jones Baby", "098 Bridget Jones");
            movieDBList.put("Bridget Jones Diary", "098 Bridget Jones");
            movieDBList.put("Bridget Jones The Edge of Reason", "098 Bridget Jones");
            movieDBList.put("Daddys Home", "099 Daddys Home");
            movieDBList.put("Daddys Home 2", "099 Daddys Home");
            movieDBList.put("National Treasure", "100 National Treasure");
            movieDBList.put("National Treasure Book of Secrets", "100 National Treasure");
            movieDBList.put("High School Musical", "101 High School Musical");
            movieDBList.put("High School Musical 2", "101 High School Musical");
            movieDBList.put("High School Musical 3 Senior Year", "101 High School Musical");
            // The puts are not in folder order, and order here has no effect, since a HashMap
            // keeps no insertion order and every use goes by key or by a full scan.
            movieDBList.put("Ted", "084 Ted");
            movieDBList.put("Ted 2", "084 Ted");
            movieDBList.put("Fifty Shades Darker", "068 Fifty Shades of Grey");
            movieDBList.put("Fifty Shades Freed", "068 Fifty Shades of Grey");
            movieDBList.put("Fifty Shades of Grey", "068 Fifty Shades of Grey");
            movieDBList.put("Journey 2 The Mysterious Island", "069 Journey");
            movieDBList.put("Journey to the Center of the Earth", "069 Journey");
            movieDBList.put("Clear and Present Danger", "070 Jack Ryan");
            movieDBList.put("Jack Ryan Shadow Recruit", "070 Jack Ryan");
            movieDBList.put("Patriot Games", "070 Jack Ryan");
            movieDBList.put("The Hunt for Red October", "070 Jack Ryan");
            movieDBList.put("The Sum of All Fears", "070 Jack Ryan");
            movieDBList.put("Kingsman The Golden Circle", "071 Kingsman");
            movieDBList.put("Kingsman The Secret Service", "071 Kingsman");
            movieDBList.put("The Kings Man", "071 Kingsman");
            movieDBList.put("Avatar", "072 Avatar");
            movieDBList.put("Detective Pikachu", "073 Pokemon");
            movieDBList.put("King Arthur", "074 King Arthur");
            movieDBList.put("King Arthur Legend of the Sword", "074 King Arthur");
            movieDBList.put("The Transporter", "075 Transporter");
            movieDBList.put("The Transporter Refueled", "075 Transporter");
            movieDBList.put("Transporter 2", "075 Transporter");
            movieDBList.put("Transporter 3", "075 Transporter");
            movieDBList.put("Sicario", "076 Sicario");
            movieDBList.put("Sicario Day of the Soldado", "076 Sicario");
            movieDBList.put("Mary Poppins", "077 Mary Poppins");
            movieDBList.put("Mary Poppins Returns", "077 Mary Poppins");
            movieDBList.put("Jaws", "078 Jaws");
            movieDBList.put("Jaws 2", "078 Jaws");
            movieDBList.put("Jaws 3-D", "078 Jaws");
            movieDBList.put("Jaws The Revenge", "078 Jaws");
            movieDBList.put("The Karate Kid", "079 The Karate Kid");
            // Keys with a suffix in parentheses are separate titles. A query for the shorter name
            // also matches them by substring, so a query of 'karate kid' matches all five keys
            // here and starts five reads of the same folder, one per exact key.
            movieDBList.put("The Karate Kid (Reboot)", "079 The Karate Kid");
            movieDBList.put("The Karate Kid Part II", "079 The Karate Kid");
            movieDBList.put("The Karate Kid Part III", "079 The Karate Kid");
            movieDBList.put("The Next Karate Kid", "079 The Karate Kid");
            movieDBList.put("10 Cloverfield Lane", "080 Cloverfield");
            movieDBList.put("Cloverfield", "080 Cloverfield");
            movieDBList.put("Cloverfield Paradox", "080 Cloverfield");
            // The number part repeats with a different name here too. The full string is the path
            // segment, so the number alone never selects a folder, and two folders sharing 080 are
            // different database nodes.
            movieDBList.put("Percy Jackson Sea of Monsters", "080 Percy Jackson");
            movieDBList.put("Percy Jackson and the Lightning Thief", "080 Percy Jackson");
            movieDBList.put("Rush Hour", "081 Rush Hour");
            movieDBList.put("Rush Hour 2", "081 Rush Hour");
            movieDBList.put("Rush Hour 3", "081 Rush Hour");
            movieDBList.put("Final Destination", "082 Final Destination");
            movieDBList.put("Final Destination 2", "082 Final Destination");
            movieDBList.put("Final Destination 3", "082 Final Destination");
            movieDBList.put("Final Destination 4", "082 Final Destination");
            movieDBList.put("Final Destination 5", "082 Final Destination");
            movieDBList.put("Space Jam", "082 Space Jam");
            movieDBList.put("Space Jam 2", "082 Space Jam");
            movieDBList.put("Insidious", "056 Insidious");
            movieDBList.put("Insidious Chapter 2", "056 Insidious");
            movieDBList.put("Insidious Chapter 3", "056 Insidious");
            movieDBList.put("Insidious The Last Key", "056 Insidious");
            movieDBList.put("Night at the Museum", "056 Night at the Museum");
            movieDBList.put("Night at the Museum Battle of the Smithsonian", "056 Night at the Museum");
            movieDBList.put("Night at the Museum Secret of the Tomb", "056 Night at the Museum");
            movieDBList.put("Kick-Ass", "057 Kick-Ass");
            movieDBList.put("Kick-Ass 2", "057 Kick-Ass");
            // Digit-only keys are matched like any other text. A query of '300' hits this key and
            // the next one, and also any other key containing those three characters.
            movieDBList.put("300", "058 300");
            movieDBList.put("300 Rise of an Empire", "058 300");
            movieDBList.put("Bad Boys", "059 Bad Boys");
            movieDBList.put("Bad Boys For Life", "059 Bad Boys");
            movieDBList.put("Bad Boys II", "059 Bad Boys");
            movieDBList.put("Independence Day", "060 Independence Day");
            movieDBList.put("Independence Day Resurgence", "060 Independence Day");
            movieDBList.put("Back to the Future", "061 Back to the Future");
            movieDBList.put("Back to the Future 2", "061 Back to the Future");
            movieDBList.put("Back to the Future 3", "061 Back to the Future");
            movieDBList.put("Clash of the Titans", "061 Clash of the Titans");
            movieDBList.put("Wrath of the Titans", "061 Clash of the Titans");
            movieDBList.put("Angels and Demons", "062 Robert Langdon");
            movieDBList.put("Inferno", "062 Robert Langdon");
            movieDBList.put("The Da Vinci Code", "062 Robert Langdon");
            movieDBList.put("The Mummy", "062 The Mummy");
            movieDBList.put("The Mummy (Reboot)", "062 The Mummy");
            movieDBList.put("The Mummy Returns", "062 The Mummy");
            movieDBList.put("The Mummy Tomb of the Dragon Emperor", "062 The Mummy");
            movieDBList.put("Angel Has Fallen", "063 Fallen");
            movieDBList.put("London Has Fallen", "063 Fallen");
            movieDBList.put("Olympus Has Fallen", "063 Fallen");
            movieDBList.put("Oceans 8", "063 Oceans");
            movieDBList.put("Oceans Eleven", "063 Oceans");
            movieDBList.put("Oceans Thirteen", "063 Oceans");
            movieDBList.put("Oceans Twelve", "063 Oceans");
            movieDBList.put("Alvin and the Chipmunks", "064 Alvin and the Chipmunks");
            movieDBList.put("Alvin and the Chipmunks Chipwrecked", "064 Alvin and the Chipmunks");
            movieDBList.put("Alvin and the Chipmunks The Road Chip", "064 Alvin and the Chipmunks");
            movieDBList.put("Alvin and the Chipmunks The Squeakquel", "064 Alvin and the Chipmunks");
            movieDBList.put("Pitch Perfect", "064 Pitch Perfect");
            movieDBList.put("Pitch Perfect 2", "064 Pitch Perfect");
            movieDBList.put("Pitch Perfect 3", "064 Pitch Perfect");
            movieDBList.put("Sherlock Holmes", "065 Sherlock Holmes");
            movieDBList.put("Sherlock Holmes A Game of Shadows", "065 Sherlock Holmes");
            movieDBList.put("The Chronicles of Narnia Prince Caspian", "066 The Chronicles of Narnia");
            movieDBList.put("The Chronicles of Narnia The Lion, the Witch and the Wardrobe", "066 The Chronicles of Narnia");
            movieDBList.put("The Chronicles of Narnia The Voyage of the Dawn Treader", "066 The Chronicles of Narnia");
            movieDBList.put("Glass", "067 Unbreakable");
            movieDBList.put("Split", "067 Unbreakable");
            movieDBList.put("Unbreakable", "067 Unbreakable");
            movieDBList.put("Indiana Jones and the Kingdom of the Crystal Skull", "043 Indiana Jones");
            movieDBList.put("Indiana Jones and the Last Crusade", "043 Indiana Jones");
            movieDBList.put("Indiana Jones and the Temple of Doom", "043 Indiana Jones");
            movieDBList.put("Raiders of the Lost Ark", "043 Indiana Jones");
            movieDBList.put("The Matrix", "044 The Matrix");
            movieDBList.put("The Matrix Reloaded", "044 The Matrix");
            movieDBList.put("The Matrix Resurrections", "044 The Matrix");
            movieDBList.put("The Matrix Revolutions", "044 The Matrix");
            movieDBList.put("Hitman", "045 Hitman");
            movieDBList.put("Hitman Agent 47", "045 Hitman");
            movieDBList.put("Now You See Me", "045 Now You See Me");
            movieDBList.put("Now You See Me 2", "045 Now You See Me");
            movieDBList.put("The First Purge", "046 The Purge");
            movieDBList.put("The Purge", "046 The Purge");
            movieDBList.put("The Purge Anarchy", "046 The Purge");
            movieDBList.put("The Purge Election Year", "046 The Purge");
            movieDBList.put("Jason Bourne", "047 Jason Bourne");
            movieDBList.put("The Bourne Identity", "047 Jason Bourne");
            movieDBList.put("The Bourne Legacy", "047 Jason Bourne");
            movieDBList.put("The Bourne Supremacy", "047 Jason Bourne");
            movieDBList.put("The Bourne Ultimatum", "047 Jason Bourne");
            movieDBList.put("The Hangover", "048 The Hangover");
            movieDBList.put("The Hangover Part II", "048 The Hangover");
            movieDBList.put("The Hangover Part III", "048 The Hangover");
            movieDBList.put("Sin City", "049 Sin City");
            movieDBList.put("Sin City A Dame to Kill For", "049 Sin City");
            movieDBList.put("Ghostbusters", "050 Ghostbusters");
            movieDBList.put("Ghostbusters (Reboot)", "050 Ghostbusters");
            movieDBList.put("Ghostbusters Afterlife", "050 Ghostbusters");
            movieDBList.put("Ghostbusters II", "050 Ghostbusters");
            // Matching lower-cases both sides, so a query of 'xxx' finds the three keys spelled
            // XXX. A single 'x' also finds every other key containing that letter in either case.
            movieDBList.put("XXX", "051 XXX");
            movieDBList.put("XXX Return of Xander Cage", "051 XXX");
            movieDBList.put("XXX State of the Union", "051 XXX");
            movieDBList.put("Snow White and the Huntsman", "052 The Huntsman");
            movieDBList.put("The Huntsman Winters War", "052 The Huntsman");
            movieDBList.put("Taken", "053 Taken");
            movieDBList.put("Taken 2", "053 Taken");
            movieDBList.put("Taken 3", "053 Taken");
            movieDBList.put("American Pie", "054 American Pie");
            movieDBList.put("American Pie 2", "054 American Pie");
            movieDBList.put("American Pie Presents Band Camp", "054 American Pie");
            movieDBList.put("American Pie Presents Beta House", "054 American Pie");
            movieDBList.put("American Pie Presents The Book of Love", "054 American Pie");
            movieDBList.put("American Pie Presents The Naked Mile", "054 American Pie");
            movieDBList.put("American Reunion", "054 American Pie");
            movieDBList.put("American Wedding", "054 American Pie");
            movieDBList.put("The Godfather", "055 The Godfather");
            movieDBList.put("The Godfather Part II", "055 The Godfather");
            movieDBList.put("The Godfather Part III", "055 The Godfather");
            movieDBList.put("Bride of Chucky", "033 Chucky");
            movieDBList.put("Childs Play", "033 Chucky");
            movieDBList.put("Childs Play (Remake)", "033 Chucky");
            movieDBList.put("Childs Play 2", "033 Chucky");
            movieDBList.put("Childs Play 3", "033 Chucky");
            movieDBList.put("Cult of Chucky", "033 Chucky");
            movieDBList.put("Curse of Chucky", "033 Chucky");
            movieDBList.put("Seed of Chucky", "033 Chucky");
            movieDBList.put("Jumanji", "034 Jumanji");
            movieDBList.put("Jumanji The Next Level", "034 Jumanji");
            movieDBList.put("Jumanji Welcome to the Jungle", "034 Jumanji");
            movieDBList.put("Lara Croft Tomb Raider", "035 Tomb Raider");
            // This key contains an en dash, and the filter leaves every dash alone. A query with
            // an ASCII hyphen at that spot does not match it, while a query that leaves the dash
            // out, such as 'Cradle of Life', does.
            movieDBList.put("Lara Croft Tomb Raider – The Cradle of Life", "035 Tomb Raider");
            movieDBList.put("Tomb Raider", "035 Tomb Raider");
            // A very short key is contained in many other titles once case is ignored. A query of
            // 'it' matches this key together with every key holding those two letters, such as
            // 'Hitman' or 'Titanic', and each match gets its own database read.
            movieDBList.put("It", "036 It");
            movieDBList.put("It Chapter Two", "036 It");
            movieDBList.put("Maze Runner The Death Cure", "037 The Maze Runner");
            movieDBList.put("Maze Runner The Scorch Trials", "037 The Maze Runner");
            movieDBList.put("The Maze Runner", "037 The Maze Runner");
            movieDBList.put("Hellboy", "038 Hellboy");
            movieDBList.put("Hellboy (Reboot)", "038 Hellboy");
            movieDBList.put("Hellboy The Golden Army", "038 Hellboy");
            movieDBList.put("Robocop", "039 Robocop");
            movieDBList.put("Robocop (Reboot)", "039 Robocop");
            movieDBList.put("Robocop 2", "039 Robocop");
            movieDBList.put("Robocop 3", "039 Robocop");
            movieDBList.put("A Good Day to Die Hard", "040 Die Hard");
            movieDBList.put("Die Hard", "040 Die Hard");
            movieDBList.put("Die Hard 2", "040 Die Hard");
            movieDBList.put("Die Hard with a Vengeance", "040 Die Hard");
            movieDBList.put("Live Free or Die Hard", "040 Die Hard");
            movieDBList.put("First Blood", "041 Rambo");
            movieDBList.put("Rambo", "041 Rambo");
            movieDBList.put("Rambo First Blood Part II", "041 Rambo");
            movieDBList.put("Rambo III", "041 Rambo");
            movieDBList.put("Rambo Last Blood", "041 Rambo");
            movieDBList.put("GI Joe Retaliation", "042 GI Joe");
            movieDBList.put("GI Joe The Rise of Cobra", "042 GI Joe");
            movieDBList.put("Snake Eyes GI Joe Origins", "042 GI Joe");
            movieDBList.put("Teenage Mutant Ninja Turtles", "026 Teenage Mutant Ninja Turtles");
            movieDBList.put("Teenage Mutant Ninja Turtles (Reboot)", "026 Teenage Mutant Ninja Turtles");
            movieDBList.put("Teenage Mutant Ninja Turtles II The Secret of the Ooze", "026 Teenage Mutant Ninja Turtles");
            movieDBList.put("Teenage Mutant Ninja Turtles III", "026 Teenage Mutant Ninja Turtles");
            movieDBList.put("Teenage Mutant Ninja Turtles Out of the Shadows", "026 Teenage Mutant Ninja Turtles");
            movieDBList.put("The Twilight Saga Breaking Dawn – Part 1", "027 Twilight");
            movieDBList.put("The Twilight Saga Breaking Dawn – Part 2", "027 Twilight");
            movieDBList.put("The Twilight Saga Eclipse", "027 Twilight");
            movieDBList.put("The Twilight Saga New Moon", "027 Twilight");
            movieDBList.put("Twilight", "027 Twilight");
            movieDBList.put("Mad Max", "028 Mad Max");
            movieDBList.put("Mad Max Beyond Thunderdome", "028 Mad Max");
            movieDBList.put("Mad Max Fury Road", "028 Mad Max");
            movieDBList.put("Mad Max The Road Warrior", "028 Mad Max");
            movieDBList.put("Blade Runner", "029 Blade Runner");
            movieDBList.put("Blade Runner 2049", "029 Blade Runner");
            movieDBList.put("Annabelle", "030 The Conjuring Universe");
            movieDBList.put("Annabelle Comes Home", "030 The Conjuring Universe");
            movieDBList.put("Annabelle Creaction", "030 The Conjuring Universe");
            movieDBList.put("The Conjuring", "030 The Conjuring Universe");
            movieDBList.put("The Conjuring 2", "030 The Conjuring Universe");
            movieDBList.put("The Conjuring The Devil Made Me Do It", "030 The Conjuring Universe");
            movieDBList.put("The Curse of La Llorona", "030 The Conjuring Universe");
            movieDBList.put("The Nun", "030 The Conjuring Universe");
            movieDBList.put("Zombieland", "030 Zombieland");
            movieDBList.put("Zombieland Double Tap", "030 Zombieland");
            movieDBList.put("Allegiant", "031 Divergent");
            movieDBList.put("Divergent", "031 Divergent");
            movieDBList.put("Insurgent", "031 Divergent");
            movieDBList.put("Tron", "031 Tron");
            movieDBList.put("Tron Legacy", "031 Tron");
            movieDBList.put("Men in Black", "032 Men in Black");
            movieDBList.put("Men in Black 3", "032 Men in Black");
            movieDBList.put("Men in Black II", "032 Men in Black");
            movieDBList.put("Men in Black International", "032 Men in Black");
            movieDBList.put("Mission Impossible", "018 Mission Impossible");
            movieDBList.put("Mission Impossible Fallout", "018 Mission Impossible");
            movieDBList.put("Mission Impossible Ghost Protocol", "018 Mission Impossible");
            movieDBList.put("Mission Impossible II", "018 Mission Impossible");
            movieDBList.put("Mission Impossible III", "018 Mission Impossible");
            movieDBList.put("Mission Impossible Rogue Nation", "018 Mission Impossible");
            movieDBList.put("Battle for the Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("Beneath the Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("Conquest of the Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("Dawn of the Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("Escape from the Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("Rise of the Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("War for the Planet of the Apes", "019 Planet of the Apes");
            movieDBList.put("The Expendables", "020 The Expendables");
            movieDBList.put("The Expendables 2", "020 The Expendables");
            movieDBList.put("The Expendables 3", "020 The Expendables");
            movieDBList.put("Creed", "021 Rocky");
            movieDBList.put("Creed II", "021 Rocky");
            movieDBList.put("Rocky", "021 Rocky");
            movieDBList.put("Rocky Balboa", "021 Rocky");
            movieDBList.put("Rocky II", "021 Rocky");
            movieDBList.put("Rocky III", "021 Rocky");
            movieDBList.put("Rocky IV", "021 Rocky");
            movieDBList.put("Rocky V", "021 Rocky");
            movieDBList.put("John Wick", "022 John Wick");
            movieDBList.put("John Wick Chapter 2", "022 John Wick");
            movieDBList.put("John Wick Chapter 3 Parabellum", "022 John Wick");
            movieDBList.put("Jurassic Park", "023 Jurassic Park");
            movieDBList.put("Jurassic Park III", "023 Jurassic Park");
            movieDBList.put("Jurassic World", "023 Jurassic Park");
            movieDBList.put("Jurassic World Fallen Kingdom", "023 Jurassic Park");
            movieDBList.put("The Lost World Jurassic Park", "023 Jurassic Park");
            movieDBList.put("Godzilla", "024 MonsterVerse");
            movieDBList.put("Godzilla King of the Monsters", "024 MonsterVerse");
            movieDBList.put("Godzilla vs Kong", "024 MonsterVerse");
            movieDBList.put("Kong Skull Island", "024 MonsterVerse");
            movieDBList.put("Pacific Rim", "025 Pacific Rim");
            movieDBList.put("Pacific Rim Uprising", "025 Pacific Rim");
            movieDBList.put("Bumblebee", "015 Transformers");
            movieDBList.put("Transformers", "015 Transformers");
            movieDBList.put("Transformers Age of Extinction", "015 Transformers");
            movieDBList.put("Transformers Dark of the Moon", "015 Transformers");
            movieDBList.put("Transformers Revenge of the Fallen", "015 Transformers");
            movieDBList.put("Transformers The Last Knight", "015 Transformers");
            movieDBList.put("Resident Evil", "016 Resident Evil");
            movieDBList.put("Resident Evil Afterlife", "016 Resident Evil");
            movieDBList.put("Resident Evil Apocalypse", "016 Resident Evil");
            movieDBList.put("Resident Evil Extinction", "016 Resident Evil");
            movieDBList.put("Resident Evil Retribution", "016 Resident Evil");
            movieDBList.put("Resident Evil The Final Chapter", "016 Resident Evil");
            movieDBList.put("Resident Evil Welcome to Raccoon City", "016 Resident Evil");
            movieDBList.put("Terminator", "017 Terminator");
            movieDBList.put("Terminator 2 Judgment Day", "017 Terminator");
            movieDBList.put("Terminator 3 Rise of the Machines", "017 Terminator");
            movieDBList.put("Terminator Dark Fate", "017 Terminator");
            movieDBList.put("Terminator Genisys", "017 Terminator");
            movieDBList.put("Terminator Salvation", "017 Terminator");
            movieDBList.put("Alien", "014 Alien and Predator");
            movieDBList.put("Alien 3", "014 Alien and Predator");
            movieDBList.put("Alien Covenant", "014 Alien and Predator");
            movieDBList.put("Alien Resurrection", "014 Alien and Predator");
            movieDBList.put("Alien vs Predator", "014 Alien and Predator");
            movieDBList.put("Alien vs Predator Requiem", "014 Alien and Predator");
            movieDBList.put("Aliens", "014 Alien and Predator");
            movieDBList.put("Predator", "014 Alien and Predator");
            movieDBList.put("Predator 2", "014 Alien and Predator");
            movieDBList.put("Predators", "014 Alien and Predator");
            movieDBList.put("Prometheus", "014 Alien and Predator");
            movieDBList.put("The Predator", "014 Alien and Predator");
            movieDBList.put("Pirates of the Caribbean At Worlds End", "013 Pirates of the Caribbean");
            movieDBList.put("Pirates of the Caribbean Dead Mans Chest", "013 Pirates of the Caribbean");
            movieDBList.put("Pirates of the Caribbean Dead Men Tell No Tales", "013 Pirates of the Caribbean");
            movieDBList.put("Pirates of the Caribbean On Stranger Tides", "013 Pirates of the Caribbean");
            movieDBList.put("Pirates of the Caribbean The Curse of the Black Pearl", "013 Pirates of the Caribbean");
            movieDBList.put("The Hobbit An Unexpected Journey", "012 The Lord of the Rings");
            movieDBList.put("The Hobbit The Battle of the Five Armies", "012 The Lord of the Rings");
            movieDBList.put("The Hobbit The Desolation of Smaug", "012 The Lord of the Rings");
            movieDBList.put("The Lord of the Rings The Fellowship of the Ring", "012 The Lord of the Rings");
            movieDBList.put("The Lord of the Rings The Return of the King", "012 The Lord of the Rings");
            movieDBList.put("The Lord of the Rings The Two Towers", "012 The Lord of the Rings");
            movieDBList.put("The Hunger Games", "011 The Hunger Games");
            movieDBList.put("The Hunger Games Catching Fire", "011 The Hunger Games");
            movieDBList.put("The Hunger Games Mockingjay – Part 1", "011 The Hunger Games");
            movieDBList.put("The Hunger Games Mockingjay – Part 2", "011 The Hunger Games");
            movieDBList.put("Star Trek", "010 Star Trek");
            movieDBList.put("Star Trek Beyond", "010 Star Trek");
            movieDBList.put("Star Trek First Contact", "010 Star Trek");
            movieDBList.put("Star Trek Generations", "010 Star Trek");
            movieDBList.put("Star Trek II The Wrath of Khan", "010 Star Trek");
            movieDBList.put("Star Trek III The Search for Spock", "010 Star Trek");
            movieDBList.put("Star Trek IV The Voyage Home", "010 Star Trek");
            movieDBList.put("Star Trek Insurrection", "010 Star Trek");
            movieDBList.put("Star Trek Into Darkness", "010 Star Trek");
            movieDBList.put("Star Trek Nemesis", "010 Star Trek");
            movieDBList.put("Star Trek The Motion Picture", "010 Star Trek");
            movieDBList.put("Star Trek V The Final Frontier", "010 Star Trek");
            movieDBList.put("Star Trek VI The Undiscovered Country", "010 Star Trek");
            movieDBList.put("2 Fast 2 Furious", "009 The Fast and the Furious");
            movieDBList.put("F9", "009 The Fast and the Furious");
            // The ampersand passes through the filter unchanged. So 'fast furious' is contained in
            // none of these keys, while 'furious' matches every key that contains that word.
            movieDBList.put("Fast & Furious", "009 The Fast and the Furious");
            movieDBList.put("Fast & Furious 6", "009 The Fast and the Furious");
            movieDBList.put("Fast & Furious Presents Hobbs and Shaw", "009 The Fast and the Furious");
            movieDBList.put("Fast Five", "009 The Fast and the Furious");
            movieDBList.put("Furious 7", "009 The Fast and the Furious");
            movieDBList.put("The Fast and the Furious", "009 The Fast and the Furious");
            movieDBList.put("The Fast and the Furious Tokyo Drift", "009 The Fast and the Furious");
            movieDBList.put("The Fate of the Furious", "009 The Fast and the Furious");
            movieDBList.put("Fantastic Beasts The Crimes of Grindelwald", "008 Harry Potter");
            movieDBList.put("Fantastic Beasts and Where to Find Them", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Chamber of Secrets", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Deathly Hallows – Part 1", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Deathly Hallows – Part 2", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Goblet of Fire", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Half-Blood Prince", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Order of the Phoenix", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Philosophers Stone", "008 Harry Potter");
            movieDBList.put("Harry Potter and the Prisoner of Azkaban", "008 Harry Potter");
            movieDBList.put("A View to a Kill", "007 James Bond 007");
            movieDBList.put("Casino Royale", "007 James Bond 007");
            movieDBList.put("Casino Royale 1967", "007 James Bond 007");
            movieDBList.put("Diamonds Are Forever", "007 James Bond 007");
            movieDBList.put("Die Another Day", "007 James Bond 007");
            movieDBList.put("Dr No", "007 James Bond 007");
            movieDBList.put("For Your Eyes Only", "007 James Bond 007");
            movieDBList.put("From Russia with Love", "007 James Bond 007");
            movieDBList.put("GoldenEye", "007 James Bond 007");
            movieDBList.put("Goldfinger", "007 James Bond 007");
            movieDBList.put("Licence to Kill", "007 James Bond 007");
            movieDBList.put("Live and Let Die", "007 James Bond 007");
            movieDBList.put("Moonraker", "007 James Bond 007");
            movieDBList.put("Never Say Never Again", "007 James Bond 007");
            movieDBList.put("No Time to Die", "007 James Bond 007");
            movieDBList.put("Octopussy", "007 James Bond 007");
            movieDBList.put("On Her Majestys Secret Service", "007 James Bond 007");
            movieDBList.put("Quantum of Solace", "007 James Bond 007");
            movieDBList.put("Skyfall", "007 James Bond 007");
            movieDBList.put("Spectre", "007 James Bond 007");
            movieDBList.put("The Living Daylights", "007 James Bond 007");
            movieDBList.put("The Man with the Golden Gun", "007 James Bond 007");
            movieDBList.put("The Spy Who Loved Me", "007 James Bond 007");
            movieDBList.put("The World Is Not Enough", "007 James Bond 007");
            movieDBList.put("Thunderball", "007 James Bond 007");
            movieDBList.put("Tomorrow Never Dies", "007 James Bond 007");
            movieDBList.put("You Only Live Twice", "007 James Bond 007");
            movieDBList.put("Aladdin", "006 Disney Live-Action Remakes");
            movieDBList.put("Alice Through the Looking Glass", "006 Disney Live-Action Remakes");
            movieDBList.put("Alice in Wonderland", "006 Disney Live-Action Remakes");
            movieDBList.put("Beauty and the Beast", "006 Disney Live-Action Remakes");
            movieDBList.put("Christopher Robin", "006 Disney Live-Action Remakes");
            movieDBList.put("Cinderella", "006 Disney Live-Action Remakes");
            movieDBList.put("Cruella", "006 Disney Live-Action Remakes");
            movieDBList.put("Dumbo", "006 Disney Live-Action Remakes");
            movieDBList.put("Maleficent", "006 Disney Live-Action Remakes");
            movieDBList.put("Maleficent Mistress of Evil", "006 Disney Live-Action Remakes");
            movieDBList.put("Mulan", "006 Disney Live-Action Remakes");
            movieDBList.put("The Jungle Book", "006 Disney Live-Action Remakes");
            movieDBList.put("The Lion King", "006 Disney Live-Action Remakes");
            movieDBList.put("1917", "005 Other Movies");
            movieDBList.put("2012", "005 Other Movies");
            movieDBList.put("10000 BC", "005 Other Movies");
            movieDBList.put("A Beautiful Mind", "005 Other Movies");
            movieDBList.put("A Few Good Men", "005 Other Movies");
            movieDBList.put("A Nightmare on Elm Street", "005 Other Movies");
            movieDBList.put("A Star is Born", "005 Other Movies");
            movieDBList.put("AI Artificial Intelligence", "005 Other Movies");
            movieDBList.put("About Time", "005 Other Movies");
            movieDBList.put("After Earth", "005 Other Movies");
            movieDBList.put("Air Force One", "005 Other Movies");
            movieDBList.put("Alita Battle Angel", "005 Other Movies");
            movieDBList.put("American Beauty", "005 Other Movies");
            movieDBList.put("American Hustle", "005 Other Movies");
            movieDBList.put("American Made", "005 Other Movies");
            movieDBList.put("American Sniper", "005 Other Movies");
            movieDBList.put("Apollo 13", "005 Other Movies");
            movieDBList.put("Argo", "005 Other Movies");
            movieDBList.put("Armageddon", "005 Other Movies");
            movieDBList.put("Army of the Dead", "005 Other Movies");
            movieDBList.put("Arrival", "005 Other Movies");
            movieDBList.put("As Good as It Gets", "005 Other Movies");
            movieDBList.put("Assassins Creed", "005 Other Movies");
            movieDBList.put("Atomic Blonde", "005 Other Movies");
            movieDBList.put("Baby Driver", "005 Other Movies");
            movieDBList.put("Bad Teacher", "005 Other Movies");
            movieDBList.put("Battleship", "005 Other Movies");
            movieDBList.put("Baywatch", "005 Other Movies");
            movieDBList.put("Black Swan", "005 Other Movies");
            movieDBList.put("Bloodshot", "005 Other Movies");
            movieDBList.put("Bohemian Rhapsody", "005 Other Movies");
            movieDBList.put("Bridesmaids", "005 Other Movies");
            movieDBList.put("Bruce Almighty", "005 Other Movies");
            movieDBList.put("Captain Phillips", "005 Other Movies");
            movieDBList.put("Cast Away", "005 Other Movies");
            movieDBList.put("Catch Me If You Can", "005 Other Movies");
            movieDBList.put("Central Intelligence", "005 Other Movies");
            movieDBList.put("Charlie and the Chocolate Factory", "005 Other Movies");
            movieDBList.put("Charlies Angels", "005 Other Movies");
            movieDBList.put("Chicago", "005 Other Movies");
            movieDBList.put("Close Encounters of the Third Kind", "005 Other Movies");
            movieDBList.put("Collateral", "005 Other Movies");
            movieDBList.put("Coming to America", "005 Other Movies");
            movieDBList.put("Dances with Wolves", "005 Other Movies");
            movieDBList.put("Dangal", "005 Other Movies");
            movieDBList.put("Dark Shadows", "005 Other Movies");
            movieDBList.put("Death Note", "005 Other Movies");
            movieDBList.put("Deep Impact", "005 Other Movies");
            movieDBList.put("District 9", "005 Other Movies");
            movieDBList.put("Django Unchained", "005 Other Movies");
            movieDBList.put("Dolittle", "005 Other Movies");
            movieDBList.put("Dracula Untold", "005 Other Movies");
            movieDBList.put("Due Date", "005 Other Movies");
            movieDBList.put("Dune", "005 Other Movies");
            movieDBList.put("Dunkirk", "005 Other Movies");
            // Like 'It', this two-letter key is contained, case-insensitively, in many other
            // titles, so a query of 'et' returns this entry along with every title containing
            // 'et'.
            movieDBList.put("ET", "005 Other Movies");
            movieDBList.put("Elf", "005 Other Movies");
            movieDBList.put("Elysium", "005 Other Movies");
            movieDBList.put("Enchanted", "005 Other Movies");
            movieDBList.put("Eurovision Song Contest", "005 Other Movies");
            movieDBList.put("Everest", "005 Other Movies");
            movieDBList.put("Exodus Gods and Kings", "005 Other Movies");
            movieDBList.put("Ford vs Ferrari", "005 Other Movies");
            movieDBList.put("Forrest Gump", "005 Other Movies");
            movieDBList.put("Free Guy", "005 Other Movies");
            movieDBList.put("Friday the 13th", "005 Other Movies");
            movieDBList.put("Fury", "005 Other Movies");
            movieDBList.put("G-Force", "005 Other Movies");
            movieDBList.put("Game Night", "005 Other Movies");
            movieDBList.put("Geostorm", "005 Other Movies");
            movieDBList.put("Get Out", "005 Other Movies");
            movieDBList.put("Ghost", "005 Other Movies");
            movieDBList.put("Ghost in the Shell", "005 Other Movies");
            movieDBList.put("Gladiator", "005 Other Movies");
            movieDBList.put("Godzilla", "005 Other Movies");
            movieDBList.put("Gone Baby Gone", "005 Other Movies");
            movieDBList.put("Gone Girl", "005 Other Movies");
            movieDBList.put("Gone in 60 Seconds", "005 Other Movies");
            movieDBList.put("Gone with the Wind", "005 Other Movies");
            movieDBList.put("Gran Torino", "005 Other Movies");
            movieDBList.put("Gravity", "005 Other Movies");
            movieDBList.put("Grease", "005 Other Movies");
            movieDBList.put("Green Book", "005 Other Movies");
            movieDBList.put("Gullivers Travels", "005 Other Movies");
            movieDBList.put("Hacksaw Ridge", "005 Other Movies");
            movieDBList.put("Halloween", "005 Other Movies");
            movieDBList.put("Hancock", "005 Other Movies");
            movieDBList.put("Hansel and Gretel Witch Hunters", "005 Other Movies");
            movieDBList.put("Hercules", "005 Other Movies");
            movieDBList.put("Hitch", "005 Other Movies");
            movieDBList.put("Home Alone", "005 Other Movies");
            movieDBList.put("Hook", "005 Other Movies");
            movieDBList.put("Horrible Bosses", "005 Other Movies");
            movieDBList.put("How the Grinch Stole Christmas", "005 Other Movies");
            movieDBList.put("I Am Legend", "005 Other Movies");
            movieDBList.put("I Robot", "005 Other Movies");
            movieDBList.put("I Tonya", "005 Other Movies");
            movieDBList.put("Immortals", "005 Other Movies");
            movieDBList.put("Inception", "005 Other Movies");
            movieDBList.put("Inglourious Basterds", "005 Other Movies");
            movieDBList.put("Interstellar", "005 Other Movies");
            movieDBList.put("Into the Woods", "005 Other Movies");
            movieDBList.put("Jerry Maguire", "005 Other Movies");
            movieDBList.put("John Carter", "005 Other Movies");
            movieDBList.put("Jojo Rabbit", "005 Other Movies");
            movieDBList.put("Jungle Cruise", "005 Other Movies");
            movieDBList.put("King Kong", "005 Other Movies");
            movieDBList.put("Knight and Day", "005 Other Movies");
            movieDBList.put("Knives Out", "005 Other Movies");
            movieDBList.put("La La Land", "005 Other Movies");
            movieDBList.put("Les Miserables", "005 Other Movies");
            movieDBList.put("Liar Liar", "005 Other Movies");
            movieDBList.put("Life", "005 Other Movies");
            movieDBList.put("Life of Pi", "005 Other Movies");
            movieDBList.put("Little Women", "005 Other Movies");
            movieDBList.put("Logan Lucky", "005 Other Movies");
            movieDBList.put("Looper", "005 Other Movies");
            movieDBList.put("Love Actually", "005 Other Movies");
            movieDBList.put("Lucy", "005 Other Movies");
            movieDBList.put("Me Before You", "005 Other Movies");
            movieDBList.put("Mean Girls", "005 Other Movies");
            movieDBList.put("Minority Report", "005 Other Movies");
            movieDBList.put("Miss Peregrines Home for Peculiar Children", "005 Other Movies");
            movieDBList.put("Morning Glory", "005 Other Movies");
            movieDBList.put("Mortal Kombat", "005 Other Movies");
            movieDBList.put("Mr and Mrs Smith", "005 Other Movies");
            movieDBList.put("Mrs Doubtfire", "005 Other Movies");
            movieDBList.put("Murder on the Orient Express", "005 Other Movies");
            movieDBList.put("Need for Speed", "005 Other Movies");
            movieDBList.put("Neighbors", "005 Other Movies");
            movieDBList.put("Noah", "005 Other Movies");
            movieDBList.put("Notting Hill", "005 Other Movies");
            movieDBList.put("Oblivion", "005 Other Movies");
            movieDBList.put("Once Upon a Time in Hollywood", "005 Other Movies");
            movieDBList.put("Oz The Great and Powerful", "005 Other Movies");
            movieDBList.put("Paranormal Activity", "005 Other Movies");
            movieDBList.put("Passengers", "005 Other Movies");
            movieDBList.put("Pearl Harbor", "005 Other Movies");
            movieDBList.put("Pixels", "005 Other Movies");
            movieDBList.put("Power Rangers", "005 Other Movies");
            movieDBList.put("Pretty Woman", "005 Other Movies");
            movieDBList.put("Prince of Persia The Sands of Time", "005 Other Movies");
            movieDBList.put("Public Enemies", "005 Other Movies");
            movieDBList.put("Pulp Fiction", "005 Other Movies");
            movieDBList.put("Rain Man", "005 Other Movies");
            movieDBList.put("Rampage", "005 Other Movies");
            movieDBList.put("Real Steel", "005 Other Movies");
            movieDBList.put("Red", "005 Other Movies");
            movieDBList.put("Red Sparrow", "005 Other Movies");
            movieDBList.put("Rocketman", "005 Other Movies");
            movieDBList.put("Salt", "005 Other Movies");
            movieDBList.put("San Andreas", "005 Other Movies");
            movieDBList.put("Saving Private Ryan", "005 Other Movies");
            movieDBList.put("Saw", "005 Other Movies");
            movieDBList.put("Scary Movie", "005 Other Movies");
            movieDBList.put("Schindlers List", "005 Other Movies");
            movieDBList.put("Scream", "005 Other Movies");
            movieDBList.put("Seven", "005 Other Movies");
            movieDBList.put("Shooter", "005 Other Movies");
            movieDBList.put("Shutter Island", "005 Other Movies");
            movieDBList.put("Signs", "005 Other Movies");
            movieDBList.put("Silver Linings Playbook", "005 Other Movies");
            movieDBList.put("Skyscraper", "005 Other Movies");
            movieDBList.put("Slumdog Millionaire", "005 Other Movies");
            movieDBList.put("Southpaw", "005 Other Movies");
            movieDBList.put("Speed", "005 Other Movies");
            movieDBList.put("Spy", "005 Other Movies");
            movieDBList.put("Straight Outta Compton", "005 Other Movies");
            movieDBList.put("Sully Miracle on the Hudson", "005 Other Movies");
            movieDBList.put("Super 8", "005 Other Movies");
            movieDBList.put("Taxi", "005 Other Movies");
            movieDBList.put("Tenet", "005 Other Movies");
            movieDBList.put("The BFG", "005 Other Movies");
            movieDBList.put("The Blind Side", "005 Other Movies");
            movieDBList.put("The Bodyguard", "005 Other Movies");
            movieDBList.put("The Curious Case of Benjamin Button", "005 Other Movies");
            movieDBList.put("The Day After Tomorrow", "005 Other Movies");
            movieDBList.put("The Departed", "005 Other Movies");
            movieDBList.put("The Devil Wears Prada", "005 Other Movies");
            movieDBList.put("The Exorcist", "005 Other Movies");
            movieDBList.put("The Fault in Our Stars", "005 Other Movies");
            movieDBList.put("The Fugitive", "005 Other Movies");
            movieDBList.put("The Girl with the Dragon Tattoo", "005 Other Movies");
            movieDBList.put("The Golden Compass", "005 Other Movies");
            movieDBList.put("The Great Gatsby", "005 Other Movies");
            movieDBList.put("The Great Wall", "005 Other Movies");
            movieDBList.put("The Greatest Showman", "005 Other Movies");
            movieDBList.put("The Green Hornet", "005 Other Movies");
            movieDBList.put("The Green Mile", "005 Other Movies");
            movieDBList.put("The Hateful 8", "005 Other Movies");
            movieDBList.put("The Heat", "005 Other Movies");
            movieDBList.put("The Hitmans Bodyguard", "005 Other Movies");
            movieDBList.put("The Imitation Game", "005 Other Movies");
            movieDBList.put("The Kings Speech", "005 Other Movies");
            movieDBList.put("The Last Airbender", "005 Other Movies");
            movieDBList.put("The Last Samurai", "005 Other Movies");
            movieDBList.put("The Legend of Tarzan", "005 Other Movies");
            movieDBList.put("The Lone Ranger", "005 Other Movies");
            movieDBList.put("The Magnificent Seven", "005 Other Movies");
            movieDBList.put("The Martian", "005 Other Movies");
            movieDBList.put("The Mask", "005 Other Movies");
            movieDBList.put("The Meg", "005 Other Movies");
            movieDBList.put("The Notebook", "005 Other Movies");
            movieDBList.put("The Passion of the Christ", "005 Other Movies");
            movieDBList.put("The Proposal", "005 Other Movies");
            movieDBList.put("The Pursuit of Happyness", "005 Other Movies");
            movieDBList.put("The Revenant", "005 Other Movies");
            movieDBList.put("The Rock", "005 Other Movies");
            movieDBList.put("The Shape of Water", "005 Other Movies");
            movieDBList.put("The Sixth Sense", "005 Other Movies");
            movieDBList.put("The Social Network", "005 Other Movies");
            movieDBList.put("The Sorcerers Apprentice", "005 Other Movies");
            movieDBList.put("The Time Travelers Wife", "005 Other Movies");
            movieDBList.put("The Tourist", "005 Other Movies");
            movieDBList.put("The Village", "005 Other Movies");
            movieDBList.put("The Vow", "005 Other Movies");
            movieDBList.put("The Wandering Earth", "005 Other Movies");
            movieDBList.put("The Wolf of Wall Street", "005 Other Movies");
            movieDBList.put("There is Something About Mary", "005 Other Movies");
            movieDBList.put("Titanic", "005 Other Movies");
            movieDBList.put("Troy", "005 Other Movies");
            movieDBList.put("True Grit", "005 Other Movies");
            movieDBList.put("Twister", "005 Other Movies");
            movieDBList.put("Us", "005 Other Movies");
            movieDBList.put("Valerian and the City of a Thousand Planets", "005 Other Movies");
            movieDBList.put("Valkyrie", "005 Other Movies");
            movieDBList.put("Van Helsing", "005 Other Movies");
            movieDBList.put("Vanilla Sky", "005 Other Movies");
            movieDBList.put("Walk the Line", "005 Other Movies");
            movieDBList.put("Wanted", "005 Other Movies");
            movieDBList.put("War of the Worlds", "005 Other Movies");
            movieDBList.put("Warcraft", "005 Other Movies");
            movieDBList.put("We are the Millers", "005 Other Movies");
            movieDBList.put("Wedding Crashers", "005 Other Movies");
            movieDBList.put("White House Down", "005 Other Movies");
            movieDBList.put("Wonder", "005 Other Movies");
            movieDBList.put("World Invasion Battle Los Angeles", "005 Other Movies");
            movieDBList.put("World War Z", "005 Other Movies");
            movieDBList.put("Rogue One A Star Wars Story", "004 Star Wars");
            movieDBList.put("Solo A Star Wars Story", "004 Star Wars");
            movieDBList.put("Star Wars Episode I The Phantom Menace", "004 Star Wars");
            movieDBList.put("Star Wars Episode II Attack of the Clones", "004 Star Wars");
            movieDBList.put("Star Wars Episode III Revenge of the Sith", "004 Star Wars");
            movieDBList.put("Star Wars Episode IV A New Hope", "004 Star Wars");
            movieDBList.put("Star Wars Episode IX The Rise of Skywalker", "004 Star Wars");
            movieDBList.put("Star Wars Episode V The Empire Strikes Back", "004 Star Wars");
            movieDBList.put("Star Wars Episode VI Return of the Jedi", "004 Star Wars");
            movieDBList.put("Star Wars Episode VII The Force Awakens", "004 Star Wars");
            movieDBList.put("Star Wars Episode VIII The Last Jedi", "004 Star Wars");
            movieDBList.put("The Mandalorian", "004 Star Wars");
            movieDBList.put("A Bugs Life", "002 Animated Movies");
            movieDBList.put("Abominable", "002 Animated Movies");
            movieDBList.put("Aladdin", "002 Animated Movies");
            movieDBList.put("Bambi", "002 Animated Movies");
            movieDBList.put("Beauty and the Beast", "002 Animated Movies");
            movieDBList.put("Bee Movie", "002 Animated Movies");
            movieDBList.put("Big Hero 6", "002 Animated Movies");
            movieDBList.put("Bolt", "002 Animated Movies");
            movieDBList.put("Brave", "002 Animated Movies");
            movieDBList.put("Brother Bear", "002 Animated Movies");
            movieDBList.put("Cars", "002 Animated Movies");
            movieDBList.put("Cars 2", "002 Animated Movies");
            movieDBList.put("Cars 3", "002 Animated Movies");
            movieDBList.put("Chicken Little", "002 Animated Movies");
            movieDBList.put("Chicken Run", "002 Animated Movies");
            movieDBList.put("Cinderella", "002 Animated Movies");
            movieDBList.put("Cloudy with a Chance of Meatballs", "002 Animated Movies");
            movieDBList.put("Cloudy with a Chance of Meatballs 2", "002 Animated Movies");
            movieDBList.put("Coco", "002 Animated Movies");
            movieDBList.put("Despicable Me", "002 Animated Movies");
            movieDBList.put("Despicable Me 2", "002 Animated Movies");
            movieDBList.put("Despicable Me 3", "002 Animated Movies");
            movieDBList.put("Dinosaur", "002 Animated Movies");
            movieDBList.put("Disney Planes", "002 Animated Movies");
            movieDBList.put("Disneys A Christmas Carol", "002 Animated Movies");
            movieDBList.put("Doctor Seuss The Lorax", "002 Animated Movies");
            movieDBList.put("Dr Seuss The Grinch", "002 Animated Movies");
            movieDBList.put("Encanto", "002 Animated Movies");
            movieDBList.put("Epic", "002 Animated Movies");
            movieDBList.put("Ferdinand", "002 Animated Movies");
            movieDBList.put("Finding Dory", "002 Animated Movies");
            movieDBList.put("Finding Nemo", "002 Animated Movies");
            movieDBList.put("Frozen", "002 Animated Movies");
            movieDBList.put("Frozen II", "002 Animated Movies");
            movieDBList.put("Happy Feet", "002 Animated Movies");
            movieDBList.put("Hercules", "002 Animated Movies");
            movieDBList.put("Home", "002 Animated Movies");
            movieDBList.put("Horton Hears a Who", "002 Animated Movies");
            movieDBList.put("Hotel Transylvania", "002 Animated Movies");
            movieDBList.put("Hotel Transylvania 2", "002 Animated Movies");
            movieDBList.put("Hotel Transylvania 3 Summer Vacation", "002 Animated Movies");
            movieDBList.put("Hotel Transylvania 4", "002 Animated Movies");
            movieDBList.put("How to Train Your Dragon", "002 Animated Movies");
            movieDBList.put("How to Train Your Dragon 2", "002 Animated Movies");
            movieDBList.put("How to Train Your Dragon The Hidden World", "002 Animated Movies");
            movieDBList.put("Howls Moving Castle", "002 Animated Movies");
            movieDBList.put("Ice Age", "002 Animated Movies");
            movieDBList.put("Ice Age Collision Course", "002 Animated Movies");
            movieDBList.put("Ice Age Continental Drift", "002 Animated Movies");
            movieDBList.put("Ice Age Dawn of the Dinosaurs", "002 Animated Movies");
            movieDBList.put("Ice Age The Meltdown", "002 Animated Movies");
            movieDBList.put("Incredibles 2", "002 Animated Movies");
            movieDBList.put("Inside Out", "002 Animated Movies");
            movieDBList.put("Kung Fu Panda", "002 Animated Movies");
            movieDBList.put("Kung Fu Panda 2", "002 Animated Movies");
            movieDBList.put("Kung Fu Panda 3", "002 Animated Movies");
            movieDBList.put("Lilo and Stitch", "002 Animated Movies");
            movieDBList.put("Luca", "002 Animated Movies");
            movieDBList.put("Madagascar", "002 Animated Movies");
            movieDBList.put("Madagascar 3 Europes Most Wanted", "002 Animated Movies");
            movieDBList.put("Madagascar Escape 2 Africa", "002 Animated Movies");
            movieDBList.put("Megamind", "002 Animated Movies");
            movieDBList.put("Minions", "002 Animated Movies");
            movieDBList.put("Moana", "002 Animated Movies");
            movieDBList.put("Monsters Inc", "002 Animated Movies");
            movieDBList.put("Monsters University", "002 Animated Movies");
            movieDBList.put("Monsters vs Aliens", "002 Animated Movies");
            movieDBList.put("Mr Peabody and Sherman", "002 Animated Movies");
            movieDBList.put("Mulan", "002 Animated Movies");
            movieDBList.put("Ne Zha", "002 Animated Movies");
            movieDBList.put("Onward", "002 Animated Movies");
            movieDBList.put("Over the Hedge", "002 Animated Movies");
            movieDBList.put("Paw Patrol The Movie", "002 Animated Movies");
            movieDBList.put("Penguins of Madagascar", "002 Animated Movies");
            movieDBList.put("Peter Pan", "002 Animated Movies");
            movieDBList.put("Pinocchio", "002 Animated Movies");
            movieDBList.put("Pocahontas", "002 Animated Movies");
            movieDBList.put("Ponyo", "002 Animated Movies");
            movieDBList.put("Puss in Boots", "002 Animated Movies");
            movieDBList.put("Ralph Breaks The Internet", "002 Animated Movies");
            movieDBList.put("Rango", "002 Animated Movies");
            movieDBList.put("Ratatouille", "002 Animated Movies");
            movieDBList.put("Rio", "002 Animated Movies");
            movieDBList.put("Rio 2", "002 Animated Movies");
            movieDBList.put("Rise of the Guardians", "002 Animated Movies");
            movieDBList.put("Robots", "002 Animated Movies");
            movieDBList.put("Shark Tale", "002 Animated Movies");
            movieDBList.put("Shrek", "002 Animated Movies");
            movieDBList.put("Shrek 2", "002 Animated Movies");
            movieDBList.put("Shrek Forever After", "002 Animated Movies");
            movieDBList.put("Shrek the Third", "002 Animated Movies");
            movieDBList.put("Sing", "002 Animated Movies");
            movieDBList.put("Sing 2", "002 Animated Movies");
            movieDBList.put("Smallfoot", "002 Animated Movies");
            movieDBList.put("Smurfs The Lost Village", "002 Animated Movies");
            movieDBList.put("Soul", "002 Animated Movies");
            // Hyphens are not dropped from queries, so 'spider-man' matches the hyphenated keys
            // while 'spiderman' is contained in none of them.
            movieDBList.put("Spider-Man Into The Spider-Verse", "002 Animated Movies");
            movieDBList.put("Spirited Away", "002 Animated Movies");
            movieDBList.put("Tangled", "002 Animated Movies");
            movieDBList.put("Tarzan", "002 Animated Movies");
            movieDBList.put("The Addams Family", "002 Animated Movies");
            movieDBList.put("The Adventures of Tintin", "002 Animated Movies");
            movieDBList.put("The Angry Birds Movie", "002 Animated Movies");
            movieDBList.put("The Angry Birds Movie 2", "002 Animated Movies");
            movieDBList.put("The Boss Baby", "002 Animated Movies");
            movieDBList.put("The Boss Baby Family Business", "002 Animated Movies");
            movieDBList.put("The Croods", "002 Animated Movies");
            movieDBList.put("The Emoji Movie", "002 Animated Movies");
            movieDBList.put("The Good Dinosaur", "002 Animated Movies");
            movieDBList.put("The Hunchback of Notre Dame", "002 Animated Movies");
            movieDBList.put("The Incredibles", "002 Animated Movies");
            movieDBList.put("The Jungle Book", "002 Animated Movies");
            movieDBList.put("The LEGO Batman Movie", "002 Animated Movies");
            movieDBList.put("The LEGO Movie", "002 Animated Movies");
            movieDBList.put("The LEGO Movie 2", "002 Animated Movies");
            movieDBList.put("The LEGO Ninjago Movie", "002 Animated Movies");
            movieDBList.put("The Lion King", "002 Animated Movies");
            movieDBList.put("The Little Mermaid", "002 Animated Movies");
            movieDBList.put("The Peanuts Movie", "002 Animated Movies");
            movieDBList.put("The Polar Express", "002 Animated Movies");
            movieDBList.put("The Prince of Egypt", "002 Animated Movies");
            movieDBList.put("The Princess and the Frog", "002 Animated Movies");
            movieDBList.put("The Secret Life of Pets", "002 Animated Movies");
            movieDBList.put("The Secret Life of Pets 2", "002 Animated Movies");
            movieDBList.put("The Simpsons Movie", "002 Animated Movies");
            movieDBList.put("The Smurfs", "002 Animated Movies");
            movieDBList.put("The Smurfs 2", "002 Animated Movies");
            movieDBList.put("The SpongeBob Movie Sponge Out of Water", "002 Animated Movies");
            movieDBList.put("The Spongebob Movie Sponge On The Run", "002 Animated Movies");
            movieDBList.put("Toy Story", "002 Animated Movies");
            movieDBList.put("Toy Story 2", "002 Animated Movies");
            movieDBList.put("Toy Story 3", "002 Animated Movies");
            movieDBList.put("Toy Story 4", "002 Animated Movies");
            movieDBList.put("Trolls", "002 Animated Movies");
            movieDBList.put("Turbo", "002 Animated Movies");
            movieDBList.put("Up", "002 Animated Movies");
            movieDBList.put("WALL-E", "002 Animated Movies");
            movieDBList.put("Weathering with You", "002 Animated Movies");
            movieDBList.put("Who Framed Roger Rabbit", "002 Animated Movies");
            movieDBList.put("Wreck-It Ralph", "002 Animated Movies");
            movieDBList.put("Your Name", "002 Animated Movies");
            movieDBList.put("Zootopia", "002 Animated Movies");
            movieDBList.put("Aquaman", "003 DC Comics");
            movieDBList.put("Batman", "003 DC Comics");
            movieDBList.put("Batman Begins", "003 DC Comics");
            movieDBList.put("Batman Forever", "003 DC Comics");
            movieDBList.put("Batman Returns", "003 DC Comics");
            movieDBList.put("Batman V Superman", "003 DC Comics");
            movieDBList.put("Batman and Robin", "003 DC Comics");
            movieDBList.put("Birds of Prey", "003 DC Comics");
            movieDBList.put("Black Adam", "003 DC Comics");
            movieDBList.put("Constantine", "003 DC Comics");
            movieDBList.put("Green Lantern", "003 DC Comics");
            movieDBList.put("Joker", "003 DC Comics");
            movieDBList.put("Justice League", "003 DC Comics");
            movieDBList.put("Man of Steel", "003 DC Comics");
            movieDBList.put("Shazam!", "003 DC Comics");
            movieDBList.put("Suicide Squad", "003 DC Comics");
            movieDBList.put("Superman", "003 DC Comics");
            movieDBList.put("Superman II", "003 DC Comics");
            movieDBList.put("Superman III", "003 DC Comics");
            movieDBList.put("Superman IV The Quest for Peace", "003 DC Comics");
            movieDBList.put("Superman Returns", "003 DC Comics");
            movieDBList.put("The Batman", "003 DC Comics");
            movieDBList.put("The Dark Knight", "003 DC Comics");
            movieDBList.put("The Dark Knight Rises", "003 DC Comics");
            movieDBList.put("The Flash", "003 DC Comics");
            movieDBList.put("The Suicide Squad", "003 DC Comics");
            movieDBList.put("V for Vendetta", "003 DC Comics");
            movieDBList.put("Watchmen", "003 DC Comics");
            movieDBList.put("Wonder Woman", "003 DC Comics");
            movieDBList.put("Wonder Woman 1984", "003 DC Comics");
            movieDBList.put("Ant-Man", "001 Marvel");
            movieDBList.put("Ant-Man and the Wasp", "001 Marvel");
            movieDBList.put("Avengers Age of Ultron", "001 Marvel");
            movieDBList.put("Avengers Endgame", "001 Marvel");
            movieDBList.put("Avengers Infinity War", "001 Marvel");
            movieDBList.put("Black Panther", "001 Marvel");
            movieDBList.put("Black Widow", "001 Marvel");
            movieDBList.put("Blade", "001 Marvel");
            movieDBList.put("Blade II", "001 Marvel");
            movieDBList.put("Blade Trinity", "001 Marvel");
            movieDBList.put("Captain America Civil War", "001 Marvel");
            movieDBList.put("Captain America The First Avenger", "001 Marvel");
            movieDBList.put("Captain America The Winter Soldier", "001 Marvel");
            movieDBList.put("Captain Marvel", "001 Marvel");
            movieDBList.put("Daredevil", "001 Marvel");
            movieDBList.put("Dark Phoenix", "001 Marvel");
            movieDBList.put("Deadpool", "001 Marvel");
            movieDBList.put("Deadpool 2", "001 Marvel");
            movieDBList.put("Doctor Strange", "001 Marvel");
            movieDBList.put("Elektra", "001 Marvel");
            movieDBList.put("Eternals", "001 Marvel");
            movieDBList.put("Fantastic Four", "001 Marvel");
            movieDBList.put("Fantastic Four (Reboot)", "001 Marvel");
            movieDBList.put("Fantastic Four Rise of the Silver Surfer", "001 Marvel");
            movieDBList.put("Ghost Rider", "001 Marvel");
            movieDBList.put("Ghost Rider Spirit of Vengeance", "001 Marvel");
            movieDBList.put("Guardians of the Galaxy", "001 Marvel");
            movieDBList.put("Guardians of the Galaxy Vol 2", "001 Marvel");
            movieDBList.put("Hulk", "001 Marvel");
            movieDBList.put("Iron Man", "001 Marvel");
            movieDBList.put("Iron Man 2", "001 Marvel");
            movieDBList.put("Iron Man 3", "001 Marvel");
            movieDBList.put("Logan", "001 Marvel");
            movieDBList.put("Morbius", "001 Marvel");
            movieDBList.put("Punisher War Zone", "001 Marvel");
            movieDBList.put("Shang-Chi and the Legend of the Ten Rings", "001 Marvel");
            movieDBList.put("Spider-Man", "001 Marvel");
            movieDBList.put("Spider-Man 2", "001 Marvel");
            movieDBList.put("Spider-Man 3", "001 Marvel");
            movieDBList.put("Spider-Man Far From Home", "001 Marvel");
            movieDBList.put("Spider-Man Homecoming", "001 Marvel");
            movieDBList.put("Spider-Man No Way Home", "001 Marvel");
            movieDBList.put("The Amazing Spider-Man", "001 Marvel");
            movieDBList.put("The Amazing Spider-Man 2", "001 Marvel");
            movieDBList.put("The Avengers", "001 Marvel");
            movieDBList.put("The Incredible Hulk", "001 Marvel");
            movieDBList.put("The New Mutants", "001 Marvel");
            movieDBList.put("The Punisher", "001 Marvel");
            movieDBList.put("The Wolverine", "001 Marvel");
            movieDBList.put("Thor", "001 Marvel");
            movieDBList.put("Thor Love and Thunder", "001 Marvel");
            movieDBList.put("Thor Ragnarok", "001 Marvel");
            movieDBList.put("Thor The Dark World", "001 Marvel");
            movieDBList.put("Venom", "001 Marvel");
            movieDBList.put("Venom Let There Be Carnage", "001 Marvel");
            movieDBList.put("X-Men", "001 Marvel");
            movieDBList.put("X-Men Apocalypse", "001 Marvel");
            movieDBList.put("X-Men Days of Future Past", "001 Marvel");
            movieDBList.put("X-Men First Class", "001 Marvel");
            movieDBList.put("X-Men Origins Wolverine", "001 Marvel");
            movieDBList.put("X-Men The Last Stand", "001 Marvel");
            // The table is complete before the search listener below is registered, and both
            // happen inside onCreate, so no submit can ever see a half-filled map.
            movieDBList.put("X2", "001 Marvel");


            // Registered only in the online branch. When there is no network at start-up, this
            // screen never searches.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Previous results and matches are dropped before the new search runs, and the
                    // grid is told at once.
                    collectionsList.clear();
                    // Without this call, the grid would keep drawing the old items from a list
                    // that is now empty until the first callback of the new search arrives.
                    adapter.notifyDataSetChanged();
                    // The loop below walks this map's keys, so titles left over from the last
                    // submit would be queried again alongside the new matches.
                    moviesearchList.clear();
                    // Worked case: the first submit raises searches to 1 and its listeners capture
                    // 1. If a second submit raises it to 2 before those answers arrive, the first
                    // submit's callbacks compare 1 with 2 and return without touching the lists.
                    searches++;
                    // The value is copied into a final local because the anonymous listeners below
                    // can only capture effectively final locals. The copy keeps this submit's
                    // number while the field moves on.
                    final int search = searches;
                    // Shown for the whole search. It is hidden either by the no-match branch or by
                    // the first database callback of this search.
                    progressBar.setVisibility(View.VISIBLE);

                    //Character Filter
                    String query = "";
                    // The query is built one character at a time: accented vowels and ç are folded
                    // to base letters, the punctuation listed below is dropped, and everything
                    // else is kept as typed. For example, 'Café: Noël.' becomes 'Cafe Noel'.
                    for (int i = 0; i < s.length(); i++) {
                        // Each branch compares one char. Only the lower-case forms listed in these
                        // branches are folded; every other character reaches the final else.
                        if (s.charAt(i) == 'é' || s.charAt(i) == 'è' || s.charAt(i) == 'ê' || s.charAt(i) == 'ë') {
                            query += 'e';
                        } else if (s.charAt(i) == 'ó' || s.charAt(i) == 'ò' || s.charAt(i) == 'ô' || s.charAt(i) == 'ö') {
                            query += 'o';
                        } else if (s.charAt(i) == 'í' || s.charAt(i) == 'ì' || s.charAt(i) == 'î' || s.charAt(i) == 'ï') {
                            query += 'i';
                        } else if (s.charAt(i) == 'á' || s.charAt(i) == 'à' || s.charAt(i) == 'â' || s.charAt(i) == 'ä') {
                            query += 'a';
                        } else if (s.charAt(i) == 'ú' || s.charAt(i) == 'ù' || s.charAt(i) == 'û' || s.charAt(i) == 'ü') {
                            query += 'u';
                        } else if (s.charAt(i) == 'ý' || s.charAt(i) == 'ÿ') {
                            query += 'y';
                        } else if (s.charAt(i) == 'ç') {
                            // A one-character String is appended here instead of a char; the text
                            // in query comes out the same.
                            query += "c";
                        } else if (s.charAt(i) == ',' || s.charAt(i) == ':' || s.charAt(i) == '.' || s.charAt(i) == '/' || s.charAt(i) == ';' || String.valueOf(s.charAt(i)).equals("'")) {
                            // punctuation is dropped
                        } else {
                            // Spaces, digits, hyphens, dashes, '!', '&' and upper-case letters all
                            // pass through unchanged; case is handled only by the comparison
                            // below.
                            query += s.charAt(i);
                        }
                    }

                    // Linear scan of every title. HashMap iteration order is unspecified, so the
                    // order of matches, and so of the database reads, does not follow the table
                    // above. If the filtered query is empty, for instance when only punctuation
                    // was typed, contains("") is true for every key and all titles match.
                    for (String movie : movieDBList.keySet()) {
                        // Case-insensitive substring test, so the query may sit anywhere in the
                        // title. For example, 'taken' matches 'Taken', 'Taken 2' and 'Taken 3',
                        // and 'aken' matches the same three.
                        if (movie.toLowerCase().contains(query.toLowerCase())) {
                            // Keyed by title, so a title enters at most once per submit, whatever
                            // its folder.
                            moviesearchList.put(movie, movieDBList.get(movie));
                        }
                    }

                    // An empty map means no title contained the query. Nothing is read from the
                    // database, and the grid stays empty after the clear above.
                    if (moviesearchList.isEmpty()) {
                        String noMatch = SearchActivity.this.getString(R.string.no_match_found);
                        // LENGTH_LONG uses the longer of the two standard toast durations for the
                        // no-match message.
                        Toast.makeText(SearchActivity.this, noMatch, Toast.LENGTH_LONG).show();
                        // This branch starts no reads, so no callback will come to hide the
                        // spinner; it must be hidden here.
                        progressBar.setVisibility(View.GONE);

                    } else {
                        // One query per matched title. With n matches, n independent single reads
                        // are issued, and their callbacks may arrive in any order.
                        for (String queryMatch : moviesearchList.keySet()) {
                            // The path joins the fixed root with the whole folder string, spaces
                            // included, for example 'movies/005 Other Movies'.
                            dbMovies = FirebaseDatabase.getInstance().getReference("movies/" + moviesearchList.get(queryMatch));
                            // orderByKey().equalTo(title) limits the read to the child whose key
                            // is exactly the title, case and spacing included. A folder shared by
                            // several titles therefore returns only this one: under 'movies/078
                            // Jaws', the title 'Jaws 2' reads child 'Jaws 2' and nothing else.
                            dbMovies.orderByKey().equalTo(queryMatch)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        // The listener hears once. One that stayed registered
                                        // would append the entry to collectionsList again every
                                        // time the matched key changes in the database.
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            // An answer to an earlier search is dropped, since the
                                            // lists now hold a later one.
                                            if (search != searches) {
                                                // Returning here also leaves the spinner alone. The
                                                // later submit has already shown it, and that
                                                // submit's own callbacks or its no-match branch
                                                // decide when it goes away.
                                                return;
                                            }
                                            // When no child under the folder has this exact key,
                                            // the snapshot does not exist. Nothing is added, and
                                            // the progress bar is hidden.
                                            if (dataSnapshot.exists()) {
                                                // Child keys under one node are unique, so with
                                                // equalTo on the key this loop runs at most once.
                                                for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                                                    // The child's key is the matched title itself, the
                                                    // same string as queryMatch.
                                                    String name = dsp.getKey();
                                                    // getValue(Long.class) is unboxed to a primitive
                                                    // long, so each matched child must store date as a
                                                    // number. A missing date yields null, and the
                                                    // unboxing throws.
                                                    long date = dsp.child("date").getValue(Long.class);
                                                    // url comes back null when the child has no url
                                                    // field, and that null is passed on to Movie
                                                    // unchanged.
                                                    String url = dsp.child("url").getValue(String.class);
                                                    // The folder is read from moviesearchList when the
                                                    // callback runs. The map still holds queryMatch,
                                                    // since answers to earlier searches are dropped
                                                    // above.
                                                    Movie movie = new Movie(name, date, url, moviesearchList.get(queryMatch));
                                                    // Entries are appended rather than placed in order,
                                                    // so the grid shows results in the order their
                                                    // callbacks arrive.
                                                    collectionsList.add(movie);
                                                }
                                                // A full refresh after each answer, so the grid
                                                // grows step by step as reads complete.
                                                adapter.notifyDataSetChanged();
                                                // Hidden on the first answer that has data, even
                                                // while other reads of the same submit are still
                                                // pending.
                                                progressBar.setVisibility(View.GONE);
                                            } else {
                                                // An empty answer still ends the spinner, the same
                                                // as a found one.
                                                progressBar.setVisibility(View.GONE);
                                            }
                                        }
                                        // A cancelled query, for example one refused by database
                                        // rules, adds nothing and hides the progress bar.
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    }

                    // false lets the SearchView run its own default submit handling after this
                    // listener; the search itself has already been started above.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Typing alone starts nothing; a search runs only on submit. false leaves any
                    // suggestion handling to the SearchView.
                    return false;
                }

            });
        }
    }

    /**
     * Reports whether the system has an active default network at all. Any non-null NetworkInfo
     * counts and its connection state is not read, so the answer says a network is present, not
     * that a request will reach the database.
     */
    public boolean isNetworkAvailable() {
        // The system service is taken from the application context, so the manager is not tied to
        // this activity instance.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the call needs
        // the ACCESS_NETWORK_STATE permission declared in the manifest.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
