/*
 * Video lifecycle callback whose only override passes onVideoEnd to the base class and adds no
 * behaviour.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.google.android.gms.ads.VideoController;

class MainActivity$27 extends VideoController.VideoLifecycleCallbacks {
    private MainActivity activity;

    MainActivity$27(MainActivity mainActivity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
