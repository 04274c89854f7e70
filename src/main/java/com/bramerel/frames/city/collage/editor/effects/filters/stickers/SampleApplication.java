/*
 * Holds one interstitial ad for the whole app on the Application object. createWallAd must run
 * before requestNewInterstitial, isAdLoaded or displayLoadedAd, since each of them dereferences
 * mInterstitialAd.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SampleApplication extends Application{

	public InterstitialAd mInterstitialAd;

    private static String pack;
	private static boolean isWeb, isTrue;
	private static String url, image;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			 // Loading AsyncTask here runs its static initializer on the thread that calls
			 // onCreate; any failure is swallowed.
			 Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}
		super.onCreate();
	}

	public void createWallAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * This only reports whether a load has finished; it is false until requestNewInterstitial has
     * completed.
     */
    public boolean isAdLoaded(){
	    return mInterstitialAd.isLoaded();
    }

    public void displayLoadedAd(){
	    mInterstitialAd.show();
    }
}
