/*
 * Drives MainActivity under Robolectric through its buttons and touch events, checking what the
 * photo, frame, stickers and dialogs show and which activities start. Each test builds a fresh
 * editor with editor() after the Before step hands over a 100 by 80 photo. Helpers read state back
 * through shadows: idle runs queued main-thread work, started drains the started-activity queue,
 * and find walks a view tree for a drawn resource or colour. Frame downloads need ContentServer
 * running, and served() gives the bytes a download must match.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

/**
 * The editor (MainActivity and its listeners) and its font picker (Activity2).
 * LEGACY graphics: a bitmap's shadow lists what was drawn into it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EditorTest {

    /**
     * A blank bitmap that tests compare by identity, so this same object must reach the editor's
     * image view.
     */
    private final Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);

    @Before
    public void homePicksAPhoto() throws Exception {
        // A static field, so it must be set before editor() builds the activity that shows it.
        HomeActivity.selectedBitmap = photo;
        // Each test gets new external storage, so the FileProvider's cached folders are dropped
        // before it runs.
        AppTest.forgetSharedFolders();
    }

    /** The editor as FramesActivity opens it (pos, isFrames) or as ThemeActivity does (pos only). */
    static MainActivity editor(int pos, boolean fromFrames) {
        // In these tests, pos 0, 2 and 4 open on w_1, w_3 and w_5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pos", pos);
        if (fromFrames) {
            intent.putExtra("isFrames", true);
        }
        // setup runs the activity from create through visible, so the layout is ready for clicks
        // on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void idle() {
        // Runs everything posted to the main looper so far; tests call it before reading results
        // that arrive through posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activities started since the last call, oldest first. */
    static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity gives the newest first, so inserting at 0 puts the list oldest
        // first. The loop stops at null, which leaves the queue empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.add(0, i);
        }
        return intents;
    }

    static Intent startedOf(List<Intent> intents, Class<?> screen) {
        for (Intent intent : intents) {
            // Intents with no component, such as a chooser, are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    static int frameResource(MainActivity editor) {
        // The drawable's shadow keeps the resource id it came from, which names a built-in frame.
        return shadowOf(((ImageView) editor.findViewById(R.id.frameView)).getDrawable()).getCreatedFromResId();
    }

    static String framePath(MainActivity editor) {
        // A downloaded frame is a bitmap decoded from a file, so its shadow gives the file's path
        // instead of a resource id.
        return shadowOf(shown(editor.findViewById(R.id.frameView))).getCreatedFromPath();
    }

    static Bitmap shown(View image) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /** Where the app keeps the downloaded frames: output<N>.png. */
    static File downloaded(int frame) {
        // Example: frame 12 gives <storage>/Android/data/<package>/Download/output12.png.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + RuntimeEnvironment.getApplication().getPackageName()
                + "/Download/output" + frame + ".png");
    }

    static byte[] served(int frame) throws Exception {
        // The path is relative to the working directory of the test run.
        return Files.readAllBytes(Paths.get("stubs/files/moreapps/cpfn" + frame + ".png"));
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds one x,y pair per pointer; an odd trailing value is dropped by the integer
        // division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, so the second finger is id 1, matching POINTER_DOWN
            // for index 1.
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0. The remaining arguments set meta state 0, button state 0, precision 1
        // and 1, and device, edge flags, source and flags all 0. Dispatching routes the event to
        // touch listeners and children as on a device.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The first view under root (depth first) that draws the given resource or colour. */
    private static View find(View root, int resourceOrColour) {
        // && binds tighter than ||, so either test alone matches: an ImageView whose drawable came
        // from that resource, or any view with a ColorDrawable background of that colour.
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == resourceOrColour
                || root.getBackground() instanceof ColorDrawable && ((ColorDrawable) root.getBackground()).getColor() == resourceOrColour) {
            return root;
        }
        // Searches depth first in child index order, so the first match found wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), resourceOrColour);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static GridView openStickers(MainActivity editor) {
        // The dialog appears only after the looper runs; the grid is read from the newest dialog.
        editor.findViewById(R.id.stickers).performClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.sticker_grid);
    }

    private static Dialog addText(MainActivity editor, String text) {
        editor.findViewById(R.id.text).performClick();
        idle();
        // The newest dialog is taken to be the text dialog just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sticker_text)).setText(text);
        return dialog;
    }

    @Test
    public void opensWithThePhotoUnderTheFrameAndFingersDragPinchAndRotateIt() {
        MainActivity editor = editor(2, false);
        ImageView image = editor.findViewById(R.id.image);
        // assertSame: the editor must show the exact bitmap it was handed, not a copy.
        assertSame(photo, shown(image));
        for (int shows : new int[] {R.id.image, R.id.gallery, R.id.effects, R.id.frames, R.id.text, R.id.opacity,
                R.id.stickers, R.id.save, R.id.share}) {
            // getGlobalVisibleRect is false for a hidden view or one with no on-screen area, so
            // each control must be laid out and shown.
            assertTrue(editor.findViewById(shows).getGlobalVisibleRect(new Rect()));
        }
        assertEquals(R.drawable.w_3, frameResource(editor));

        // A one-finger drag from (10,10) to (40,30) must translate the image matrix by (30,20).
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 40, 30);
        touch(image, MotionEvent.ACTION_UP, 40, 30);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values[Matrix.MTRANS_Y], 0.01);

        // Two fingers 100 apart end 200 apart and a quarter turn round: twice the size, turned.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down as POINTER_DOWN with index 1 shifted into the action, with
        // fingers at (100,100) and (200,100).
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
        touch(image, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        float[] unit = {1, 0};
        // mapVectors ignores translation, so the unit x vector mapping to (0,2) shows a scale of 2
        // and a quarter turn toward +y.
        image.getImageMatrix().mapVectors(unit);
        assertEquals(0, unit[0], 0.01);
        assertEquals(2, unit[1], 0.01);
    }

    @Test
    public void framesPanelSetsABuiltInFrameAndDownloadsAMissingOneOnce() throws Exception {
        // doInBackground runs on the calling thread during the click; only the result posted back
        // to the main looper waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity editor = editor(0, true);
        // viewScroll is the frames panel, which the frames button shows and a thumbnail pick
        // hides.
        View panel = editor.findViewById(R.id.viewScroll);
        editor.findViewById(R.id.frames).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // thumb17 is a built-in frame, w_8, so it applies with no download and closes the panel.
        editor.findViewById(R.id.thumb17).performClick();
        assertEquals(R.drawable.w_8, frameResource(editor));
        assertEquals(View.GONE, panel.getVisibility());
        // With the server down, no file is left behind.
        editor.findViewById(R.id.frames).performClick();
        // thumb5 needs output12.png. With no server the download fails, a toast asks for the
        // internet, and no partial file is left.
        editor.findViewById(R.id.thumb5).performClick();
        idle();
        assertEquals("Connect to internet & apply this theme", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded(12).exists());

        // The server answers the download while running. It is stopped in finally, so a failed
        // assert does not leave it running for later tests.
        ContentServer server = ContentServer.start();
        try {
            editor.findViewById(R.id.frames).performClick();
            editor.findViewById(R.id.thumb5).performClick();
            // The progress dialog is up during the download and gone once the posted result has
            // run.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            idle();
            assertFalse(progress.isShowing());
        } finally {
            server.stop();
        }
        // The file must match the served bytes exactly, and the frame view must show a bitmap
        // decoded from that path.
        assertArrayEquals(served(12), Files.readAllBytes(downloaded(12).toPath()));
        assertEquals(downloaded(12).getPath(), framePath(editor));

        // Now the thumbnail uses the file: no second download.
        editor.findViewById(R.id.frames).performClick();
        // thumb1 is picked first, so picking thumb5 again is a real change of frame.
        editor.findViewById(R.id.thumb1).performClick();
        editor.findViewById(R.id.frames).performClick();
        // Clears the dialog record so any new progress dialog would be the latest; null then
        // proves no download started.
        ShadowDialog.reset();
        editor.findViewById(R.id.thumb5).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(downloaded(12).getPath(), framePath(editor));
    }

    @Test
    public void offlineTheFramesPanelAsksForTheInternetForAMissingFrame() {
        MainActivity editor = editor(0, true);
        // The network is cut after the editor is built, so only the pick of thumb18 meets it down.
        AppTest.goOffline();
        editor.findViewById(R.id.frames).performClick();
        editor.findViewById(R.id.thumb18).performClick();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        // The frame stays w_1, the one pos 0 opened with, and output8.png is never written.
        assertEquals(R.drawable.w_1, frameResource(editor));
        assertFalse(downloaded(8).exists());
    }

    @Test
    public void effectsStripShowsThePhotoThroughTheTappedFilter() {
        MainActivity editor = editor(0, true);
        editor.findViewById(R.id.effects).performClick();
        idle();
        RecyclerView strip = editor.findViewById(R.id.effectList);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The app queues one thumbnail, with the no-effect filter.
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals(200, shown(strip.getChildAt(0)).getWidth());

        // The tap runs ThumbnailsAdapter's click listener, which hands the thumbnail's filter to
        // its callback.
        strip.getChildAt(0).performClick();
        Bitmap filtered = shown(editor.findViewById(R.id.image));
        assertNotSame(photo, filtered);
        // The shown bitmap is a new object, but its shadow records that it was created from the
        // photo.
        assertSame(photo, shadowOf(filtered).getCreatedFromBitmap());
    }

    @Test
    public void opacitySliderFadesThePhotoAndItsButtonClosesIt() {
        MainActivity editor = editor(0, true);
        SeekBar slider = editor.findViewById(R.id.seek1);
        View done = editor.findViewById(R.id.btn4);
        editor.findViewById(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        // Two points of the mapping from progress to image alpha: 99 gives 100, and the slider's
        // maximum gives full opacity, 255.
        slider.setProgress(99);
        assertEquals(100, ((ImageView) editor.findViewById(R.id.image)).getImageAlpha());
        slider.setProgress(slider.getMax());
        assertEquals(255, ((ImageView) editor.findViewById(R.id.image)).getImageAlpha());
        // btn4 hides both the slider and itself.
        done.performClick();
        assertEquals(View.GONE, slider.getVisibility());
        assertEquals(View.GONE, done.getVisibility());
    }

    @Test
    public void stickerDialogShowsThe36StickersAndATapAddsOneThatMovesResizesAndDeletes() {
        MainActivity editor = editor(0, true);
        // bb is the layout that stickers are added to; a new sticker is its last child.
        FrameLayout frame = editor.findViewById(R.id.bb);
        GridView grid = openStickers(editor);
        assertEquals(36, grid.getAdapter().getCount());
        // Resource id of the picture in cell 5, to compare with what the new sticker shows.
        int picture = shadowOf(((ImageView) grid.getAdapter().getView(5, null, grid)).getDrawable()).getCreatedFromResId();
        grid.performItemClick(null, 5, 5);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StickerImageView sticker = (StickerImageView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(picture, shadowOf(((ImageView) sticker.getMainView()).getDrawable()).getCreatedFromResId());

        // Down at (75,75) then move to (105,95) must shift the sticker by 30 and 20, since
        // onTouchEvent adds the raw change.
        float x = sticker.getX();
        float y = sticker.getY();
        touch(sticker, MotionEvent.ACTION_DOWN, 75, 75);
        touch(sticker, MotionEvent.ACTION_MOVE, 105, 95);
        assertEquals(x + 30, sticker.getX(), 0.01);
        assertEquals(y + 20, sticker.getY(), 0.01);

        int width = sticker.getWidth();
        // The resize handle is found by its icon, because StickerView keeps it in a private field.
        View resize = find(sticker, android.R.drawable.ic_menu_crop);
        touch(resize, MotionEvent.ACTION_DOWN, 0, 0);
        touch(resize, MotionEvent.ACTION_MOVE, 40, 0);
        // The handler adds the 40 px shift to getWidth(), so the laid-out width read before the
        // drag plus 40 is the expected params width.
        assertEquals(width + 40, sticker.getLayoutParams().width);

        // The delete icon's click removes the sticker from bb, after which indexOfChild gives -1.
        find(sticker, android.R.drawable.ic_menu_close_clear_cancel).performClick();
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void textStickerTakesTheColourPickedAndTheFontActivity2Stores() {
        MainActivity editor = editor(0, true);
        Dialog dialog = addText(editor, "Paris");
        dialog.findViewById(R.id.text_color).performClick();
        idle();
        // Tapping the view with a blue ColorDrawable background picks blue and closes the picker.
        ColorPickerDialog colours = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        find(colours.getWindow().getDecorView(), Color.BLUE).performClick();
        assertFalse(colours.isShowing());

        dialog.findViewById(R.id.text_font).performClick();
        // Activity2 is built from the intent the font button started, so it gets the same extras,
        // and each of its 17 previews shows the typed text.
        Activity2 fonts = Robolectric.buildActivity(Activity2.class, startedOf(started(), Activity2.class)).setup().get();
        int[] names = {R.id.nm, R.id.nm1, R.id.nm2, R.id.nm3, R.id.nm4, R.id.nm5, R.id.nm6, R.id.nm7, R.id.nm8,
                R.id.nm9, R.id.nm10, R.id.nm11, R.id.nm12, R.id.nm13, R.id.nm14, R.id.nm15, R.id.nm16};
        for (int name : names) {
            assertEquals("Paris", ((TextView) fonts.findViewById(name)).getText().toString());
        }
        fonts.findViewById(R.id.nm3).performClick();
        // Picking nm3 stores 11 under pos in the onexmobile preferences and finishes Activity2.
        // The sticker made afterwards uses the ostrich-rounded font.
        assertEquals(11, editor.getSharedPreferences("onexmobile", Context.MODE_PRIVATE).getInt("pos", -1));
        assertTrue(fonts.isFinishing());

        dialog.findViewById(R.id.text_done).performClick();
        assertFalse(dialog.isShowing());
        FrameLayout frame = editor.findViewById(R.id.bb);
        // The main view of a StickerTextView is a TextView that carries the typed text, colour and
        // font.
        TextView text = (TextView) ((StickerTextView) frame.getChildAt(frame.getChildCount() - 1)).getMainView();
        assertEquals("Paris", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals("fonts/ostrich-rounded.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void galleryAndCameraReplaceThePhotoAndACancelledPickAsksForOne() throws Exception {
        // With no photo handed over, the pick results alone decide what the image shows.
        HomeActivity.selectedBitmap = null;
        MainActivity editor = editor(0, true);
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.gallery).performClick();
        idle();
        AlertDialog from = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the source list is the gallery; item 0, used below, is the camera.
        shadowOf(from.getListView()).performItemClick(1);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        // The started intent carries ACTION_GET_CONTENT inside EXTRA_INTENT, the way a chooser
        // does.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadow.receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The resolver returns these PNG bytes for the picked uri. Under LEGACY graphics, the
        // decoded bitmap's description names that uri.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap fromGallery = shown(editor.findViewById(R.id.image));
        assertEquals("Bitmap for " + picked, shadowOf(fromGallery).getDescription());

        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        // Registers an activity matching IMAGE_CAPTURE in the default category, so the capture
        // intent resolves to it.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(camera, captures);
        editor.findViewById(R.id.gallery).performClick();
        idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent capture;
        // Other activities may be started for result before the capture, so the loop skips them;
        // if none is IMAGE_CAPTURE, it throws on null.
        do {
            capture = shadow.getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        String output = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The output uri's path begins with /app_files/, which maps into the editor's external
        // files folder; the photo is written there before the result is delivered.
        Files.write(new File(editor.getExternalFilesDir(null), output.replaceFirst("^/app_files/", "")).toPath(), png.toByteArray());
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap fromCamera = shown(editor.findViewById(R.id.image));
        assertNotSame(fromGallery, fromCamera);
        // The camera result is kept in MainActivity.bmp, the same bitmap the image view shows.
        assertSame(MainActivity.bmp, fromCamera);
        assertEquals("pic selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesAJpegIntoCityPhotoFramesWithoutStickerControlsAndOpensSaveActivity() throws Exception {
        // pos 4 with frames shows w_5, the frame expected in the drawn picture.
        MainActivity editor = editor(4, true);
        GridView stickers = openStickers(editor);
        int picture = shadowOf(((ImageView) stickers.getAdapter().getView(7, null, stickers)).getDrawable()).getCreatedFromResId();
        stickers.performItemClick(null, 7, 7);
        addText(editor, "Lyon").findViewById(R.id.text_done).performClick();
        editor.findViewById(R.id.opacity).performClick();
        // Drains earlier starts so the next read holds only what save starts.
        started();

        editor.findViewById(R.id.save).performClick();
        idle();
        // Saving closes the opacity slider opened above.
        assertEquals(View.GONE, editor.findViewById(R.id.seek1).getVisibility());
        // viewBitmap is the picture save drew. Its description lists each drawn resource, so the
        // frame and sticker must appear and the delete and resize icons must not.
        String drawn = shadowOf(editor.viewBitmap).getDescription();
        assertTrue(drawn, drawn.contains("drawable/w_5") && drawn.contains("drawable/" + editor.getResources().getResourceEntryName(picture)));
        assertFalse(drawn, drawn.contains("ic_menu_close_clear_cancel") || drawn.contains("ic_menu_crop"));

        Intent shows = startedOf(started(), SaveActivity.class);
        File saved = new File(shows.getStringExtra("ss"));
        // The picture goes into CityPhotoFrames at the storage root, and its path reaches
        // SaveActivity as the ss extra.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CityPhotoFrames"), saved.getParentFile());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // 0xFF 0xD8 is the start-of-image marker that opens every JPEG file.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
    }

    @Test
    public void shareHandsTheChooserThePictureJustWrittenOnABuiltInFrameAsOnADownloadedOne() throws Exception {
        // Frame 9 is put in place beforehand, so editor(9, true) finds it downloaded and needs no
        // server.
        downloaded(9).getParentFile().mkdirs();
        Files.write(downloaded(9).toPath(), served(9));
        // One editor is on a built-in frame and one on a downloaded frame; both must share the
        // same way.
        for (MainActivity editor : new MainActivity[] {editor(1, false), editor(9, true)}) {
            started();
            editor.findViewById(R.id.share).performClick();
            idle();
            List<Intent> started = started();
            assertEquals(1, started.size());
            // Exactly one start: a chooser wrapping ACTION_SEND, with read permission granted on
            // the stream uri.
            assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
            Intent send = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The uri belongs to the app's provider authority, <package>.provider, and its path
            // after /external_files/ is relative to the storage root.
            assertEquals(editor.getPackageName() + ".provider", picture.getAuthority());
            File written = new File(Environment.getExternalStorageDirectory(), picture.getPath().replaceFirst("^/external_files/", ""));
            // The picture is written beside the downloaded frames, with a name starting Photo_.
            assertEquals(downloaded(9).getParentFile(), written.getParentFile());
            assertTrue(written.getName().startsWith("Photo_"));
            // A PNG of the frame layout as drawn (its header gives width and height), not the frame's file.
            View frame = editor.findViewById(R.id.bb);
            // A PNG starts with an 8-byte signature, then the IHDR chunk's length and type. Width
            // is therefore the big-endian int at byte 16 and height the one at byte 20.
            ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(written.toPath()));
            assertEquals(frame.getWidth(), header.getInt(16));
            assertEquals(frame.getHeight(), header.getInt(20));
            // Querying the provider checks that it serves this file: the display name and size
            // must match what is on disk.
            try (Cursor provided = editor.getContentResolver().query(picture, null, null, null, null)) {
                provided.moveToFirst();
                assertEquals(written.getName(), provided.getString(provided.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                assertTrue(written.length() > 0);
                assertEquals(written.length(), provided.getLong(provided.getColumnIndex(OpenableColumns.SIZE)));
            }
        }
        // Asked again after a refusal, share asks for the permission to write.
        MainActivity editor = editor(1, false);
        // With the rationale flag set, share first shows a dialog, and its positive button leads
        // to the permission request.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        editor.findViewById(R.id.share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(editor).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backClosesOpenPanelsElseTheExitDialogWhereNoStaysAndYesLeaves() {
        MainActivity editor = editor(0, true);
        editor.findViewById(R.id.effects).performClick();
        editor.findViewById(R.id.opacity).performClick();
        idle();
        // The first back closes both open panels and shows no dialog.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.effectList).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.seek1).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing left open, back shows the exit dialog. no_txt closes it and the editor
        // stays, while yes_txt finishes the editor.
        editor.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no_txt).performClick();
        assertFalse(exit.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void withoutAPhotoEffectsSaveAndFramesAskForOne() {
        HomeActivity.selectedBitmap = null;
        MainActivity editor = editor(0, true);
        for (int button : new int[] {R.id.effects, R.id.save, R.id.frames}) {
            // Reset for each button, so the toast checked is that button's own.
            ShadowToast.reset();
            editor.findViewById(button).performClick();
            assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, editor.findViewById(R.id.effectList).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.viewScroll).getVisibility());
        // started() drains the queue; save must not have opened SaveActivity.
        assertNull(startedOf(started(), SaveActivity.class));
    }
}
