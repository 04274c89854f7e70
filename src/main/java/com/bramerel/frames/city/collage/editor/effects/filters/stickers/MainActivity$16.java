/*
 * Click handler that only dismisses exitDialog and does nothing else, so the activity itself stays
 * open.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;

class MainActivity$16 implements View.OnClickListener {
    private final MainActivity activity;

    MainActivity$16(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
    }
}
