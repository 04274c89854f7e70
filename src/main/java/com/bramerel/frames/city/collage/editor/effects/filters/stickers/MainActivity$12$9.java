package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Toast;

/**
 * Click handler for the thumbImage8 thumbnail. It uses output8.png, the same file frameFile8
 * names.
 */
class MainActivity$12$9 implements View.OnClickListener {
    private MainActivity$12 parent;

    MainActivity$12$9(MainActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        try {
            // frameIndex must be set before the path is built below, so the decoded file is
            // output8.png and matches the frameFile8 check.
            this.parent.activity.frameIndex = 8;
            if (this.parent.activity.frameFile8.exists()) {
                this.parent.activity.frameView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + this.parent.activity.outputPath + "/output"+  this.parent.activity.frameIndex + ".png"));
                this.parent.activity.showLoadedAd();
            } else if (MainActivity.isInternetPresent) {
                try {
                    // With no saved file and a connection, the download starts. Each step has its
                    // own catch, so a failed download still sets the thumb24 image.
                    new MainActivity$DownloadImageFromInternet(this.parent.activity).execute();
                } catch (Exception ex) {
                   ex.printStackTrace();
                }
                try {
                    this.parent.activity.thumbImage8.setImageResource(R.drawable.thumb24);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this.parent.activity.getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs on every path, including the toast and caught failures. The picker always
        // closes and frameListShown stays in step with it.
        this.parent.activity.scrollView.setVisibility(View.GONE);
        this.parent.activity.frameListShown = false;
    }
}
