/*
 * Covers the frames grid of FramesActivity and its MyAdapter items, the download of frames that
 * are not built in, and the back path to RateMe or home. The editor is reached through a
 * MainActivity intent carrying pos and isFrames, which openedEditor checks before building the
 * editor from it. Before each test a 100x80 bitmap goes into HomeActivity.selectedBitmap, as if
 * home had picked a photo. Downloads are staged three ways: nothing listening, a socket that cuts
 * the response short, and ContentServer serving the full file.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

/**
 * The frames screen (FramesActivity, MyAdapter) and the editor it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FramesTest {

    @Before
    public void homePicksAPhoto() {
        HomeActivity.selectedBitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
    }

    /**
     * Clicks the grid item with a null view and the adapter's own id, then returns the adapter so
     * callers can read items.
     */
    private static ListAdapter tap(FramesActivity frames, int position) {
        GridView grid = frames.findViewById(R.id.grid);
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        return grid.getAdapter();
    }

    private static MainActivity openedEditor(List<Intent> started, int frame) {
        Intent intent = EditorTest.startedOf(started, MainActivity.class);
        // Defaults of -1 and false make a missing extra fail these checks.
        assertEquals(frame, intent.getIntExtra("pos", -1));
        assertTrue(intent.getBooleanExtra("isFrames", false));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void gridShowsEighteenFramesAndABuiltInOneOpensTheEditorWithIt() {
        FramesActivity frames = Robolectric.setupActivity(FramesActivity.class);
        // A visible rect shows the grid was laid out on screen.
        assertTrue(frames.findViewById(R.id.grid).getGlobalVisibleRect(new Rect()));
        ListAdapter grid = tap(frames, 6);
        assertEquals(18, grid.getCount());
        assertEquals(R.drawable.g1, ((MyAdapter.Item) grid.getItem(6)).drawableId);
        // Position 17 is the last of the 18 items.
        assertEquals(R.drawable.r1, ((MyAdapter.Item) grid.getItem(17)).drawableId);
        // Ads never fill: the promotion opens over the editor.
        List<Intent> started = EditorTest.started();
        assertEquals(FullScreenAd.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        assertEquals(R.drawable.w_7, EditorTest.frameResource(openedEditor(started, 6)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMissingFrameIsDownloadedThenOpensTheEditorAndLaterOpensStraightAway() throws Exception {
        // Download tasks run inline on tap, so their results are posted right away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FramesActivity frames = Robolectric.setupActivity(FramesActivity.class);
        // A download that cannot start, or breaks after its first kilobyte, leaves no file.
        tap(frames, 9);
        // Runs the work the failed attempt posted, here the toast.
        EditorTest.idle();
        // Takes loopback port 80 with a backlog of one for a single connection that the download
        // request reaches.
        try (ServerSocket cut = new ServerSocket(80, 1, InetAddress.getLoopbackAddress())) {
            Thread serve = new Thread(() -> {
                try (Socket client = cut.accept()) {
                    // Reads the request only to consume it; it is not parsed.
                    client.getInputStream().read(new byte[4096]);
                    // The chunked header announces a chunk of 0x400, that is 1024, bytes; the
                    // socket then closes without the final zero-length chunk, so the body ends
                    // mid-stream.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n".getBytes());
                    client.getOutputStream().write(Arrays.copyOf(EditorTest.served(9), 1024));
                } catch (Exception ignored) {
                }
            });
            serve.start();
            tap(frames, 9);
            EditorTest.idle();
            // Waits up to 5 s for the serving thread to finish before the server socket closes.
            serve.join(5000);
        }
        assertEquals("Connect to internet & apply this theme", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt may leave a file behind.
        assertFalse(EditorTest.downloaded(9).exists());
        assertNull(EditorTest.startedOf(EditorTest.started(), MainActivity.class));

        // The full download comes from ContentServer; it is stopped in finally so a failed
        // assertion does not leave it running.
        ContentServer server = ContentServer.start();
        try {
            tap(frames, 9);
            // The dialog shows while the download runs.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            EditorTest.idle();
            // Idling delivers the result, which dismisses the dialog.
            assertFalse(progress.isShowing());
        } finally {
            server.stop();
        }
        // The saved file must match the served bytes exactly.
        assertArrayEquals(EditorTest.served(9), Files.readAllBytes(EditorTest.downloaded(9).toPath()));
        Bitmap frame = BitmapFactory.decodeByteArray(EditorTest.served(9), 0, EditorTest.served(9).length);
        // The editor must show the decoded downloaded frame.
        assertTrue(frame.sameAs(EditorTest.shown(openedEditor(EditorTest.started(), 9).findViewById(R.id.frameView))));

        // Cleared so the null check below means the second tap opened no dialog at all.
        ShadowDialog.reset();
        FramesActivity again = Robolectric.setupActivity(FramesActivity.class);
        ListAdapter grid = tap(again, 9);
        assertEquals(R.drawable.j2, ((MyAdapter.Item) grid.getItem(9)).drawableId);
        // No progress dialog, so the stored file is used without a new download.
        assertNull(ShadowDialog.getLatestDialog());
        openedEditor(EditorTest.started(), 9);
    }

    @Test
    public void offlineAMissingFrameAsksForTheInternet() {
        FramesActivity frames = Robolectric.setupActivity(FramesActivity.class);
        // Goes offline after the screen is open, so only the tap sees no connection.
        AppTest.goOffline();
        tap(frames, 12);
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(EditorTest.startedOf(EditorTest.started(), MainActivity.class));
    }

    @Test
    public void backGoesToRateMeUntilRatedThenHomeWithThePromotion() {
        FramesActivity frames = Robolectric.setupActivity(FramesActivity.class);
        frames.onBackPressed();
        List<Intent> started = EditorTest.started();
        // Before rating, back starts exactly one screen, RateMe.
        assertEquals(1, started.size());
        assertEquals(RateMe.class.getName(), started.get(0).getComponent().getClassName());
        assertTrue(frames.isFinishing());

        // commit writes the flag before the next activity reads it.
        frames.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putBoolean("isRated", true).commit();
        FramesActivity rated = Robolectric.setupActivity(FramesActivity.class);
        rated.onBackPressed();
        started = EditorTest.started();
        // Once rated, back starts home and then the promotion over it.
        assertEquals(2, started.size());
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(FullScreenAd.class.getName(), started.get(1).getComponent().getClassName());
    }
}
