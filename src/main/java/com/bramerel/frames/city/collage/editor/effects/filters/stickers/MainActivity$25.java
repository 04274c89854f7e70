/*
 * Puts a loaded app-install ad into nativeAdDialog: the placeholder is made visible and a newly
 * inflated install_ad view is filled by populateAppInstallAdView.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class MainActivity$25 implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private final MainActivity activity;

    MainActivity$25(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        FrameLayout frameLayout = (FrameLayout) this.activity.nativeAdDialog.findViewById(R.id.fl_adplaceholder);
        frameLayout.setVisibility(View.VISIBLE);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) this.activity.getLayoutInflater().inflate(R.layout.install_ad, null);
        this.activity.populateAppInstallAdView(nativeAppInstallAd, adView);
        // Removing the old children first keeps a single ad view in the placeholder after later
        // loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
