/*
 * Click handler for built-in frame w_1: it shows that drawable in frameView, closes the frame
 * scroller by hiding scrollView and clearing frameListShown, then calls showLoadedAd.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;

class MainActivity$12$1 implements View.OnClickListener {
    private MainActivity$12 parent;

    MainActivity$12$1(MainActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.frameView.setImageResource(R.drawable.w_1);
        this.parent.activity.scrollView.setVisibility(View.GONE);
        this.parent.activity.frameListShown = false;
        this.parent.activity.showLoadedAd();
    }
}
