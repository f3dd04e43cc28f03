/*
 * Builds SplashActivity from a launcher intent, moves the main looper's clock forward 1500 ms so
 * its delayed work runs, then builds HomeActivity from the intent the splash started. After idling
 * the looper it prints the adapter's item count and each attached row's saga name. Rows without
 * that text view print as "(banner)".
 */
package com.briritia.stunningmoviewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritia.stunningmoviewallpapers.activities.HomeActivity;
import com.briritia.stunningmoviewallpapers.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: starts the app under Robolectric as the launcher would, with the sample tree in
 * stubs/database.json, and prints what the home screen lists. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // idleFor runs only work due within 1500 ms. If the splash has started nothing by then,
        // getNextStartedActivity returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + "; started " + started.getComponent().getShortClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = home.findViewById(R.id.recycler_view);
        System.out.println(home.getTitle() + " lists " + list.getAdapter().getItemCount() + " sagas:");
        // getChildCount counts only the rows laid out on screen, so a long list prints just those,
        // while the line above reports the adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text_view_saga_name);
            System.out.println("  " + (name != null ? name.getText() : "(banner)"));
        }
    }
}
