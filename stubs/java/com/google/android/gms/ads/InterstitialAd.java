// Stand-in for the Google Mobile Ads SDK: ads never fill, so there is never anything to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** Does nothing: the ad never fills. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Fixed false; the SDK's version reports true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
