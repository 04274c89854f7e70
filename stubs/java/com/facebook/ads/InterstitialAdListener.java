// Stand-in for the Facebook Audience Network SDK: ads never fill, so no callback is ever made.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
