/*
 * Listener for the activity's primary interstitial. Closing that ad starts the next load of the
 * same ad. A failed load sets up interstitial2 with its own unit id, requests an ad for it and
 * attaches MainActivity$1$1, which keeps that ad loaded from then on.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class MainActivity$1 extends AdListener {
    final MainActivity activity;

    MainActivity$1(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    // When the main interstitial fails, switch to the second one.
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        try {
            // If setAdUnitId throws (the SDK lets the unit id be set only once), the catch
            // swallows it and the loadAd on the next line is skipped too.
            this.activity.interstitial2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            this.activity.interstitial2.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
        // Outside the try, so the listener is attached even when setup threw; each failure of the
        // first ad attaches a fresh instance.
        this.activity.interstitial2.setAdListener(new MainActivity$1$1(this));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Requests a new primary ad as soon as the shown one is dismissed, so one is pending
        // before the next show.
        this.activity.interstitial.loadAd(new AdRequest.Builder().build());
    }
}
