/*
 * Reads the promotion that HomeActivity's feed download left in static fields. With no package it
 * finishes before showing anything. Otherwise Picasso loads the image and the screen waits for one
 * of two taps.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The app's own full-screen promotion: the image of the first feed app not yet installed
 * (HomeActivity.pendingUrl). A tap on it opens that app's store page; Close closes the screen.
 * With nothing pending, as offline, it closes at once.
 */
public class FullScreenAd extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only pendingPackage is tested, the field the store link below needs.
        if (HomeActivity.pendingPackage == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_full_screen_ad);
        ImageView image = findViewById(R.id.ad_image);
        Picasso.with(this).load(HomeActivity.pendingUrl).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + HomeActivity.pendingPackage)));
                // Finishing after starting the store intent removes this screen from the back
                // stack, so Back does not return to it.
                finish();
            }
        });
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
