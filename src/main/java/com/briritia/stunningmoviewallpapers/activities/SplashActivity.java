package com.briritia.stunningmoviewallpapers.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.briritia.stunningmoviewallpapers.R;

/** Waits a short time, shows the app open ad if available and starts the HomeActivity. */
public class SplashActivity extends AppCompatActivity {

    private static final String LOG_TAG = "SplashActivity";

    // Tick interval, in milliseconds
    private static final long INTERVAL = 500;

    // Counter start, in milliseconds
    private static final long COUNTER_TIME = 1500;

    // CountDownTimer expects it's input in milliseconds, but we would like to display the number of
    // remaining seconds to the user
    private long secondsRemaining;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        createTimer();  // Create the the countdown timer.

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the countdown ends opens nothing later.
        countDownTimer.cancel();
    }

    /** Create the countdown timer, which counts down to zero and show the app open ad. */
    private void createTimer() {
        countDownTimer = new CountDownTimer(COUNTER_TIME, INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 1499 ms gives 2 and 999 ms gives
                // 1.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {
                // The countdown has reached zero.
                secondsRemaining = 0;

                // Show the app open ad.
                Application application = getApplication();

                // If the application is not an instance of MyApplication, start the
                // HomeActivity without showing the app open ad.
                if (!(application instanceof MyApplication)) {
                    startMainActivity();
                    return;
                }



                ((MyApplication) application).showAdIfAvailable(
                        SplashActivity.this,
                        new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                // HomeActivity starts only after the listener reports that the ad
                                // step has completed.
                                startMainActivity();


                            }
                        });
            }


        };

        countDownTimer.start();
    }






    public void startMainActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing the splash screen means Back from HomeActivity does not return here.
        finish();
    }
}
