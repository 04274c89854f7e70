/*
 * Click handler that opens and closes the effect thumbnail list in MainActivity. It does nothing
 * but show a toast until the static bmp holds an image. It then flips thumbListView between
 * visible and gone, records that in effectListShown, and closes the frame scroller, opacity
 * controls and thumbRecycler, clearing each flag. Finally it installs a vertical
 * LinearLayoutManager and has the activity fill the list through bindDataToAdapter. An exception
 * in any of these steps ends in the toast saying no effects were found.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

class MainActivity$10 implements View.OnClickListener {
    private MainActivity activity;

    MainActivity$10(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // bmp is static, so this reads the image last stored by any code that sets it; null means
        // no photo is chosen yet.
        if (MainActivity.bmp == null) {
            Toast.makeText(this.activity.getApplicationContext(), "Please Select Image", Toast.LENGTH_LONG).show();
            return;
        }
        // Looked up again on every click and stored on the activity, so other handlers that hide
        // the list, such as the save handler, use this reference.
        this.activity.thumbListView = (RecyclerView) this.activity.findViewById(R.id.effectList);
        try {
            // Toggle the effect list and hide the other panels.
            if (this.activity.effectListShown) {
                this.activity.thumbListView.setVisibility(View.GONE);
                this.activity.effectListShown = false;
            } else {
                this.activity.thumbListView.setVisibility(View.VISIBLE);
                this.activity.effectListShown = true;
            }
            if (this.activity.frameListShown) {
                this.activity.scrollView.setVisibility(View.GONE);
                this.activity.frameListShown = false;
            }
            if (this.activity.opacityShown) {
                this.activity.opacitySeekBar.setVisibility(View.GONE);
                this.activity.opacityButton.setVisibility(View.GONE);
                this.activity.opacityShown = false;
            }
            if (this.activity.thumbRecyclerShown) {
                this.activity.thumbRecycler.setVisibility(View.GONE);
                this.activity.thumbRecyclerShown = false;
            }
            if (this.activity.otherPanelShown) {
            }
            // The layout manager and adapter binding are redone on every click, including the
            // click that hides the list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.scrollToPosition(0);
            this.activity.thumbListView.setLayoutManager(layoutManager);
            this.activity.thumbListView.setHasFixedSize(true);
            // Called last, so the list is bound only after its layout manager is in place.
            this.activity.bindDataToAdapter();
        } catch (Exception e) {
            // Any failure above, including an exception inside bindDataToAdapter, lands here; the
            // visibility flags keep whatever values they held when it was thrown.
            Toast.makeText(this.activity.getApplicationContext(), "Sorry,no effects found", Toast.LENGTH_SHORT).show();
        }
    }
}
