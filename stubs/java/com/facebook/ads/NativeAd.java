// Stand-in for the Facebook Audience Network SDK: native ads never fill, so every asset is empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    private final String placementId;

    public NativeAd(Context context, String placementId) {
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

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public Image getAdIcon() {
        return null;
    }

    /**
     * Registers nothing, so no view gets the click handling the SDK attaches.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    /** Leaves the view as it is: there is never an image to show. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /** An image asset of a native ad. */
    public static class Image {
    }
}
