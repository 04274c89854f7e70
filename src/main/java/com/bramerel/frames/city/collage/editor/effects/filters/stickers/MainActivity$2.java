/*
 * com.facebook.ads listener that acts only on error: it then loads a Google Mobile Ads AdView from
 * the layout instead. Load, click and impression callbacks do nothing.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class MainActivity$2 implements AdListener {
    private final MainActivity activity;

    MainActivity$2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            // The view is looked up when the error arrives and kept in activity.adView. Any
            // exception from the lookup or the request is printed and dropped.
            this.activity.adView = (AdView) this.activity.findViewById(R.id.adView);
            this.activity.adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
