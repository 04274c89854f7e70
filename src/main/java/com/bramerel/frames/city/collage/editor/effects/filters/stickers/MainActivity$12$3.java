/*
 * Click handler for built-in frame w_3: it sets that drawable on frameView, hides scrollView and
 * clears frameListShown so the two stay in step, then calls showLoadedAd.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;

class MainActivity$12$3 implements View.OnClickListener {
    private MainActivity$12 parent;

    MainActivity$12$3(MainActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.frameView.setImageResource(R.drawable.w_3);
        this.parent.activity.scrollView.setVisibility(View.GONE);
        this.parent.activity.frameListShown = false;
        this.parent.activity.showLoadedAd();
    }
}
