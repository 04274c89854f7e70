/*
 * Exercises Splash with Robolectric's paused main looper, where time moves only when a test idles
 * it by a given amount. On a first run the lets-go button and links show, and the click stores
 * isfirst as false and shows a loading dialog. Home then opens between three and four seconds
 * later. A later run hides the buttons and goes on by itself. Other cases check that a rebuilt
 * splash opens home once, that offline a promotion opens over home, and that the terms and privacy
 * links open their page in a dialog.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Pops one recorded start, or gives null once none is left, which is how the tests prove home
     * opened only once.
     */
    private Intent nextStarted(Splash splash) {
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunLetsGoStoresTheFlagAndOpensHomeAfterFourSeconds() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_letsgo).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.terms_and_conditions).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacy_policy).getVisibility());

        splash.findViewById(R.id.btn_letsgo).performClick();
        // The default is true, so false can only come from the click having written the flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("isfirst", true));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading....", shadowOf(loading).getMessage());

        // After 3 seconds nothing has started, and after 1 more, 4 in all, home has, so the delay
        // is over 3 and at most 4 seconds.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(nextStarted(splash));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(nextStarted(splash));
        // The splash closes itself once home is opened.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashRebuiltDuringTheDelayOpensHomeOnce() {
        ActivityController<Splash> screen = Robolectric.buildActivity(Splash.class).setup();
        screen.get().findViewById(R.id.btn_letsgo).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The rebuild comes one second into the delay. The next 4 seconds make 5 in all, past the
        // delay counted from the click and from the rebuild, yet only one home start may result.
        screen.recreate();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted(screen.get()).getComponent().getClassName());
        assertNull(nextStarted(screen.get()));
    }

    @Test
    public void offlineTheFullScreenPromotionOpensOverHome() {
        // Offline before setup, so the splash sees no network from creation on.
        AppTest.goOffline();
        Splash splash = Robolectric.setupActivity(Splash.class);
        splash.findViewById(R.id.btn_letsgo).performClick();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        // Started activities come back newest first: the promotion over the home screen.
        assertEquals(FullScreenAd.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void laterRunsHideTheButtonsAndGoOnByThemselves() {
        // commit() writes before returning, so the flag is in place when setupActivity creates the
        // splash.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isfirst", false).commit();
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals(View.GONE, splash.findViewById(R.id.btn_letsgo).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.terms_and_conditions).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.privacy_policy).getVisibility());
        // No click here: four seconds alone must bring up home.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void termsAndPrivacyShowTheirPageInAClosableDialog() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        String[][] links = {{"terms-and-conditions", "Terms and Conditions"}, {"privacy-policy", "Privacy Policy"}};
        int[] ids = {R.id.terms_and_conditions, R.id.privacy_policy};
        for (int i = 0; i < ids.length; i++) {
            splash.findViewById(ids[i]).performClick();
            // The latest dialog shown is the one the link click just opened.
            android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The page's WebView is found by walking the dialog's view tree.
            WebView page = findWebView(dialog.getWindow().getDecorView());
            assertEquals("http://www.appmaker.example/" + links[i][0] + ".html", shadowOf(page).getLastLoadedUrl());
            Button close = dialog.getButton(Dialog.BUTTON_NEUTRAL);
            assertEquals("Close", close.getText().toString());
            close.performClick();
            // A button click dismisses the dialog through a posted message, so the looper must run
            // before isShowing turns false.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Searches depth first, in child order: the first WebView met is returned, or null when the
     * tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
