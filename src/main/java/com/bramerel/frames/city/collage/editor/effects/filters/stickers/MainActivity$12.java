package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;

/**
 * Opens or closes the frame picker scroll view and attaches listeners to its eighteen thumbnails.
 * Until MainActivity.bmp is set it only shows a toast.
 */
class MainActivity$12 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$12(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // With no image selected, nothing is toggled, no files are built and no listeners are
        // attached.
        if (MainActivity.bmp == null) {
            Toast.makeText(this.activity.getApplicationContext(), "Please " + "Select" + " Image", Toast.LENGTH_LONG).show();
            return;
        }
        MainActivity.isInternetPresent = this.activity.isConnectingToInternet();
        // The ten files output8.png to output17.png are rebuilt from outputPath on every click, so
        // a changed outputPath applies at the next toggle. Below, they are only checked for
        // existence.
        this.activity.tempFileZ = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output8.png");
        this.activity.tempFileA = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output9.png");
        this.activity.tempFileB = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output10.png");
        this.activity.tempFileC = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output11.png");
        this.activity.tempFileD = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output12.png");
        this.activity.tempFileE = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output13.png");
        this.activity.tempFileF = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output14.png");
        this.activity.tempFileG = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output15.png");
        this.activity.tempFileH = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output16.png");
        this.activity.tempFileI = new File(Environment.getExternalStorageDirectory() + this.activity.outputPath + "/output17.png");
        // An exception anywhere in this block ends it silently. Later steps are skipped, but
        // visibility and flag changes already made stay in place.
        try {
            this.activity.scrollView = (ScrollView) this.activity.findViewById(R.id.viewScroll);
            // frameListShown mirrors the scroll view's visibility (8 is View.GONE, 0 is View.VISIBLE), so a
            // second click hides the picker again.
            if (this.activity.frameListShown) {
                this.activity.scrollView.setVisibility(8);
                this.activity.frameListShown = false;
            } else {
                this.activity.scrollView.setVisibility(0);
                this.activity.frameListShown = true;
            }
            // The panels tracked by flagP, flagR and flagS are hidden and their flags cleared,
            // whichever way the picker was toggled.
            if (this.activity.flagP) {
                this.activity.thumbListView.setVisibility(8);
                this.activity.flagP = false;
            }
            if (this.activity.flagR) {
                this.activity.opacitySeekBar.setVisibility(8);
                this.activity.opacityButton.setVisibility(8);
                this.activity.flagR = false;
            }
            if (this.activity.flagS) {
                this.activity.thumbRecycler.setVisibility(8);
                this.activity.flagS = false;
            }
            // Views are looked up again on every click. Ids do not follow field order: thumb2 goes
            // to imageX and thumb11 goes to imageP.
            this.activity.imageO = (ImageView) this.activity.findViewById(R.id.thumb1);
            this.activity.imageP = (ImageView) this.activity.findViewById(R.id.thumb11);
            this.activity.imageQ = (ImageView) this.activity.findViewById(R.id.thumb12);
            this.activity.imageR = (ImageView) this.activity.findViewById(R.id.thumb13);
            this.activity.imageS = (ImageView) this.activity.findViewById(R.id.thumb14);
            this.activity.imageT = (ImageView) this.activity.findViewById(R.id.thumb15);
            this.activity.imageU = (ImageView) this.activity.findViewById(R.id.thumb16);
            this.activity.imageV = (ImageView) this.activity.findViewById(R.id.thumb17);
            this.activity.imageW = (ImageView) this.activity.findViewById(R.id.thumb18);
            this.activity.imageX = (ImageView) this.activity.findViewById(R.id.thumb2);
            this.activity.imageY = (ImageView) this.activity.findViewById(R.id.thumb3);
            this.activity.imageZ = (ImageView) this.activity.findViewById(R.id.thumb4);
            this.activity.overlayImage1 = (ImageView) this.activity.findViewById(R.id.thumb5);
            this.activity.mainImageView = (ImageView) this.activity.findViewById(R.id.thumb6);
            this.activity.frameImageView = (ImageView) this.activity.findViewById(R.id.thumb7);
            this.activity.overlayImage2 = (ImageView) this.activity.findViewById(R.id.thumb8);
            this.activity.overlayImage3 = (ImageView) this.activity.findViewById(R.id.thumb9);
            this.activity.overlayImage4 = (ImageView) this.activity.findViewById(R.id.thumb10);
            // A thumbnail's image changes only when its file exists. For example, tempFileZ
            // (output8.png) gives imageW the thumb24 image. Otherwise the layout's image stays.
            if (this.activity.tempFileZ.exists()) {
                this.activity.imageW.setImageResource(R.drawable.thumb24);
            }
            if (this.activity.tempFileA.exists()) {
                this.activity.imageX.setImageResource(R.drawable.thumb30);
            }
            if (this.activity.tempFileB.exists()) {
                this.activity.imageY.setImageResource(R.drawable.thumb33);
            }
            if (this.activity.tempFileC.exists()) {
                this.activity.imageZ.setImageResource(R.drawable.thumb36);
            }
            if (this.activity.tempFileD.exists()) {
                this.activity.overlayImage1.setImageResource(R.drawable.thumb39);
            }
            if (this.activity.tempFileE.exists()) {
                this.activity.mainImageView.setImageResource(R.drawable.thumb45);
            }
            if (this.activity.tempFileF.exists()) {
                this.activity.frameImageView.setImageResource(R.drawable.thumb51);
            }
            if (this.activity.tempFileG.exists()) {
                this.activity.overlayImage2.setImageResource(R.drawable.thumb54);
            }
            if (this.activity.tempFileH.exists()) {
                this.activity.overlayImage3.setImageResource(R.drawable.thumb57);
            }
            if (this.activity.tempFileI.exists()) {
                this.activity.overlayImage4.setImageResource(R.drawable.thumb65);
            }
            // New listeners replace the earlier ones on every click. Each one gets this object so
            // it can reach the activity.
            this.activity.imageO.setOnClickListener(new MainActivity$12$1(this));
            this.activity.imageP.setOnClickListener(new MainActivity$12$2(this));
            this.activity.imageQ.setOnClickListener(new MainActivity$12$3(this));
            this.activity.imageR.setOnClickListener(new MainActivity$12$4(this));
            this.activity.imageS.setOnClickListener(new MainActivity$12$5(this));
            this.activity.imageT.setOnClickListener(new MainActivity$12$6(this));
            this.activity.imageU.setOnClickListener(new MainActivity$12$7(this));
            this.activity.imageV.setOnClickListener(new MainActivity$12$8(this));
            this.activity.imageW.setOnClickListener(new MainActivity$12$9(this));
            this.activity.imageX.setOnClickListener(new MainActivity$12$10(this));
            this.activity.imageY.setOnClickListener(new MainActivity$12$11(this));
            this.activity.imageZ.setOnClickListener(new MainActivity$12$12(this));
            this.activity.overlayImage1.setOnClickListener(new MainActivity$12$13(this));
            this.activity.mainImageView.setOnClickListener(new MainActivity$12$14(this));
            this.activity.frameImageView.setOnClickListener(new MainActivity$12$15(this));
            this.activity.overlayImage2.setOnClickListener(new MainActivity$12$16(this));
            this.activity.overlayImage3.setOnClickListener(new MainActivity$12$17(this));
            this.activity.overlayImage4.setOnClickListener(new MainActivity$12$18(this));
        } catch (Exception e) {
        }
    }
}
