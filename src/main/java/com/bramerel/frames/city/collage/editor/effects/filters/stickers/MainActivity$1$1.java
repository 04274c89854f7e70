/*
 * Ad listener for the activity's second interstitial, installed by MainActivity$1 once the first
 * interstitial fails to load; it reaches interstitial2 through the outer listener's activity
 * field.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

// Keeps reloading the fallback interstitial after it fails or is closed.
class MainActivity$1$1 extends AdListener {
    /**
     * Outer listener that created this one; its activity field is the only way this class reaches
     * interstitial2.
     */
    private MainActivity$1 parent;

    MainActivity$1$1(MainActivity$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // There is no delay or retry count, so each failed load at once requests another ad.
        this.parent.activity.interstitial2.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.parent.activity.interstitial2.loadAd(new AdRequest.Builder().build());
    }
}
