/*
 * Shows a grid of frames and opens MainActivity with the tapped position under "pos" and the flag
 * "isFrames". Positions 0 to 7 open straight away. Positions 8 to 17 open only once their image
 * file exists on external storage; otherwise an AsyncTask downloads it first, then opens
 * MainActivity. The tap handler stores selectedPosition, and the task and downloadFile both read
 * it. downloadFile sets outputFile, which onPostExecute then checks. Every tap also tries an
 * interstitial in a fixed order of fallbacks, and the back key routes by a stored "isRated"
 * preference.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The activity is its own Facebook interstitial listener, and those callbacks only move
 * isFbInterstitialLoaded, which the grid click handler reads.
 */
public class FramesActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Primary AdMob interstitial, loaded in onCreate and reloaded after each close; it is tried
     * first on every grid tap.
     */
    InterstitialAd interstitial;
    ProgressDialog progressDialog;
    /**
     * Set by downloadFile on the worker thread to the path it meant to write, and read by
     * onPostExecute on the UI thread after the task ends to decide between opening MainActivity
     * and showing a toast.
     */
    File outputFile;
    Bundle extras;
    /**
     * Relative path with a leading slash, appended to the external storage directory by plain
     * string concatenation when files are built.
     */
    String  downloadPath;
    /**
     * Fallback AdMob interstitial; it gets its unit id and first request only after the primary
     * fails to load.
     */
    InterstitialAd interstitial2;
    com.google.android.gms.ads.AdView admobBannerView;
    private boolean isInternet;
    /**
     * Static and refreshed in onCreate and on every tap; doInBackground reads it again instead of
     * taking a parameter.
     */
    public static Boolean isInternetPresent;
    private boolean isAdmobAdLoaded;
    private SharedPreferences app_Preferences;
    private AdView fbadView;
    com.facebook.ads.InterstitialAd interstitialAd_fb;
    public static final String innerstialIDFB = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    /**
     * True only between Facebook's onAdLoaded and the next show or onError, so the click handler
     * never shows an unloaded Facebook ad.
     */
    boolean isFbInterstitialLoaded = false;
    /**
     * Position of the last grid tap, shared by calDefaultIntent, doInBackground and onPostExecute.
     */
    int selectedPosition =0;

    /**
     * Builds a fresh Facebook interstitial with this activity as listener; the outcome arrives
     * later in onAdLoaded or onError, which set the flag the click handler checks.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
        // Set the adListener
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);
        // Checked once here and again on each tap, since connectivity can change while the grid is
        // open.
        isInternetPresent = isConnectingToInternet();
        // For a package p this yields "/Android/data/p/Download", which downloadFile and
        // onPostExecute prefix with the external storage directory.
        downloadPath= "/Android/data/"+getApplicationContext().getPackageName()+"/Download";

        // customActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));
        TextView _headerTV = new TextView(getApplicationContext());
        _headerTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        _headerTV.setText("Choose Frames");
        _headerTV.setTextColor(getResources().getColor(R.color.white));
        _headerTV.setTextSize(25);
        _headerTV.setGravity(Gravity.CENTER);
        // DISPLAY_SHOW_CUSTOM as the only option hides the default title, so just the centred
        // custom TextView appears.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(_headerTV);
        // end
        app_Preferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        // Admob InterstitialAd code
        try {
            // Both interstitials are built here, but only the primary gets a unit id and a
            // request; any exception in this block is swallowed.
            interstitial = new com.google.android.gms.ads.InterstitialAd(this);
            interstitial2 = new com.google.android.gms.ads.InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
        }catch (Exception e){}

        // The primary listener does the chaining: failure hands over to the fallback, and closing
        // requests a new ad so the next tap can show one.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                try {
                    // The fallback's unit id, request and listener are set here, inside the
                    // primary's failure callback, so they run again on every primary failure.
                    interstitial2.setAdUnitId("YOUR_ADMOB_FALLBACK_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Begin loading your interstitial.
                    interstitial2.loadAd(adRequest);
                }catch (Exception e){}
                interstitial2.setAdListener(new AdListener(){
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // Begin loading your interstitial.
                        interstitial2.loadAd(adRequest);
                    }
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // Begin loading your interstitial.
                        interstitial2.loadAd(adRequest);
                    }
                });
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                // Begin loading your interstitial.
                interstitial.loadAd(adRequest);
            }

        });
        // End

        // for BannerAd code
        try {
            // instantiate the banner ad view
            fbadView = new AdView(getApplicationContext(), "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            // find the container on your screen where you want the ad to
            // appear
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.layout_for_adview);

            // set the layout parameters to fit the banner ad at the bottom of
            // the container
            RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the Facebook banner to the bottom edge of the container.
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adContainer.addView(fbadView, adViewLayoutParams);

            // set the listener for the ad view and start loading the ad
            fbadView.setAdListener(new com.facebook.ads.AdListener() {

                // Both banners live on the same screen; the AdMob view from the layout only gets a
                // request once the Facebook banner reports an error.
                @Override
                public void onError(Ad arg0, com.facebook.ads.AdError arg1) {
                    // if fb ad fails to load for any reason, load the
                    // AdMob banner instead

                    try {
                        admobBannerView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        admobBannerView.loadAd(adRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad arg0) {
                    // ad successfully loaded
                }

                @Override
                public void onLoggingImpression(Ad arg0) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
            // Loading starts only after the listener is attached, so the error fallback is in
            // place.
            fbadView.loadAd();

        } catch (Exception e) {
            // If building or attaching the Facebook banner throws, the AdMob banner is requested
            // straight away instead of waiting for onError.
            admobBannerView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobBannerView.loadAd(adRequest);
        }
        // End
        GridView grid= (GridView)findViewById(R.id.grid);
        // MyAdapter also exposes static File fields outputFile8 to outputFile17, which the click
        // handler uses to test whether a frame is already on disk.
        grid.setAdapter(new MyAdapter(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stored before any branch runs, so calDefaultIntent and the download task later
                // read this tap's position.
                selectedPosition=position;
                isInternetPresent = isConnectingToInternet();
                // The first eight frames need no download; a tap on 3 opens MainActivity with pos
                // 3 and isFrames true.
                if(position<8) {
                    Intent intent =new Intent(getApplicationContext(),MainActivity.class);
                    extras = new Bundle();
                    extras.putInt("pos", position);
                    extras.putBoolean("isFrames",true);
                    intent.putExtras(extras);
                    startActivity(intent);
                }else {
                    // Each case from 8 to 17 checks its own MyAdapter file. For example, a tap on
                    // 12 with the file missing and a network present starts a download that saves
                    // output12.png and then opens MainActivity with pos 12. Positions above 17
                    // match no case and only run the ad step below.
                    switch (position) {
                        case 8:
                            if(MyAdapter.outputFile8.exists()){
                                // calDefaultIntent builds the same intent the other cases write
                                // inline, using selectedPosition, which equals position here.
                                calDefaultIntent();
                            }
                            else {
                                if(isInternetPresent){
                                    // The task receives no argument; it works from
                                    // selectedPosition and isInternetPresent as they are when it
                                    // runs.
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    // write code to show msg
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }

                            }
                            break;
                        case 9:
                            if(MyAdapter.outputFile9.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 10:
                            if(MyAdapter.outputFile10.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){

                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 11:
                            if(MyAdapter.outputFile11.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 12:
                            if(MyAdapter.outputFile12.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 13:
                            if(MyAdapter.outputFile13.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 14:
                            if(MyAdapter.outputFile14.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 15:
                            if(MyAdapter.outputFile15.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }

                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 16:
                            if(MyAdapter.outputFile16.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 17:
                            if(MyAdapter.outputFile17.exists()){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                extras= new Bundle();
                                extras.putInt("pos",position);
                                extras.putBoolean("isFrames",true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                            else {
                                if(isInternetPresent){
                                    new DownloadImageFromInternet().execute();
                                }else{
                                    Toast.makeText(getApplicationContext(),"Please Connect to Internet",Toast.LENGTH_LONG).show();
                                }
                            }
                            break;

                    }
                }

                // Runs on every tap, whichever branch ran above, so the ad opens over MainActivity
                // or over the download dialog. The order is primary AdMob, then fallback AdMob,
                // then Facebook, then the FullScreenAd activity.
                try {
                    if (interstitial.isLoaded()) {
                        displayInterstitial();
                    }else if( interstitial2.isLoaded()){
                        displayInterstitial2();
                    }
                    else if (isFbInterstitialLoaded){
                        interstitialAd_fb.show();
                        // The flag is cleared and a new Facebook interstitial is built and loaded,
                        // the same steps as loadInterstitialAdFB, so onAdLoaded can mark a fresh
                        // ad ready for a later tap.
                        isFbInterstitialLoaded = false;
                        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
                        interstitialAd_fb.setAdListener(FramesActivity.this);
                        interstitialAd_fb.loadAd();
                    }else {
                        // With no loaded network ad, FullScreenAd is opened instead, so every tap
                        // launches some ad screen.
                        showAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Opens MainActivity for selectedPosition; the grid handler calls it directly, and
     * onPostExecute builds the same intent after a download.
     */
    public void calDefaultIntent(){
        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
        extras= new Bundle();
        extras.putInt("pos",selectedPosition);
        extras.putBoolean("isFrames",true);
        intent.putExtras(extras);
        startActivity(intent);
    }
    /**
     * Blocking download, called from the task's worker thread. It opens the URL stream, makes sure
     * the download directory exists, and streams the body into output<pos>.png unless that file
     * already exists or the stream could not be opened. For pos 9 the target is <external
     * storage>/Android/data/<package>/Download/output9.png. outputFile is set even when nothing is
     * written, and the caller judges the result by whether that file exists.
     */
    public void downloadFile(String downloadURL,int pos){

        URL url = null;
        try {
            url = new URL(downloadURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // input stays null when opening fails; then nothing is written and the file stays absent,
        // which onPostExecute turns into a toast.
        InputStream input = null;
        try {
            input = url.openStream();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        try {

            // Create directory if not exists
            File file = new File(Environment.getExternalStorageDirectory() +downloadPath);

            // mkdirs also creates any missing parent folders of the path.
            if (!file.exists()) {
                file.mkdirs();
            }


            try {
                // After the mkdirs step the directory usually exists already, and mkdir then
                // returns false; the result is only printed and changes nothing.
                boolean success = file.mkdir();
                if (success) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            File mediaStorage=Environment.getExternalStorageDirectory() ;
            // Create a name for the saved image
            outputFile = new File(mediaStorage + downloadPath+"/output"+pos+".png");
            // An existing file is never overwritten, so a frame downloaded once stays as it is.
            if(!outputFile.exists() && input != null){
                OutputStream output = null;
                try {
                    output = new FileOutputStream(mediaStorage + downloadPath+"/output"+pos+".png");


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try{
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    try {
                        while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0)
                        {
                            try {
                                output.write(buffer, 0, bytesRead);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A broken download leaves no file, so the next tap fetches it again.
                        outputFile.delete();
                    }
                }finally
                {
                    // The output stream is closed in finally, so the file handle is released after
                    // a read error too; the input stream is closed by the outer finally.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }finally
        {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onPreExecute shows a progress dialog on the UI thread, doInBackground downloads off the UI
     * thread, and onPostExecute dismisses the dialog and either opens MainActivity or shows a
     * toast. The Bitmap result is always null; the outcome is read from the file system through
     * outputFile.
     */
    private class DownloadImageFromInternet extends AsyncTask<Object, Object, Bitmap> {

        @Override
        protected void onPostExecute(Bitmap result) {
            // The dialog is the one created in this task's onPreExecute; the isShowing check
            // guards the dismiss.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Existence on disk is the only success test, so a file that was already there or one
            // just written both lead to MainActivity.
            if (outputFile.exists()) {
                BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + downloadPath + "/output" + selectedPosition + ".png");
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                extras = new Bundle();
                extras.putInt("pos", selectedPosition);
                extras.putBoolean("isFrames", true);
                intent.putExtras(extras);
                startActivity(intent);
            } else {
                // Reached when the download wrote nothing, for example when the stream could not
                // be opened.
                Toast.makeText(getApplicationContext(), "Connect to internet & apply this theme", Toast.LENGTH_LONG).show();
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            progressDialog = new ProgressDialog(FramesActivity.this);
            // Set progressdialog title
            progressDialog.setTitle("Downloading...");
            // Set progressdialog message
            progressDialog.setMessage("Please Wait...");
            // Show progressdialog
            progressDialog.show();
        }
        @Override
        protected  Bitmap doInBackground(Object... params) {

            // Downloads only when selectedPosition is not 1 and isInternetPresent is true;
            // otherwise it returns null at once and onPostExecute decides from outputFile.
            if(selectedPosition!=1) {
                try {
                    if(isInternetPresent){
                        // The remote file name ends with the position followed by .png, and the
                        // local copy is saved as output<position>.png, so tapping 14 fetches the
                        // file numbered 14 into output14.png.
                        downloadFile("http://cdn.example/moreapps/cpfn"+selectedPosition+".png",selectedPosition);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

    }

    /**
     * Returns true as soon as any network the system reports is in state CONNECTED; it returns
     * false when the connectivity service or its network list is null, or when none is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Display and dismiss need no handling; the next Facebook ad is built and loaded in the click
     * handler right after show.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Clearing the flag makes the click handler skip Facebook and fall through to FullScreenAd.
     */
    @Override
    public void onError(Ad ad, com.facebook.ads.AdError adError) {
        // Interstitial ad failed to load
        isFbInterstitialLoaded = false;
    }

    /**
     * Marks the current Facebook interstitial ready; the click handler shows it only if both AdMob
     * interstitials are unloaded.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        isFbInterstitialLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    /**
     * Rechecks isLoaded, so a call with no ad ready shows nothing.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if ( interstitial.isLoaded() ) {
            interstitial.show();

        }
    }

    /**
     * Same guard as displayInterstitial, applied to the fallback interstitial.
     */
    public void displayInterstitial2() {
        // If Ads are loaded, show Interstitial else show nothing.
        if ( interstitial2.isLoaded() ) {
            interstitial2.show();
        }
    }

    /**
     * Launches the FullScreenAd activity; any exception from starting it is swallowed, so the
     * caller's flow continues.
     */
    public void showAd(){
        try {
            Intent i= new Intent(this, FullScreenAd.class);
            startActivity(i);
        }catch (Exception e){
        }
    }

    /**
     * Does not call super, so the back key never closes this screen by default. If "isRated" is
     * missing or false, it opens RateMe and finishes this activity. Otherwise it opens
     * HomeActivity and then FullScreenAd on top, and this activity stays in the back stack.
     */
    @Override
    public void onBackPressed() {

        // Read from the "myPrefs" preferences opened in onCreate; an absent key counts as false,
        // so the first back press goes to RateMe.
        Boolean isRated = app_Preferences.getBoolean("isRated",false);
        if (!isRated) {
            Intent i = new Intent(this, RateMe.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);
            showAd();
        }

    }
}
