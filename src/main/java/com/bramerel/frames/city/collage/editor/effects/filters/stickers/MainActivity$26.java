/*
 * If the Google Mobile Ads request fails, calls showNativeAd instead. The error code is ignored,
 * and any exception is printed.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.google.android.gms.ads.AdListener;

class MainActivity$26 extends AdListener {
    private final MainActivity activity;

    MainActivity$26(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        try {
            this.activity.showNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
