/*
 * Checks the saved-creations screens against one JPEG that setup writes into CityPhotoFrames on
 * external storage marked mounted: SaveActivity's preview, the ViewActivity grid with its share,
 * wallpaper and delete buttons, the single picture in ViewImage, and the back and menu paths
 * through RateMe. Tests reach ViewActivity the way the home screen opens it, answer AlertDialogs
 * through confirm and check share intents through assertSharesPicture. Deleting ends by starting a
 * fresh ViewActivity, which the tests build to see an empty grid. Native graphics mode gives real
 * pixels for encoding, decoding and comparing the bitmaps.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The saved creations: SaveActivity, the grid of CityPhotoFrames, a picture on its own, the way back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The picture under test, rewritten before each test and removed by the delete tests.
     */
    private File picture;

    /** A picture in CityPhotoFrames as the editor saves it. */
    @Before
    public void savePicture() throws Exception {
        AppTest.goOffline();
        AppTest.forgetSharedFolders();
        // Marks external storage as mounted, so the screens find the folder below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "CityPhotoFrames");
        folder.mkdirs();
        // A timestamped .jpeg name, so each test's file is new.
        picture = new File(folder, System.currentTimeMillis() + ".jpeg");
        Bitmap saved = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Quality 40; tests compare against the decoded file, not the original bitmap.
            saved.compress(Bitmap.CompressFormat.JPEG, 40, out);
        }
    }

    @Test
    public void saveActivityShowsTheSavedPicture() {
        // The ss extra carries the path of the picture to show.
        Intent shows = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class).putExtra("ss", picture.getPath());
        SaveActivity screen = Robolectric.buildActivity(SaveActivity.class, shows).setup().get();
        // Compares the decoded file with the bitmap the view shows, pixel by pixel.
        assertTrue(BitmapFactory.decodeFile(picture.getPath()).sameAs(EditorTest.shown(screen.findViewById(R.id.saved_image))));
    }

    /** The creations as the home screen opens them. */
    private static ViewActivity openCreations() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_creations).performClick();
        ViewActivity creations = Robolectric.buildActivity(ViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the grid finish loading before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return creations;
    }

    /** Answers the confirmation that opened last. */
    static void confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails if the dialog expected is not showing.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the work the button posted, such as the delete or the next started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertSharesPicture(Intent chooser, File picture) {
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bramerel.frames.city.collage.editor.effects.filters.stickers.provider", stream.getAuthority());
        // Only the end of the path is checked, since its start depends on the provider's path
        // configuration.
        assertTrue(stream.getPath().endsWith("/CityPhotoFrames/" + picture.getName()));
    }

    @Test
    public void theGridListsTheSavedPictureSharesItSetsItAsWallpaperAndDeletesIt() throws Exception {
        ViewActivity creations = openCreations();
        GridView grid = creations.findViewById(R.id.grid1);
        assertEquals(1, grid.getAdapter().getCount());
        // getChildAt(0) works because the grid already laid out its single cell.
        View cell = grid.getChildAt(0);
        assertNotNull(((ImageView) cell.findViewById(R.id.icon)).getDrawable());

        cell.findViewById(R.id.icon_share).performClick();
        assertSharesPicture(shadowOf(creations).getNextStartedActivity(), picture);

        WallpaperManager wallpaper = WallpaperManager.getInstance(creations);
        // The wallpaper id changes when a new wallpaper is set, so comparing ids shows the
        // confirmation took effect.
        int before = wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        cell.findViewById(R.id.icon_wallpaper).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(before, wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM));

        cell.findViewById(R.id.icon_delete).performClick();
        // The negative button leaves the file in place.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(picture.exists());
        cell.findViewById(R.id.icon_delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        // After a confirmed delete the screen starts a new ViewActivity, built below to check the
        // grid is empty.
        Intent again = shadowOf(creations).getNextStartedActivity();
        ViewActivity after = Robolectric.buildActivity(ViewActivity.class, again).setup().get();
        assertEquals(0, ((GridView) after.findViewById(R.id.grid1)).getAdapter().getCount());
    }

    @Test
    public void aTapShowsThePictureWhichSharesSetsTheWallpaperAndDeletesBackToTheGrid() {
        ViewActivity creations = openCreations();
        GridView grid = creations.findViewById(R.id.grid1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Started activities come back newest first: the promotion over the picture.
        assertEquals(FullScreenAd.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        // The intent under the promotion opens the single picture.
        ViewImage view = Robolectric.buildActivity(ViewImage.class, shadowOf(creations).getNextStartedActivity()).setup().get();
        assertNotNull(((ImageView) view.findViewById(R.id.bmpimg)).getDrawable());

        view.findViewById(R.id.sharebtn).performClick();
        assertSharesPicture(shadowOf(view).getNextStartedActivity(), picture);

        WallpaperManager wallpaper = WallpaperManager.getInstance(view);
        int before = wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        view.findViewById(R.id.walbtn).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(before, wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        // Setting the wallpaper also sends the user back to the grid.
        assertEquals(ViewActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());

        view.findViewById(R.id.delbtn).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        Intent back = shadowOf(view).getNextStartedActivity();
        ViewActivity after = Robolectric.buildActivity(ViewActivity.class, back).setup().get();
        assertEquals(0, ((GridView) after.findViewById(R.id.grid1)).getAdapter().getCount());
    }

    @Test
    public void backAsksToRateLaterOrNowThenGoesHomeAndTheMenuSharesTheApp() {
        // Share: the item lists the apps that take text; the one picked gets the app's link.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Send";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        // Registers one app that takes plain-text SEND, so the share submenu has exactly one item.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        ViewActivity creations = openCreations();
        Menu menu = ((Toolbar) creations.findViewById(R.id.action_bar)).getMenu();
        menu.performIdentifierAction(R.id.action_share, 0);
        // Item id 0 is the first entry, the only one registered.
        menu.findItem(R.id.action_share).getSubMenu().performIdentifierAction(0, 0);
        Intent link = shadowOf(creations).getNextStartedActivity();
        assertEquals("com.example.chat.Send", link.getComponent().getClassName());
        // The shared text ends with the app's own store id.
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + creations.getPackageName()));
        shadowOf(creations).clickMenuItem(R.id.action_website);
        assertEquals("http://www.publisher.example", shadowOf(creations).getNextStartedActivity().getDataString());
        shadowOf(creations).clickMenuItem(R.id.action_fb);
        assertEquals("https://www.facebook.com/ExamplePublisher", shadowOf(creations).getNextStartedActivity().getDataString());

        // The first back finishes the grid and starts RateMe.
        creations.onBackPressed();
        assertTrue(creations.isFinishing());
        Intent rate = shadowOf(creations).getNextStartedActivity();
        RateMe rateMe = Robolectric.buildActivity(RateMe.class, rate).setup().get();
        // Rate later goes home and finishes RateMe.
        rateMe.findViewById(R.id.rate_later).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(rateMe).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rateMe.isFinishing());

        creations = openCreations();
        creations.onBackPressed();
        rateMe = Robolectric.buildActivity(RateMe.class, shadowOf(creations).getNextStartedActivity()).setup().get();
        rateMe.findViewById(R.id.rate_now).performClick();
        // Rate now opens the app's own store page.
        assertEquals("market://details?id=" + creations.getPackageName(), shadowOf(rateMe).getNextStartedActivity().getDataString());
        assertTrue(rateMe.isFinishing());

        // After rate now was tapped, back skips RateMe.
        creations = openCreations();
        creations.onBackPressed();
        // Intents come back newest first, so home was started before the promotion.
        assertEquals(FullScreenAd.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }
}
