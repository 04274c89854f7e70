/*
 * Displays one saved image, picked from a list of file paths passed in the launching intent, and
 * lets the user share it, delete it or set it as the wallpaper. onCreate wires everything at
 * start: it begins loading a primary interstitial, sets up a second interstitial unit when the
 * first fails, and places a Facebook banner that falls back to an AdMob banner on error. The
 * intent's "filepath" array and "position" index select the single file that the preview and every
 * button handler act on. Pressing back finishes the screen and then shows whichever interstitial
 * is ready, or a full-screen ad activity when none is.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewImage extends Activity {
    private Bitmap bmp;
    /**
     * Holds the full path of the last JPEG written by createImageFromBitmap and stays null until
     * that method runs.
     */
    private String pathfile;
    private ImageView imageview;
    /**
     * Primary interstitial; its listener chains the loading of interstitial2, and callAdmobAD
     * checks it before the second one.
     */
    InterstitialAd interstitial;
    InterstitialAd interstitial2;
    AdView bannerAd;
    private com.facebook.ads.AdView fbadView;
    private ImageView sharebtn,delbtn,walbtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer try wraps the whole setup, so an exception in any step, such as an intent with
        // no extras, ends onCreate early and leaves the later views without listeners or an image.
        try {
            super.onCreate(savedInstanceState);
            try{setContentView(R.layout.activity_view_image);}catch (Exception e){}
            try {
                // Both interstitials are created here, but only the first gets an ad unit and a
                // request; the second is configured only from the first one's failure callback.
                interstitial=new InterstitialAd(ViewImage.this);
                interstitial2=new InterstitialAd(ViewImage.this);
                interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }catch (Exception e){}
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    try {
                        interstitial2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_2");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial2.loadAd(adRequest);
                    }catch (Exception e){}
                    interstitial2.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitial2.loadAd(adRequest);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitial2.loadAd(adRequest);

                        }
                    });

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                }
            });
            try {
                // The Facebook banner is built with the application context at the 50-high banner
                // size, then added to banner_container at full width, pinned to the bottom.
                fbadView = new com.facebook.ads.AdView(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID",
                        AdSize.BANNER_HEIGHT_50);
                RelativeLayout adContainer=(RelativeLayout)findViewById(R.id.banner_container);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                adContainer.addView(fbadView, layoutParams);
                // Set a listener to get notified on changes or when the user interact with the ad.
                fbadView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        try {
                            bannerAd = (AdView) findViewById(R.id.adView_banner);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            bannerAd.loadAd(adRequest);
                        }catch (Exception e){e.printStackTrace();}
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                // Request an ad
                fbadView.loadAd();
            }catch (Exception e){
                bannerAd =(AdView)findViewById(R.id.adView_banner);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }
            Intent intent=getIntent();

            Bundle bundle=intent.getExtras();
            // getInt returns 0 when the key is absent, so without a "position" extra the first
            // path in the array is used.
            final int i=bundle.getInt("position");

            // The array and index are captured as finals, and each click handler below reads
            // stringArrayExtra[i] only at the moment it runs.
            final String[] stringArrayExtra = intent.getStringArrayExtra("filepath");
            imageview=(ImageView)findViewById(R.id.bmpimg);
            sharebtn=(ImageView)findViewById(R.id.sharebtn);
            try {
                sharebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "City Photo Frames - Photo Editor App");
                            intent.putExtra(Intent.EXTRA_TEXT, "Find your City Photos using City Photo Frames - Photo Editor App.\n Download from Play Store : https://play.google.com/store/apps/details?id=" + getPackageName());
                            File file = new File(stringArrayExtra[i]);

                            // FileProvider builds the content URI from the package name plus
                            // ".provider", which has to match a provider declared for the app; if
                            // the path can't be mapped, getUriForFile throws and no chooser is
                            // shown.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ViewImage.this, getApplication().getPackageName()+ ".provider", file));
                            startActivity(Intent.createChooser(intent, "Share Image via"));
                        }catch (Exception e){}
                    }
                });
            }catch (Exception e){}
            try {
                delbtn = (ImageView) findViewById(R.id.delbtn);
                delbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final File file = new File(stringArrayExtra[i]);
                            AlertDialog.Builder dialog = new AlertDialog.Builder(ViewImage.this);
                            dialog.setTitle("Delete Image");
                            dialog.setMessage("Do you want to Delete permentely");
                            dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // delete() reports failure by returning false rather than
                                    // throwing, and that result picks the toast text; ViewActivity
                                    // is opened either way.
                                    boolean deleted = file.delete();
                                    try {
                                        Intent galleryIntent = new Intent(getApplicationContext(), ViewActivity.class);
                                        startActivity(galleryIntent);
                                    }catch (Exception e){}
                                    Toast.makeText(getApplicationContext(), deleted ? "Deleted Successfully" : "Not Deleted", Toast.LENGTH_SHORT).show();
                                }
                            });
                            // NO only dismisses the dialog and leaves the file in place.
                            dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alertDialog = dialog.create();
                            alertDialog.show();
                        }catch (Exception e){}
                    }
                });
                walbtn = (ImageView) findViewById(R.id.walbtn);
                walbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The manager is fetched when the button is clicked, before the dialog
                        // appears, and is captured for the YES handler.
                        final WallpaperManager wallpaperManager=WallpaperManager.getInstance(getApplicationContext());
                        try {

                            AlertDialog.Builder dialog = new AlertDialog.Builder(ViewImage.this);
                            dialog.setTitle("Wallapaper Image");
                            dialog.setMessage("Do you want to set this Image Wallpaper ");
                            dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface d, int id) {
                                    boolean wallpaperSet = false;
                                    try {
                                        // Only an IOException from setBitmap leaves wallpaperSet
                                        // false and shows the failure toast; ViewActivity is
                                        // opened in both cases, and the success toast follows only
                                        // when the flag is true.
                                        wallpaperManager.setBitmap(BitmapFactory.decodeFile(stringArrayExtra[i]));
                                        wallpaperSet = true;
                                    }catch (IOException e) {
                                        Toast.makeText(ViewImage.this,"Wallpaper set failured!!!!! ",Toast.LENGTH_SHORT).show();                                    }
                                    try {
                                        Intent galleryIntent = new Intent(getApplicationContext(), ViewActivity.class);
                                        startActivity(galleryIntent);
                                    }catch (Exception e){}
                                    if (wallpaperSet) {
                                        Toast.makeText(ViewImage.this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface d, int id) {
                                    d.cancel();
                                }
                            });
                            AlertDialog alertDialog = dialog.create();
                            alertDialog.show();
                        }catch (Exception e){

                        }

                    }
                });
            }catch (Exception ex){}
            try {
                // Decodes the full file on the main thread for the preview; if this throws, the
                // stack trace is printed and the image view stays empty.
                bmp = BitmapFactory.decodeFile(stringArrayExtra[i]);
                imageview.setImageBitmap(bmp);
            }catch (Exception e){e.printStackTrace();}
        } catch (Exception e) {}
    }
    /**
     * Saves a bitmap as a JPEG at quality 40 into a CityPhotoFrames folder on external storage and
     * reports success with a long toast; any failure is caught with no message shown.
     */
    public void createImageFromBitmap(Bitmap bitmap) {

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // The whole JPEG is built in memory first, so the file is written in a single call
            // once the folder and file exist.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

            pathfile = Environment.getExternalStorageDirectory() + "/CityPhotoFrames/";
            File dir = new File(pathfile);
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }catch (Exception e){}
            // The file name is the current time in milliseconds, so a save at 1234567890123 ms
            // becomes CityPhotoFrames/1234567890123.jpeg; the exists check below only matters when
            // two saves land in the same millisecond.
            pathfile=pathfile+String.valueOf(System.currentTimeMillis())+".jpeg";
            File f = new File(pathfile);
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();


            //write the bytes in file

            FileOutputStream fo = new FileOutputStream(f);

            // The finally block closes the stream even when write throws; that exception then
            // reaches the outer catch and the success toast is skipped.
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
        }

    }
    /**
     * Shows the first interstitial that has finished loading, primary before secondary, and
     * otherwise starts FullScreenAd as a separate screen.
     */
    public void callAdmobAD(){
        try {
            if (interstitial.isLoaded()) {
                displayInterstitial();
            } else
            if (interstitial2.isLoaded()) {
                displayInterstitial2();
            } else
            {
                showAd();
            }
        }catch (Exception e){e.printStackTrace();}
    }
    public void showAd() {
        try {
            Intent i=new Intent(ViewImage.this,FullScreenAd.class);
            startActivity(i);
        }catch (Exception e){}
    }
    @Override
    public void onBackPressed(){
        // super.onBackPressed runs first and finishes this activity, so the ad appears as this
        // screen closes.
        super.onBackPressed();
        callAdmobAD();
    }
    // Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * Repeats the loaded check, so a direct call while the second unit has no ad ready does
     * nothing.
     */
    public void displayInterstitial2() {
        if (interstitial2.isLoaded()) {
            interstitial2.show();
        }
    }
}
