/*
 * Click handler for downloadable frame slot 9. It stores 9 in frameIndex. If frameFile9 exists, it
 * shows the stored PNG and an ad. Otherwise it starts MainActivity$DownloadImageFromInternet when
 * isInternetPresent is set and swaps thumbImage9 to thumb30, or it shows a toast asking for a
 * connection.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.BitmapFactory;
import android.os.Build;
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
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        try {
            // Set before the branch because the stored file name below is built from frameIndex.
            this.parent.activity.frameIndex = 9;
            if (this.parent.activity.frameFile9.exists()) {
                // The path is rebuilt here rather than taken from frameFile9, so both must name
                // the same file; with index 9 the name ends in "/output9.png". outputPath is
                // joined to the storage root with no separator, so it must begin with "/".
                this.parent.activity.frameView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + this.parent.activity.outputPath + "/output" + this.parent.activity.frameIndex + ".png"));
                this.parent.activity.showLoadedAd();
            } else if (MainActivity.isInternetPresent) {
                try {
                    // showLoadedAd is not called on this branch; only the stored-file branch shows
                    // an ad.
                    new MainActivity$DownloadImageFromInternet(this.parent.activity).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The thumbnail is switched right after execute() returns.
                    this.parent.activity.thumbImage9.setImageResource(R.drawable.thumb30);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                Toast.makeText(this.parent.activity.getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Outside the try, so the scroller closes on every path, including the offline toast and
        // any caught exception.
        this.parent.activity.scrollView.setVisibility(View.GONE);
        this.parent.activity.frameListShown = false;
    }
}
