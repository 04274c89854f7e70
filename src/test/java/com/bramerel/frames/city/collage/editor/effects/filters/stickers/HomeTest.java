/*
 * Drives HomeActivity under Robolectric with native graphics. Each test starts from an activity
 * that is set up only after the offline helpers have run. A test clicks a button and takes the
 * intent the shadow activity recorded. It then either checks that intent's target and data, or
 * feeds a result back and checks what the activity stored in the static
 * HomeActivity.selectedBitmap and appModel. Screens opened this way are then built from the
 * recorded intent to check that they start without finishing. Because those fields are static they
 * outlive the activity, so a test that depends on their contents sets them itself.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The home screen offline: picking the photo, the screens it opens, the tiles' fallbacks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Rebuilt before every test by openHomeOffline, so no started intent or view state carries
     * over from another test.
     */
    private HomeActivity home;

    @Before
    public void openHomeOffline() throws Exception {
        // Both helpers run before setupActivity, so the activity sees the offline state from its
        // very first lifecycle call.
        AppTest.goOffline();
        AppTest.forgetSharedFolders();
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    /** A picture of one colour, as a PNG file holds it. */
    private static byte[] png(int colour) {
        // A 40 by 30 picture gives the width and the centre pixel (20, 15) that the picking test
        // checks. PNG is lossless and ignores the quality value, so the colour decodes back
        // exactly.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void aPhotoFromTheGalleryOrTheCameraBecomesTheEditorsPhotoAndTheFramesOpen() throws Exception {
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.btn_gallery).performClick();
        // The gallery button starts a chooser for a result, and the pick request itself rides
        // inside it as EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The bytes must be registered before the result is delivered, since the picked Uri is the
        // only place the red picture can come from when the activity handles the result.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(Color.RED)));
        // Passing the chooser intent back lets the shadow match the result to the request code it
        // was started with.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // Width 40 shows the photo kept its size, and red at (20, 15) shows it is the picked
        // picture.
        assertEquals(40, HomeActivity.selectedBitmap.getWidth());
        assertEquals(Color.RED, HomeActivity.selectedBitmap.getPixel(20, 15));
        Intent frames = shadow.getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), frames.getComponent().getClassName());
        // The frames screen is built from the very intent home started, with selectedBitmap
        // already set, and must not close itself on start.
        assertFalse(Robolectric.buildActivity(FramesActivity.class, frames).setup().get().isFinishing());

        // The camera: an app that takes pictures writes into the file the home screen hands it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Gives ACTION_IMAGE_CAPTURE an app to resolve to, registered before the click so the
        // camera button finds a handler.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        home.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera's part by writing a blue picture to the file named by the output Uri's
        // last path segment, inside the app's external Pictures folder. This holds only while the
        // activity builds that Uri from a file it created there.
        try (OutputStream out = new FileOutputStream(new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            out.write(png(Color.BLUE));
        }
        // No result data is passed, as with a camera that wrote to EXTRA_OUTPUT, so the activity
        // has to read the file itself.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        // Blue rather than the earlier red proves the camera file replaced the gallery photo.
        assertEquals(Color.BLUE, HomeActivity.selectedBitmap.getPixel(20, 15));
        assertEquals(FramesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOpensTheThemesTheCreationsAndTheMoreAppsPager() {
        // Parallel arrays: clicking buttons[i] must open screens[i].
        int[] buttons = {R.id.btn_themes, R.id.btn_creations, R.id.btn_more_apps};
        Class<?>[] screens = {ThemeActivity.class, ViewActivity.class, MoreAppsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Taking each intent before the next click keeps every check to the screen that click
            // opened.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // asSubclass turns the Class<?> into the Activity type that buildActivity needs, and
            // setup runs the screen up to resumed.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void offlineTheTilesOpenTheStorePagesOfTheirFixedPackages() {
        int[] tiles = {R.id.promo1, R.id.promo2, R.id.promo3};
        // Tile i must open the store page of packages[i]; offline, these names are fixed rather
        // than read from a feed.
        String[] packages = {"com.example.fakemoneyscannerprank", "com.example.flashlight", "com.example.fingerbodytemperatureprank"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + packages[i], store.getDataString());
        }
    }

    @Test
    public void withoutTheFeedTheMoreAppsPagerShowsTheEightAssetPages() {
        // appModel is static, so the clear has to come before the click for MoreAppsActivity to
        // start from an empty list.
        HomeActivity.appModel.clear(); // as on a start with no feed fetched yet
        home.findViewById(R.id.btn_more_apps).performClick();
        // The controller is kept so the same screen can be recreated at the end.
        ActivityController<MoreAppsActivity> screen = Robolectric.buildActivity(MoreAppsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MoreAppsActivity moreApps = screen.get();
        // Runs the work posted to the main looper so the pager's pages exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = moreApps.findViewById(R.id.pager);
        // Eight pages, the last one at index 7, titled GAMES.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("GAMES", pager.getAdapter().getPageTitle(7));
        // Home: headers.json's first entry, then home.json three to a row.
        assertEquals("market://details?id=com.example.framestudio", AppTest.tap(AppTest.pagerRow(moreApps, R.id.apps_list, 0, 0), R.id.dnld_icon));
        // Row 1 is the first row of three, with a title and with rel_app2 as one of its app cells.
        View three = AppTest.pagerRow(moreApps, R.id.apps_list, 0, 1);
        assertEquals("Must have Apps", ((TextView) three.findViewById(R.id.apps_tittle)).getText().toString());
        assertEquals("market://details?id=com.example.skyweather", AppTest.tap(three, R.id.rel_app2));
        // Top apps: its header, a row of three apps, then rows of one.
        assertEquals("market://details?id=com.example.toppickcamera", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 1, 0), R.id.btn_dwl));
        assertEquals("market://details?id=com.example.filekeeper", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 1, 1), R.id.rel_color2));
        // Row 0 is the header and row 1 the three-app row, so row 4 is the third single-app row.
        View single = AppTest.pagerRow(moreApps, R.id.list_view, 1, 4);
        assertEquals("Habit Tracker", ((TextView) single.findViewById(R.id.app_name)).getText().toString());
        assertEquals("market://details?id=com.example.habittracker", AppTest.tap(single, R.id.dnld_icon));
        // A rotation rebuilds the pages the pager kept.
        moreApps = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.framestudio", AppTest.tap(AppTest.pagerRow(moreApps, R.id.apps_list, 0, 0), R.id.dnld_icon));
        assertEquals("market://details?id=com.example.toppickcamera", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 1, 0), R.id.btn_dwl));
    }
}
