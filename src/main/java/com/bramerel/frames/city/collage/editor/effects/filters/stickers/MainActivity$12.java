/*
 * Opens and closes the frame picker for the loaded photo. Until MainActivity.bmp is set, a click
 * only shows a toast; after that it refreshes the static isInternetPresent flag and rebuilds the
 * File handles for output8.png to output17.png. It then toggles the scroll view, closes the
 * effect, opacity and thumbnail panels, and rewires all eighteen thumbnails. Each thumbnail gets a
 * new MainActivity$12$N listener that holds this object and reads the activity fields set here, as
 * $12$9 reads frameFile8, thumbImage8 and isInternetPresent. So this handler must run before any
 * thumbnail click.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;

class MainActivity$12 implements View.OnClickListener {
    /**
     * The thumbnail listeners reach the activity through this field, as parent.activity does in
     * $12$9, so it is package-visible and final.
     */
    final MainActivity activity;

    MainActivity$12(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The toggle depends only on frameListShown, and only clicks that pass the bmp check count, so
     * the picker opens and closes on alternate clicks. A thumbnail click, as in $12$9, also hides
     * the picker and clears the flag, so the next press here opens it again.
     */
    @Override
    public void onClick(View v) {
        // With no photo loaded, the handler returns before any state changes: the picker keeps its
        // visibility, frameListShown is untouched, and the file handles and listeners from an
        // earlier click stay as they were.
        if (MainActivity.bmp == null) {
            Toast.makeText(this.activity.getApplicationContext(), "Please " + "Select" + " Image", Toast.LENGTH_LONG).show();
            return;
        }
        // The result is cached in a static field when the picker button is pressed. The thumbnail
        // handlers read this cached value, so a connection change made after this click is not
        // seen until the button is pressed again.
        MainActivity.isInternetPresent = this.activity.isConnectingToInternet();
        // Only frames 8 to 17 get file handles. Each path is the external storage root, then
        // outputPath joined with no separator added, then "/outputN.png". $12$9 builds the same
        // expression from frameIndex, so the two must change together, or its exists() check and
        // the file it decodes point to different files.
        this.activity.frameFile8 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output8.png");
        this.activity.frameFile9 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output9.png");
        this.activity.frameFile10 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output10.png");
        this.activity.frameFile11 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output11.png");
        this.activity.frameFile12 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output12.png");
        this.activity.frameFile13 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output13.png");
        this.activity.frameFile14 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output14.png");
        this.activity.frameFile15 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output15.png");
        this.activity.frameFile16 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output16.png");
        this.activity.frameFile17 = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output17.png");
        try {
            // Every step from here to the end sits in one try whose catch does nothing, so any
            // exception ends the remaining steps. For example, if viewScroll is not found, the
            // setVisibility call below throws and no thumbnail gets a new listener.
            this.activity.scrollView = (ScrollView) this.activity.findViewById(R.id.viewScroll);
            // frameListShown mirrors the scroll view's visibility, so a second click hides the
            // picker again.
            if (this.activity.frameListShown) {
                this.activity.scrollView.setVisibility(View.GONE);
                this.activity.frameListShown = false;
            } else {
                this.activity.scrollView.setVisibility(View.VISIBLE);
                this.activity.frameListShown = true;
            }
            // The panels tracked by effectListShown, opacityShown and thumbRecyclerShown are hidden and their flags cleared,
            // whichever way the picker was toggled.
            if (this.activity.effectListShown) {
                this.activity.thumbListView.setVisibility(View.GONE);
                this.activity.effectListShown = false;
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
            // Views are looked up again on every click. Ids do not follow frame order: thumb2 goes
            // to thumbImage9 and thumb11 goes to thumbImage1.
            this.activity.thumbImage0 = (ImageView) this.activity.findViewById(R.id.thumb1);
            this.activity.thumbImage1 = (ImageView) this.activity.findViewById(R.id.thumb11);
            this.activity.thumbImage2 = (ImageView) this.activity.findViewById(R.id.thumb12);
            this.activity.thumbImage3 = (ImageView) this.activity.findViewById(R.id.thumb13);
            this.activity.thumbImage4 = (ImageView) this.activity.findViewById(R.id.thumb14);
            this.activity.thumbImage5 = (ImageView) this.activity.findViewById(R.id.thumb15);
            this.activity.thumbImage6 = (ImageView) this.activity.findViewById(R.id.thumb16);
            this.activity.thumbImage7 = (ImageView) this.activity.findViewById(R.id.thumb17);
            this.activity.thumbImage8 = (ImageView) this.activity.findViewById(R.id.thumb18);
            this.activity.thumbImage9 = (ImageView) this.activity.findViewById(R.id.thumb2);
            this.activity.thumbImage10 = (ImageView) this.activity.findViewById(R.id.thumb3);
            this.activity.thumbImage11 = (ImageView) this.activity.findViewById(R.id.thumb4);
            this.activity.thumbImage12 = (ImageView) this.activity.findViewById(R.id.thumb5);
            this.activity.thumbImage13 = (ImageView) this.activity.findViewById(R.id.thumb6);
            this.activity.thumbImage14 = (ImageView) this.activity.findViewById(R.id.thumb7);
            this.activity.thumbImage15 = (ImageView) this.activity.findViewById(R.id.thumb8);
            this.activity.thumbImage16 = (ImageView) this.activity.findViewById(R.id.thumb9);
            this.activity.thumbImage17 = (ImageView) this.activity.findViewById(R.id.thumb10);
            // A thumbnail's image changes only when its file exists. For example, frameFile8
            // (output8.png) gives thumbImage8 the thumb24 image. Otherwise the layout's image stays.
            if (this.activity.frameFile8.exists()) {
                this.activity.thumbImage8.setImageResource(R.drawable.thumb24);
            }
            if (this.activity.frameFile9.exists()) {
                this.activity.thumbImage9.setImageResource(R.drawable.thumb30);
            }
            if (this.activity.frameFile10.exists()) {
                this.activity.thumbImage10.setImageResource(R.drawable.thumb33);
            }
            if (this.activity.frameFile11.exists()) {
                this.activity.thumbImage11.setImageResource(R.drawable.thumb36);
            }
            if (this.activity.frameFile12.exists()) {
                this.activity.thumbImage12.setImageResource(R.drawable.thumb39);
            }
            if (this.activity.frameFile13.exists()) {
                this.activity.thumbImage13.setImageResource(R.drawable.thumb45);
            }
            if (this.activity.frameFile14.exists()) {
                this.activity.thumbImage14.setImageResource(R.drawable.thumb51);
            }
            if (this.activity.frameFile15.exists()) {
                this.activity.thumbImage15.setImageResource(R.drawable.thumb54);
            }
            if (this.activity.frameFile16.exists()) {
                this.activity.thumbImage16.setImageResource(R.drawable.thumb57);
            }
            if (this.activity.frameFile17.exists()) {
                this.activity.thumbImage17.setImageResource(R.drawable.thumb65);
            }
            // Listener number N+1 goes to thumbImageN, from $12$1 on thumbImage0 to $12$18 on
            // thumbImage17. New instances are made on every click and replace the earlier ones,
            // and each one holds this handler as its parent.
            this.activity.thumbImage0.setOnClickListener(new MainActivity$12$1(this));
            this.activity.thumbImage1.setOnClickListener(new MainActivity$12$2(this));
            this.activity.thumbImage2.setOnClickListener(new MainActivity$12$3(this));
            this.activity.thumbImage3.setOnClickListener(new MainActivity$12$4(this));
            this.activity.thumbImage4.setOnClickListener(new MainActivity$12$5(this));
            this.activity.thumbImage5.setOnClickListener(new MainActivity$12$6(this));
            this.activity.thumbImage6.setOnClickListener(new MainActivity$12$7(this));
            this.activity.thumbImage7.setOnClickListener(new MainActivity$12$8(this));
            this.activity.thumbImage8.setOnClickListener(new MainActivity$12$9(this));
            this.activity.thumbImage9.setOnClickListener(new MainActivity$12$10(this));
            this.activity.thumbImage10.setOnClickListener(new MainActivity$12$11(this));
            this.activity.thumbImage11.setOnClickListener(new MainActivity$12$12(this));
            this.activity.thumbImage12.setOnClickListener(new MainActivity$12$13(this));
            this.activity.thumbImage13.setOnClickListener(new MainActivity$12$14(this));
            this.activity.thumbImage14.setOnClickListener(new MainActivity$12$15(this));
            this.activity.thumbImage15.setOnClickListener(new MainActivity$12$16(this));
            this.activity.thumbImage16.setOnClickListener(new MainActivity$12$17(this));
            this.activity.thumbImage17.setOnClickListener(new MainActivity$12$18(this));
        } catch (Exception e) {
        }
    }
}
