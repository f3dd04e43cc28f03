package com.briritia.stunningmoviewallpapers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.fragments.NewFragment;
import com.briritia.stunningmoviewallpapers.fragments.SagasFragment;

/**
 * The top screen: shows SagasFragment, and its menu switches to NewFragment and back or opens
 * SearchActivity and SettingsActivity.
 */
public class HomeActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Set a Toolbar to replace the ActionBar. It has no navigation icon: this is the top screen.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (findViewById(R.id.fragment_container) != null) {
            // After recreation the fragment manager restores the existing fragment.
            if (savedInstanceState != null) {
                return;
            }

            getSupportFragmentManager().beginTransaction().
                    add(R.id.fragment_container, new SagasFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sagas) {
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new SagasFragment()).commit();
        } else if (id == R.id.action_new) {
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new NewFragment()).commit();
        } else if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
