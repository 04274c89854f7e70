/*
 * If the Google Mobile Ads request fails, falls back to showExitAdMobAdvancedNative2. The error
 * code is ignored, and any exception from that call is printed.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.google.android.gms.ads.AdListener;

class MainActivity$18 extends AdListener {
    private final MainActivity activity;

    MainActivity$18(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        try {
            this.activity.showExitAdMobAdvancedNative2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
