/*
 * Click handler that saves the composed picture and opens SaveActivity. With an image present it
 * closes every open panel, hides the edit handles on the tv_sticker array and on the itemList
 * stickers, and renders frameLayout to a bitmap through getBitmapOfView. It then hands that bitmap
 * to createImageFromBitmap and starts SaveActivity with currentImagePath under the key "ss".
 * showLoadedAd runs at the end on both paths, including when no image was selected.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class MainActivity$11 implements View.OnClickListener {
    private MainActivity activity;

    MainActivity$11(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.bmp == null) {
            Toast.makeText(this.activity.getApplicationContext(), "Please Select Image", Toast.LENGTH_LONG).show();
        } else {
            try {
                if (this.activity.opacityShown) {
                    this.activity.opacitySeekBar.setVisibility(View.GONE);
                    this.activity.opacityButton.setVisibility(View.GONE);
                    this.activity.opacityShown = false;
                }
                if (this.activity.effectListShown) {
                    this.activity.thumbListView.setVisibility(View.GONE);
                    this.activity.effectListShown = false;
                }
                if (this.activity.frameListShown) {
                    this.activity.scrollView.setVisibility(View.GONE);
                    this.activity.frameListShown = false;
                }
                if (this.activity.thumbRecyclerShown) {
                    this.activity.thumbRecycler.setVisibility(View.GONE);
                    this.activity.thumbRecyclerShown = false;
                }
                if (this.activity.otherPanelShown) {
                }
                // Text stickers are hidden inside the same try as the panel closing, so an
                // exception here is printed and the save goes on with the image stickers and the
                // capture.
                for (int t = 0; t < MainActivity.tv_sticker.length; t++) {
                    MainActivity.tv_sticker[t].setControlItemsHidden(true);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Hide sticker handles so they are not captured in the saved image.
            for (StickerImageView sticker : (List<StickerImageView>) MainActivity.itemList) {
                sticker.setControlItemsHidden(true);
            }
            try {
                // A capture or write failure is ignored and SaveActivity still starts, with
                // currentImagePath as it stood before the click.
                this.activity.viewBitmap = this.activity.getBitmapOfView(this.activity.frameLayout);
                this.activity.createImageFromBitmap(this.activity.viewBitmap);
            } catch (Exception e) {
            }
            Intent i = new Intent(this.activity, SaveActivity.class);
            // Read after createImageFromBitmap returns, so SaveActivity gets the path as it stands
            // once that call has run.
            i.putExtra("ss", this.activity.currentImagePath);
            this.activity.startActivity(i);
        }
        // Outside the if/else, so the ad is requested even when the toast asked the user to pick
        // an image.
        this.activity.showLoadedAd();
    }
}
