// Stand-in for the Google Mobile Ads SDK: no ad video ever plays.
package com.google.android.gms.ads;

public final class VideoController {

    /**
     * Dropped; the SDK's controller calls them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
