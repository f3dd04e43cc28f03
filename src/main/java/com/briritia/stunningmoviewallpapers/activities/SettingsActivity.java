package com.briritia.stunningmoviewallpapers.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briritia.stunningmoviewallpapers.R;
import com.briritia.stunningmoviewallpapers.fragments.Settings_Frament;

import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {

    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Set a Toolbar to replace the ActionBar.
        toolbar = findViewById(R.id.sToolbar);
        setSupportActionBar(toolbar);

        // The toolbar must have a navigation icon, otherwise this throws.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Routes the toolbar arrow through the back dispatcher, so it behaves like the
                    // system back action.
                    getOnBackPressedDispatcher().onBackPressed();
                }
                catch (Exception ignored){ }
            }
        });

        //whether it's being restored from a previous state below code ensures that it does not overlap fragment
        if (findViewById(R.id.fragment_container) != null) {
            // After recreation the fragment manager restores the existing fragment, so adding a
            // new one here would stack a second copy on top.
            if (savedInstanceState != null) {
                return;
            }

            //below line of code Add a Home Page fragment to 'fragment_container'
            getSupportFragmentManager().beginTransaction().
                    add(R.id.fragment_container, new Settings_Frament()).commit();
        }
    }


}
