/*
 * Shows a screen of eight theme images and opens MainActivity with the tapped image's zero-based
 * index stored under "pos". It also drives ads: the Facebook interstitial reports to this activity
 * through its listener methods, and they set fbInterstitialFailed, which gotoPhoto reads to decide
 * whether to try the AdMob interstitial. The Facebook banner goes at the bottom of adLayout, and
 * the AdMob banner in adView is loaded only when that banner fails. The options menu holds a share
 * intent with a store link and two external links.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ThemeActivity extends AppCompatActivity implements
        InterstitialAdListener {

    private boolean isFbAdLoaded = false;
    /**
     * Starts false, so no AdMob interstitial is attempted until the Facebook interstitial calls
     * onError; onAdLoaded sets it back to false.
     */
    private boolean fbInterstitialFailed = false;

    /**
     * Only assigned inside the static-flag block in onCreate, so it stays null in every later
     * instance of this activity.
     */
    private InterstitialAd interstitial;

    /**
     * Placement ID handed to the Facebook interstitial built in loadInterstitialAdFB.
     */
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    private ImageView themeButton1, themeButton2, themeButton3, themeButton4,
            themeButton5, themeButton6, themeButton7, themeButton8;

    private Bundle bundle;
    private ShareActionProvider mShareActionProvider;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    private com.facebook.ads.AdView fbadView;
    AdView admobBanner;
    private boolean isFbLoaded;
    /**
     * Static, so it outlives one activity instance: it is set true in onCreate and never reset in
     * this class, which keeps rotation or reopening from building another AdMob interstitial in
     * the same process.
     */
    private static boolean admobInterstitialCreated = false;

    /**
     * Builds a new Facebook interstitial on every onCreate and registers this activity as its
     * listener, so the result arrives in onError or onAdLoaded further down.
     */
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new com.facebook.ads.InterstitialAd(
                getApplicationContext(), innerstialIDFB);
        // Set the listener to the ad's instance
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exceptions are swallowed, so a failed layout inflation does not stop the ad and button
        // setup that follows.
        try {
            setContentView(R.layout.main);
        } catch (Exception e) {
        }

        try {
            loadInterstitialAdFB();
        } catch (Exception e) {
        }
        // /////////////////////// AdMob //////////////
        if (!admobInterstitialCreated) {

            try {
                interstitial = new InterstitialAd(ThemeActivity.this);
                interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitial.loadAd(adRequest);

            } catch (Exception e) {

            }

            // This listener's onAdLoaded does nothing; displayInterstitial checks isLoaded at tap
            // time instead of reacting to this callback.
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

                public void onAdLoaded() {

                }
            });

            admobInterstitialCreated = true;
        }

        // /////// Facebook///////////////

        try {
            // The Facebook banner is tried first; the AdMob banner is only requested from its
            // onError or from the catch below.
            fbadView = new com.facebook.ads.AdView(this,
                    "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container

            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adLayout);

            RelativeLayout.LayoutParams fbparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Spans the container's full width and pins the banner to its bottom edge.
            fbparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Add the ad view to your activity layout
            adContainer.addView(fbadView, fbparams);

            // Set an ad listener to get notified when an ad is loaded
            fbadView.setAdListener(new com.facebook.ads.AdListener() {
                // Fallback path: when the Facebook banner fails to load, the AdMob banner already
                // in the layout is found and sent a default request.
                @Override
                public void onError(Ad ad, AdError error) {
                    // Ad failed to load

                    try {

                        admobBanner = (AdView) findViewById(R.id.adView);

                        AdRequest adRequest = new AdRequest.Builder()
                                .build();

                        // Start loading the ad.
                        admobBanner.loadAd(adRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged
                }
            });

            // Loading starts only after the listener is set, so a load error always reaches the
            // onError fallback above.
            fbadView.loadAd();

        } catch (Exception e) {

            e.printStackTrace();
            // Same AdMob fallback as onError, reached when creating or attaching the Facebook
            // banner throws.
            try {
                admobBanner = (AdView) findViewById(R.id.adView);

                AdRequest adRequest = new AdRequest.Builder().build();

                // Start loading the ad.
                admobBanner.loadAd(adRequest);
            } catch (Exception error) {
                e.printStackTrace();

            }
        }

        // A missing view leaves its field null; the listener setup below then throws into its own
        // empty catch, and the buttons set before the failure keep their listeners.
        try {
            this.themeButton1 = (ImageView) findViewById(R.id.im1);
            this.themeButton2 = (ImageView) findViewById(R.id.im2);
            this.themeButton3 = (ImageView) findViewById(R.id.im3);
            this.themeButton4 = (ImageView) findViewById(R.id.im4);
            this.themeButton5 = (ImageView) findViewById(R.id.im5);
            this.themeButton6 = (ImageView) findViewById(R.id.im6);
            this.themeButton7 = (ImageView) findViewById(R.id.im7);
            this.themeButton8 = (ImageView) findViewById(R.id.im8);
        } catch (Exception e) {
        }

        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#ee0000")));
        getSupportActionBar().setHomeButtonEnabled(true);

        // Each image maps to a fixed index that gotoPhoto forwards: im1 gives 0, im2 gives 1, up
        // to im8 giving 7.
        try {
            themeButton1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(0);
                }
            });

            themeButton2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(1);

                }
            });
            themeButton3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(2);

                }
            });

            themeButton4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(3);
                }
            });

            themeButton5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(4);
                }
            });

            themeButton6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(5);
                }
            });

            themeButton7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(6);
                }
            });

            themeButton8.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoPhoto(7);

                }
            });

        } catch (Exception e) {
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);

        MenuItem menuItem = menu.findItem(R.id.action_menu_share);

        // The share item's action provider gets the prepared text intent each time the menu is
        // created.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat
                .getActionProvider(menuItem);

        mShareActionProvider.setShareIntent(getDefaultIntent());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both link items return true even if startActivity throws, because the exception is
        // swallowed; any other item goes to the superclass.
        switch (item.getItemId()) {

            case R.id.action_menu_more:
                try {
                    // String.format with no arguments returns the literal unchanged here.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(String.format("http://www.appmaker.example")));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;

            case R.id.action_menu_like:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(String
                                    .format("https://www.facebook.com/ExampleAppMaker")));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;

            default:
                // Items not matched above, such as the home button, are left to the default
                // handling.
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Builds a plain-text send intent whose store link ends with this app's own package name,
     * taken at runtime.
     */
    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareBody = "Please Download City Photo Frames - Photo Editor App from Google Play: https://play.google.com/store/apps/details?id="
                + this.getPackageName();

        intent.putExtra(Intent.EXTRA_SUBJECT, "City Photo Frames - Photo Editor App");
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        return intent;
    }

    /**
     * Opens the editor for the chosen theme. After that it may show the AdMob interstitial,
     * depending on fbInterstitialFailed, a flag set by the Facebook interstitial callbacks.
     */
    public void gotoPhoto(int position) {
        // The editor is started before the ad check, so the theme choice goes through whether or
        // not an ad is shown.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        // A new Bundle on each call, so the previous tap's index is never reused.
        bundle = new Bundle();
        bundle.putInt("pos", position);
        intent.putExtras(bundle);
        startActivity(intent);

        if (fbInterstitialFailed) {
            displayInterstitial();

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // After a Facebook interstitial failure, every later theme tap calls displayInterstitial.
        fbInterstitialFailed = true;

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A successful Facebook load clears the flag, so later taps skip the AdMob interstitial.
        fbInterstitialFailed = false;

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * A null or still-loading ad is skipped silently, so a tap never waits for an ad to arrive.
     */
    public void displayInterstitial() {
        // The AdMob interstitial is only created by the first instance of this activity
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
