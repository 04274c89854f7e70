// Stand-in for the Facebook Audience Network SDK: ads never fill, so nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** The listener is never called. */
    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Does nothing: the ad never fills. */
    public void loadAd() {
    }

    /** Shows nothing and returns false, as no ad is ever loaded. */
    public boolean show() {
        return false;
    }
}
