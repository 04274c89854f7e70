/*
 * Each button finishes this screen after starting the next one, so Back does not return to the
 * prompt.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Asks the user to rate the app. Rate stores isRated in myPrefs, so the back buttons stop asking,
 * and opens the app's store page; Later goes to the home screen.
 */
public class RateMe extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_me);
        findViewById(R.id.rate_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes the flag asynchronously, and the store page opens without waiting
                // for the write.
                getSharedPreferences("myPrefs", MODE_PRIVATE).edit().putBoolean("isRated", true).apply();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
                finish();
            }
        });
        findViewById(R.id.rate_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new HomeActivity rather than returning to an earlier one. Its onCreate
                // runs again, including the feed download when online.
                startActivity(new Intent(RateMe.this, HomeActivity.class));
                finish();
            }
        });
    }
}
