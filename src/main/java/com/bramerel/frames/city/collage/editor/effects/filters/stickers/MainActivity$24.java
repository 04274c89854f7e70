/*
 * If the Google Mobile Ads request fails, falls back to showAdMobAdvancedNative2. The error code
 * is ignored, and any exception is printed.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.google.android.gms.ads.AdListener;

class MainActivity$24 extends AdListener {
    private final MainActivity activity;

    MainActivity$24(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        try {
            this.activity.showAdMobAdvancedNative2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
