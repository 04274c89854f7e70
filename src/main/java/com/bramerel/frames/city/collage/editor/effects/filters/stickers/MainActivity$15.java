/*
 * Click handler that sets flagQ to false and then finishes the activity, so the flag is already
 * cleared when finish() runs.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;

class MainActivity$15 implements View.OnClickListener {
    private final MainActivity activity;

    MainActivity$15(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.flagQ = false;
        this.activity.finish();
    }
}
