/*
 * Fills the native ad in nativeAdDialog once the com.facebook.ads ad loads. It reads
 * activity.nativeAd, not its ad argument, so that field must be the ad this listener watches. It
 * reveals ad_layout and nativeAdContainer, copies the title, call to action and icon into views
 * inside adView1, adds an AdChoicesView, and registers the container with the title and button as
 * clickable. Errors, clicks and impressions are ignored.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

class MainActivity$28 implements AdListener {
    private final MainActivity activity;

    MainActivity$28(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            this.activity.adLayout = (RelativeLayout) this.activity.nativeAdDialog.findViewById(R.id.ad_layout);
            this.activity.adLayout.setVisibility(View.VISIBLE);
            this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // If revealing the views fails, the ad's views are unregistered, and the filling below
            // continues anyway.
            this.activity.nativeAd.unregisterView();
        }
        ImageView imageView = (ImageView) this.activity.adView1.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.activity.adView1.findViewById(R.id.native_ad_title);
        Button button = (Button) this.activity.adView1.findViewById(R.id.native_ad_call_to_action);
        textView.setText(this.activity.nativeAd.getAdTitle());
        button.setText(this.activity.nativeAd.getAdCallToAction());
        NativeAd.downloadAndDisplayImage(this.activity.nativeAd.getAdIcon(), imageView);
        ((LinearLayout) this.activity.nativeAdDialog.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.activity.getApplicationContext(), this.activity.nativeAd, true));
        List arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        // Only the title and button are passed, so only those two views are registered as
        // clickable.
        this.activity.nativeAd.registerViewForInteraction(this.activity.nativeAdContainer, arrayList);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
