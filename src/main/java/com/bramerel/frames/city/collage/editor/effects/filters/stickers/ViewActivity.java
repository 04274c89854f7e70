/*
 * Shows the contents of a "CityPhotoFrames" folder on external storage as a grid of images.
 * Tapping a cell opens ViewImage with the full path array and the tapped position. While the
 * screen is set up, it preloads interstitials from two AdMob units and one Facebook placement, and
 * puts a Facebook banner at the bottom of the screen, switching to the layout's AdMob banner if
 * that fails. Each tap then calls callAdmobAD, which shows the first ready interstitial in a fixed
 * order and otherwise starts FullScreenAd. The menu adds sharing and two links, and Back goes to
 * RateMe or HomeActivity depending on a stored "isRated" flag.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ViewActivity extends AppCompatActivity implements com.facebook.ads.InterstitialAdListener {

    /**
     * The Facebook placement ID, used both for the first load and for every reload after a
     * Facebook interstitial has been shown.
     */
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    /**
     * interstitial is the primary AdMob unit. interstitial2 gets its unit ID and first load only
     * after the primary fails to load, so until then callAdmobAD finds it not loaded.
     */
    InterstitialAd interstitial, interstitial2;
    private com.facebook.ads.AdView fbadView;

    AdView admobBanner;

    private GridView grid;
    private GridViewAdapter adapter;
    private File file;
    private File[] listFile;
    /**
     * The same array goes to the adapter and, whole, to ViewImage, so grid position i and array
     * index i refer to the same file.
     */
    String[] FilePathStrings;
    private ShareActionProvider mShareActionProvider;
    private boolean isAdmobLoaded;
    private SharedPreferences app_Preferences;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    /**
     * Set and cleared by this activity's Facebook listener callbacks, and cleared again when the
     * ad is shown so the same ad is never shown twice.
     */
    private boolean isFbLoaded = false;
    private boolean admobInterstitialCreated = false;

    /**
     * Builds a new Facebook interstitial and makes this activity its listener, so onAdLoaded and
     * onError below keep isFbLoaded current, then starts loading.
     */
    private void loadInterstitialAdFB() {
        // Instantiate an InterstitialAd object.
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd_fb.setAdListener(this);

        interstitialAd_fb.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer try has an empty catch, so an exception at any step silently skips every step
        // after it.
        try {
            super.onCreate(savedInstanceState);// Setting the layout with the grid

            try {
                // A layout failure is swallowed here and setup carries on.
                setContentView(R.layout.activity_view);
            } catch (Exception e) {
            }


            // Read later in onBackPressed for the "isRated" flag.
            app_Preferences = getSharedPreferences("myPrefs", MODE_PRIVATE);


            try {
                loadInterstitialAdFB();
            } catch (Exception e) {
            }

            // admobInterstitialCreated starts false and is set true once the listeners are
            // attached, so this block runs at most once per activity instance.
            if (!admobInterstitialCreated) {
                try {
                    // Both objects are created together so interstitial2 exists for the fallback
                    // listener and for the isLoaded checks in callAdmobAD, even if it never gets a
                    // unit.
                    interstitial = new InterstitialAd(this);
                    interstitial2 = new InterstitialAd(this);

                    interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");
                    AdRequest adrequ = new AdRequest.Builder().build();
                    interstitial.loadAd(adrequ);
                } catch (Exception e) {
                }

                // On failure the primary hands over to the second unit; after it is closed it
                // reloads, because a shown interstitial cannot be shown again.
                interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // Fall back to the second interstitial unit
                        try {
                            interstitial2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");
                            AdRequest adrequ = new AdRequest.Builder().build();
                            interstitial2.loadAd(adrequ);
                        } catch (Exception e) {
                        }
                        // The second unit reloads after every failure and after every close, so it
                        // keeps retrying the same unit with no limit.
                        interstitial2.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {

                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);

                                AdRequest adrequ = new AdRequest.Builder().build();
                                interstitial2.loadAd(adrequ);
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                AdRequest adrequ = new AdRequest.Builder().build();
                                interstitial2.loadAd(adrequ);
                            }
                        });
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        AdRequest adrequ = new AdRequest.Builder().build();
                        interstitial.loadAd(adrequ);
                    }
                });
                admobInterstitialCreated = true;
            }

            try {
                // The Facebook banner is built in code and added full width, wrapping its height,
                // aligned to the bottom of bannerLayoutFBAdmob.
                fbadView = new com.facebook.ads.AdView(getApplicationContext(), "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayoutFBAdmob);
                RelativeLayout.LayoutParams fbParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fbParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bannerLayout.addView(fbadView, fbParam);
                fbadView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Fall back to the AdMob banner
                        try {

                            admobBanner = (AdView) findViewById(R.id.adView);
                            AdRequest adRequest = new AdRequest.Builder().build();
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

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbadView.loadAd();
            } catch (Exception e) {
                // The same fallback applies when building or attaching the Facebook banner throws.
                admobBanner = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                admobBanner.loadAd(adRequest);
            }
            getSupportActionBar().hide();

            // If storage is not mounted, only a toast is shown and no folder is chosen.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(ViewActivity.this,
                        "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                        .show();
            } else {
                // Locate the image folder on the SD card
                file = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "CityPhotoFrames");
                // Create the folder if it does not exist
                file.mkdirs();
            }

            if (file.isDirectory()) {
                // listFiles returns every entry, folders included, and the path array is sized to
                // match it.
                listFile = file.listFiles();
                // Create a String array for FilePathStrings
                FilePathStrings = new String[listFile.length];

                for (int i = 0; i < listFile.length; i++) {
                    // Get the path of the image file
                    FilePathStrings[i] = listFile[i].getAbsolutePath();
                }
            }

            // Locate the GridView
            grid = (GridView) findViewById(R.id.grid1);
            // Pass String arrays to GridViewAdapter
            adapter = new GridViewAdapter(this, FilePathStrings);
            // Set the GridViewAdapter to the GridView
            grid.setAdapter(adapter);
            // Capture gridview item click

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The intent carries the whole path list and the tapped index, so the next
                    // screen knows all images and where to start.
                    Intent i = new Intent(ViewActivity.this, ViewImage.class);
                    // Pass String arrays FilePathStrings
                    i.putExtra("filepath", FilePathStrings);
                    // Pass the clicked position
                    i.putExtra("position", position);

                    startActivity(i);
                    // The ad is requested after ViewImage is started, so it appears over the new
                    // screen.
                    callAdmobAD();
                }
            });
        } catch (Exception e) {
        }
    }


    // Sharing a link on share
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This runs only if the options menu is created, even though the action bar is hidden
        // above.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.action_share);

        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        // Set the default share intent
        mShareActionProvider.setShareIntent(getDefaultIntent());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {


            case R.id.action_website:
                // Each link is opened with ACTION_VIEW inside a try, so a device with no handler
                // swallows the error, and the item still counts as handled.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("http://www.publisher.example"))));
                } catch (Exception e) {
                }
                return true;
            case R.id.action_fb:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExamplePublisher"))));
                } catch (Exception e) {
                }
                return true;
            default:
                // Any other item is passed to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Plain-text share with the app's own package name appended after "id=" in the store URL.
     */
    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "City Photo Frames - Photo Editor App");
        intent.putExtra(Intent.EXTRA_TEXT, "Please Download City Photo Frames - Photo Editor App from Google Play: https://play.google.com/store/apps/details?id=" + this.getPackageName());
        return intent;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    /**
     * Facebook interstitial callbacks. Only load success and error matter here, and they keep
     * isFbLoaded in step for callAdmobAD.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        isFbLoaded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        isFbLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }


    /**
     * Checks isLoaded again so show is never called on an ad that is not ready.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void displayInterstitial2() {
        if (interstitial2.isLoaded()) {
            interstitial2.show();
        }
    }

    /**
     * Shows at most one ad per call, in this order: primary AdMob, then secondary AdMob, then
     * Facebook, else FullScreenAd. For example, if the primary failed and the secondary has
     * loaded, the secondary is shown and its close handler reloads it for the next tap.
     */
    public void callAdmobAD() {
        try {
            if (interstitial.isLoaded()) {
                displayInterstitial();
            } else if (interstitial2.isLoaded()) {
                displayInterstitial2();
            } else if (isFbLoaded) {
                // After a Facebook ad is shown, the flag is cleared and a new Facebook
                // interstitial is built and loaded, so a later call can use it once it reports
                // loaded.
                interstitialAd_fb.show();
                isFbLoaded = false;
                interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
                interstitialAd_fb.setAdListener(this);
                interstitialAd_fb.loadAd();
            } else {
                showAd();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If "isRated" was never stored it reads false, so RateMe opens and this activity finishes.
     * Otherwise HomeActivity opens, an ad screen follows, and this activity stays on the stack.
     * The superclass Back handling is never called.
     */
    @Override
    public void onBackPressed() {
        boolean isRated = app_Preferences.getBoolean("isRated", false);

        if (isRated == false) {
            startActivity(new Intent(ViewActivity.this, RateMe.class));
            finish();
        } else {
            startActivity(new Intent(ViewActivity.this, HomeActivity.class));
            showAd();
        }
    }

    /**
     * A failure to start FullScreenAd is swallowed.
     */
    public void showAd() {
        try {

            startActivity(new Intent(this, FullScreenAd.class));
        } catch (Exception e) {
        }

    }
}
