/*
 * Click handler for downloadable frame slot 14. It records 14 in frameIndex and shows the stored
 * PNG and an ad when frameFile14 exists. Otherwise, with isInternetPresent set, it starts
 * MainActivity$DownloadImageFromInternet and swaps thumbImage14 to thumb51, and without a
 * connection it shows a toast. The frame scroller is closed afterwards in every case.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Toast;

class MainActivity$12$15 implements View.OnClickListener {
    private MainActivity$12 parent;

    MainActivity$12$15(MainActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        try {
            // Must precede the branch, since the file name read below is built from frameIndex.
            this.parent.activity.frameIndex = 14;
            if (this.parent.activity.frameFile14.exists()) {
                // Index 14 gives a name ending in "/output14.png" under external storage plus
                // outputPath; this rebuilt path must match frameFile14, which is what the
                // existence check used.
                this.parent.activity.frameView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + this.parent.activity.outputPath + "/output" + this.parent.activity.frameIndex + ".png"));
                this.parent.activity.showLoadedAd();
            } else if (MainActivity.isInternetPresent) {
                try {
                    // No ad is shown on the download branch; only the stored-file branch calls
                    // showLoadedAd.
                    new MainActivity$DownloadImageFromInternet(this.parent.activity).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Its own catch means a failed thumbnail swap is only printed.
                    this.parent.activity.thumbImage14.setImageResource(R.drawable.thumb51);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                Toast.makeText(this.parent.activity.getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Runs after the try, so the scroller is hidden and frameListShown cleared on every path,
        // including exceptions.
        this.parent.activity.scrollView.setVisibility(View.GONE);
        this.parent.activity.frameListShown = false;
    }
}
