package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Toast;

class MainActivity$12$10 implements View.OnClickListener {
    private MainActivity$12 parent;

    MainActivity$12$10(MainActivity$12 parent) {
        this.parent = parent;
    }

    // Shows the stored frame if it was downloaded already, otherwise downloads it.
    @Override
    @RequiresApi(api = 16)
    public void onClick(View v) {
        MainActivity mainActivity;
        try {
            // Set before the file check because the path below is built from it, here output9.png
            // under outputPath on external storage.
            this.parent.activity.frameIndex = 9;
            if (this.parent.activity.frameFile9.exists()) {
                this.parent.activity.frameView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + this.parent.activity.outputPath + "/output" + this.parent.activity.frameIndex + ".png"));
                this.parent.activity.showLoadedAd();
            } else if (MainActivity.isInternetPresent) {
                try {
                    // Starts only when the file is missing and isInternetPresent is set. No ad is
                    // shown on this path.
                    new MainActivity$DownloadImageFromInternet(this.parent.activity, (byte) 0).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Changed right after the download starts, even if starting it threw.
                    this.parent.activity.thumbImage9.setImageResource(2131165459);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                Toast.makeText(this.parent.activity.getApplicationContext(), "Please Connect to Internet", 1).show();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        mainActivity = this.parent.activity;
        // The frame list closes on every path, including offline and after errors.
        mainActivity.scrollView.setVisibility(8);
        this.parent.activity.frameListShown = false;
    }
}
