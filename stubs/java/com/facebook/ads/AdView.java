// Stand-in for the Facebook Audience Network SDK: a banner view that stays empty.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private String placementId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * size is ignored; the SDK's banner takes its height from it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** The listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** Does nothing: the ad never fills. */
    public void loadAd() {
    }
}
