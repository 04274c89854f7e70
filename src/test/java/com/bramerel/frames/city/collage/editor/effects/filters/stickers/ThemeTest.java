/*
 * Checks ThemeActivity on a 360 by 720 dp screen. Each of its eight buttons is visible and opens
 * MainActivity with the matching pos and frame. Its toolbar menu shares the app link and opens two
 * web pages. EditorTest's helpers supply the started intents, the main-looper runs and the frame
 * the editor shows.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The themes screen (ThemeActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ThemeTest {

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void theEightButtonsOpenTheEditorWithFramesZeroToSeven() {
        // selectedBitmap is static, so it is set before the themes screen opens and is there when
        // the editor is built below.
        HomeActivity.selectedBitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        ThemeActivity themes = Robolectric.setupActivity(ThemeActivity.class);
        int[] buttons = {R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5, R.id.im6, R.id.im7, R.id.im8};
        // Index i pairs a button, pos i and frame w_(i+1): im1 gives pos 0 and w_1, and im8 gives
        // pos 7 and w_8.
        int[] frames = {R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4, R.drawable.w_5, R.drawable.w_6,
                R.drawable.w_7, R.drawable.w_8};
        for (int i = 0; i < buttons.length; i++) {
            // True only if part of the button is on screen, which the qualifiers above make
            // meaningful.
            assertTrue(themes.findViewById(buttons[i]).getGlobalVisibleRect(new Rect()));
            themes.findViewById(buttons[i]).performClick();
            List<Intent> started = EditorTest.started();
            assertEquals(1, started.size());
            Intent editor = started.get(0);
            assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
            // The -1 default makes a missing extra fail instead of passing as pos 0.
            assertEquals(i, editor.getIntExtra("pos", -1));
            assertFalse(editor.hasExtra("isFrames"));
            MainActivity opened = Robolectric.buildActivity(MainActivity.class, editor).setup().get();
            assertEquals(frames[i], EditorTest.frameResource(opened));
        }
    }

    @Test
    public void menuSharesTheAppLinkAndOpensTheWebAndLikePages() throws Exception {
        // An app that takes shared text, for the share provider to offer.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Send");
        // A component with a SEND text/plain filter gives the share provider an app to list, which
        // the first submenu entry then starts.
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, sends);
        ThemeActivity themes = Robolectric.setupActivity(ThemeActivity.class);
        // Runs posted work so the toolbar menu is built before it is read.
        EditorTest.idle();
        Menu menu = ((Toolbar) themes.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();

        MenuItem share = menu.findItem(R.id.action_menu_share);
        menu.performIdentifierAction(R.id.action_menu_share, 0);
        // Opening the share item and then its first entry starts the registered app, whose intent
        // carries the app link.
        share.getSubMenu().performIdentifierAction(share.getSubMenu().getItem(0).getItemId(), 0);
        Intent shared = EditorTest.started().get(0);
        assertEquals(mail, shared.getComponent());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The link ends with the package name read from the activity, not a fixed id.
        assertEquals("Please Download City Photo Frames - Photo Editor App from Google Play: "
                + "https://play.google.com/store/apps/details?id=" + themes.getPackageName(), shared.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.action_menu_more, 0);
        menu.performIdentifierAction(R.id.action_menu_like, 0);
        // Both pages are collected after the two clicks, the more and like items each opening one.
        List<Intent> pages = EditorTest.started();
        assertEquals("http://www.appmaker.example", pages.get(0).getDataString());
        assertEquals("https://www.facebook.com/ExampleAppMaker", pages.get(1).getDataString());
    }
}
