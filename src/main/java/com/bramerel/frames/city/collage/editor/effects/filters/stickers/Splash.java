/*
 * Runs the launch screen that loads several interstitial ads, then moves on to HomeActivity after
 * a fixed delay. onCreate starts loading an ad held by SampleApplication, one Facebook
 * interstitial and two Google interstitials, so they can load while the screen is showing. When
 * the "isfirst" preference is true, the app waits for the start button; otherwise it calls callAd
 * straight away. callAd shows a progress dialog and posts a runnable to the shared handler. That
 * runnable finishes this activity and shows the first ready ad, and the ad's close listener then
 * opens HomeActivity.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Utils;

import java.util.ArrayList;
import java.util.List;

public class Splash extends Activity implements InterstitialAdListener {

    /**
     * Delay in milliseconds before callAd's runnable runs: 4000 ms is four seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 4000;
    private ProgressDialog progressDialog;
    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so the delayed runnable can touch views and dialogs. onDestroy clears it.
     */
    private final Handler handler = new Handler();
    public static final String innerstialIDFB = "YOUR_FB_PLACEMENT_ID";
    private TextView privacy_policy;
    private TextView terms_and_conditions;
    private boolean isFbLoaded;
    private Button letsgo;
    /**
     * Copied once from the "isfirst" preference in onCreate, so the button's commit does not
     * change it during this launch.
     */
    boolean isFirstRun;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Filled by requestMissingPermissions with the short names of permissions for which
     * addPermission returned false. onRequestPermissionsResult compares its size with the grant
     * results.
     */
    private List permissionsNeeded;
    InterstitialAd firstInterstitialAd;

    SampleApplication admobApp;
    com.facebook.ads.InterstitialAd interstitialAd_fb;
    public static boolean isFull = false;
    InterstitialAd secondInterstitialAd;

    /**
     * The Facebook ad reports to this activity, but every InterstitialAdListener method here is
     * empty. Its loaded state is therefore not tracked, and it is only shown from callAd's last
     * fallback.
     */
    private void loadInterstitialAdFB() {
        // Instantiate an InterstitialAd object.
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);


        // This cast needs the manifest's application class to be SampleApplication; otherwise it
        // throws ClassCastException here.
        admobApp = (SampleApplication) getApplication();


        // The application-level ad is prepared before the splash delay, so callAd can later ask
        // admobApp.isAdLoaded().
        admobApp.createWallAd();

        admobApp.requestNewInterstitial();

        // Any exception is ignored, which can leave interstitialAd_fb null. callAd's later show()
        // call sits inside callAd's own try/catch.
        try {
            loadInterstitialAdFB();
        } catch (Exception e) {
        }


        try {
            firstInterstitialAd = new InterstitialAd(this);
            firstInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

            AdRequest adRequest = new AdRequest.Builder().build();
            firstInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }

        // Closing this ad is the only path from the first Google interstitial to HomeActivity.
        firstInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent i = new Intent(Splash.this, HomeActivity.class);
                startActivity(i);
            }
        });


        try {
            secondInterstitialAd = new InterstitialAd(this);
            secondInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

            AdRequest adRequest = new AdRequest.Builder().build();
            secondInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }

        secondInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            // Each load failure sends a fresh request at once. No retry limit or delay is shown,
            // so repeated failures keep reloading.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AdRequest adRequest = new AdRequest.Builder().build();
                secondInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdClosed() {
                Intent i = new Intent(Splash.this, HomeActivity.class);
                startActivity(i);
            }
        });


        // Created before any permission request, so requestMissingPermissions and
        // onRequestPermissionsResult can use it.
        permissionsNeeded = new ArrayList<String>();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        letsgo = findViewById(R.id.btn_letsgo);
        terms_and_conditions = findViewById(R.id.terms_and_conditions);
        privacy_policy = findViewById(R.id.privacy_policy);

        // The default of true means a fresh install shows the button and the two links instead of
        // moving on by itself.
        isFirstRun = preferences.getBoolean("isfirst", true);
        letsgo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // commit() writes the false flag synchronously before callAd runs, so the next
                // launch takes the automatic path in onCreate.
                preferencesEditor = preferences.edit();
                preferencesEditor.putBoolean("isfirst", false);
                preferencesEditor.commit();
                // Disabling the button stops repeated taps from posting several delayed runnables
                // and stacking progress dialogs.
                letsgo.setEnabled(false);
                callAd();

            }
        });
        terms_and_conditions.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no format arguments, String.format returns the URL unchanged.
                    alertDialog(String.format("http://www.appmaker.example/terms-and-conditions.html"), "Terms and Conditions");
                } catch (Exception e) {
                }
            }
        });
        privacy_policy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    alertDialog(String.format("http://www.appmaker.example/privacy-policy.html"), "Privacy Policy");
                } catch (Exception e) {
                }
            }
        });
        // After the first run the buttons are hidden and the app moves on by itself
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!isFirstRun) {
                letsgo.setVisibility(View.GONE);
                terms_and_conditions.setVisibility(View.GONE);
                privacy_policy.setVisibility(View.GONE);
                callAd();
            }
        } else {
            if (!isFirstRun) {
                letsgo.setVisibility(View.GONE);
                terms_and_conditions.setVisibility(View.GONE);
                privacy_policy.setVisibility(View.GONE);
                callAd();
            }
        }

    }


    /**
     * Each call builds a new dialog and overwrites the field, so closeProgressDialog only
     * dismisses the most recent one.
     */
    public void showProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...."); // Setting Message
        progressDialog.show(); // Display Progress Dialog

    }

    /**
     * Needs showProgressBar to have run first; otherwise progressDialog is null.
     */
    public void closeProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Shows the progress dialog, then after SPLASH_DISPLAY_LENGTH finishes this activity and
     * chooses an ad. Online, it tries the SampleApplication ad, then the first Google ad, then the
     * second, and last starts HomeActivity and shows the Facebook ad. Offline, it starts
     * HomeActivity and then FullScreenAd.
     */
    public void callAd() {
        showProgressBar();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                closeProgressDialog();
                // close this activity
                finish();

                try {
                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        if (admobApp.isAdLoaded()) {
                            admobApp.displayLoadedAd();
                            // The listener is set after displayLoadedAd, replacing any listener
                            // the application set, so closing this ad opens HomeActivity.
                            admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent i = new Intent(Splash.this, HomeActivity.class);
                                    startActivity(i);
                                }
                            });
                        } else if (firstInterstitialAd.isLoaded()) {
                            displayInterstitial1();
                        } else if (secondInterstitialAd.isLoaded()) {
                            displayInterstitial2();
                        } else {
                            // HomeActivity starts before the Facebook ad's show(), so home opens
                            // even if that ad never appears.
                            Intent i = new Intent(Splash.this, HomeActivity.class);
                            startActivity(i);
                            interstitialAd_fb.show();

                        }
                    } else {
                        // FullScreenAd is started after HomeActivity, so it opens on top of it.
                        Intent i = new Intent(Splash.this, HomeActivity.class);
                        startActivity(i);
                        showAd();

                    }
                } catch (Exception e) {
                    // A failure only prints a stack trace; no further activity is started from
                    // here.
                    e.printStackTrace();

                }
            }
        }, SPLASH_DISPLAY_LENGTH);

    }

    /**
     * Shows url in a WebView inside a dialog titled with title. Links tapped inside it load in the
     * same WebView.
     */
    public void alertDialog(String url, String title) {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        WebView wv = new WebView(this);
        wv.loadUrl(url);
        // Returning true after loadUrl keeps followed links inside this dialog's WebView rather
        // than passing them to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        alert.setView(wv);
        alert.setNeutralButton("Close", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is left or rebuilt before its delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Collects every permission that is not granted and requests them all under
     * PERMISSION_REQUEST_CODE. If none are missing and this is not the first run, it goes straight
     * to callAd.
     */
    private void requestMissingPermissions() {
        List<String> permLst = new ArrayList<>();
        if (!addPermission(permLst, android.Manifest.permission.CAMERA)) {
            permissionsNeeded.add("CAMERA");
        }
        if (!addPermission(permLst, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("WRITE_EXTERNAL_STORAGE");
        }
        if (!addPermission(permLst, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionsNeeded.add("ACCESS_COARSE_LOCATION");
        }
        if (!addPermission(permLst, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionsNeeded.add("ACCESS_FINE_LOCATION");
        }

        // Both branches request the same full list of missing permissions; permissionsNeeded only
        // builds the message string.
        if (permLst.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);

                ActivityCompat.requestPermissions(Splash.this, permLst.toArray(new String[permLst.size()]), PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(Splash.this, permLst.toArray(new String[permLst.size()]), PERMISSION_REQUEST_CODE);
            }
        } else if (!isFirstRun) {
            callAd();
        }
    }

    /**
     * Adds the permission to permLst whenever it is not granted. Returns false only when it is not
     * granted and no rationale should be shown. For example, a granted CAMERA returns true and
     * adds nothing.
     */
    private boolean addPermission(List<String> permLst, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permLst.add(permission);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                return false;
        }
        return true;
    }

    /**
     * Counts grants only when the number of results equals permissionsNeeded.size(). For example,
     * with two needed and results [GRANTED, DENIED], i ends at 1, which is not 2, so the denial
     * dialog appears. An empty permissionsNeeded gives 0 == 0 and takes the granted branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                int i = 0;
                if (grantResults.length == permissionsNeeded.size()) {
                    for (int j = 0; j < permissionsNeeded.size(); j++) {
                        if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                            i++;
                        }
                    }
                }
                if (i == permissionsNeeded.size()) {
                    // Permission Granted
                    if (!isFirstRun) {
                        startActivity(new Intent(getBaseContext(), HomeActivity.class));
                    }


                } else {
                    showMobDialog();
                }
                break;
        }
    }

    /**
     * Not cancelable, so OK is the only way out. When this is not the first run, OK still goes on
     * to callAd despite the denial.
     */
    public void showMobDialog() {
        AlertDialog.Builder mobDialog = new AlertDialog.Builder(this);
        mobDialog.setTitle("Sorry, Permissions Denied.");
        mobDialog.setMessage("Sorry, This app may not work properly with out permissions. Please re-open the app & accept those permissions.");
        mobDialog.setCancelable(false);
        mobDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {


                if (!isFirstRun) {
                    try {
                        callAd();
                    } catch (Exception e) {
                    }

                }

            }
        });
        mobDialog.create().show();
    }

    /**
     * Any exception from starting FullScreenAd is ignored, leaving HomeActivity as the visible
     * screen.
     */
    public void showAd() {
        try {
            startActivity(new Intent(this, FullScreenAd.class));
        } catch (Exception e) {
        }
    }


    /**
     * Checks isLoaded first, so show() only runs on a ready ad. callAd has already checked this,
     * and the check is repeated here for any other caller.
     */
    public void displayInterstitial1() {

        if (firstInterstitialAd.isLoaded()) {
            firstInterstitialAd.show();
        }
    }

    public void displayInterstitial2() {

        if (secondInterstitialAd.isLoaded()) {
            secondInterstitialAd.show();
        }
    }

    /**
     * The Facebook ad's callbacks are empty, so dismissing that ad does not start any activity
     * from this class.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {


    }
}
