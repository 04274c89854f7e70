/*
 * Runs the home screen and caches the promotion feed in static fields that other screens read.
 * onCreate wires the buttons and checks connectivity. When online, it replaces the static
 * collections and starts DownloadJSON, which parses the feed on a worker thread into top3,
 * allValues, appModel, bannerItems and fullScreenAdItems. Back on the main thread it fills the
 * tiles and picks pendingUrl and pendingPackage for FullScreenAd. A picked or captured photo comes
 * back through onActivityResult, is stored in selectedBitmap and opens FramesActivity.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.AppModelRetroFit;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Item;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.JSONfunctions;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen. The user picks a photo from the gallery or the camera, which becomes the
 * editor's photo, and goes on to choose a frame; or opens the themes, the saved creations or the
 * more-apps pager. Online it fetches the promotion feed (DownloadJSON), whose apps
 * fill three promotion tiles.
 */
public class HomeActivity extends Activity {

    /**
     * These request codes tell onActivityResult whether a result came from the camera or from the
     * gallery chooser.
     */
    private static final int TAKE_PHOTO_CODE = 0;
    private static final int SELECT_PICTURE = 1;

    /** The photo the editor starts with. */
    public static Bitmap selectedBitmap;
    /** The feed's groups, emptied before each fetch; see DownloadJSON. */
    public static ArrayList top3 = new ArrayList();
    /**
     * Maps a group name to that group's last item, as DownloadJSON overwrites the entry for each
     * item.
     */
    public static HashMap<String, Item> allValues = new HashMap<>();
    /**
     * Holds every group that is not TOP3, FULL SCREEN ADS or FULL. MoreAppsActivity shows these as
     * pages, and falls back to its asset pages while this is empty.
     */
    public static ArrayList<AppModelRetroFit> appModel = new ArrayList<>();
    /** The "FULL" group: one banner per more-apps page. */
    static ArrayList<Item> bannerItems = new ArrayList<>();
    /** The first full-screen promotion whose app is not installed. */
    public static String pendingUrl, pendingPackage;
    /**
     * Set in onCreate. The tile handlers read it at click time to choose between feed entries and
     * fixed packages.
     */
    public static boolean isInternetPresent;

    /**
     * feedJson keeps its previous value when the fetch throws. The other fields here are scratch
     * state that DownloadJSON writes on the worker thread while parsing.
     */
    String feedJson;
    JSONArray groupArray;
    JSONObject groupJson;
    JSONArray appArray;
    ArrayList<Item> groupItems;
    /**
     * Holds the FULL SCREEN ADS group. Unlike the static lists it belongs to this instance, and
     * onPostExecuteTask sorts it and picks the first uninstalled app.
     */
    ArrayList<Item> fullScreenAdItems = new ArrayList<>();

    private ImageView[] promotions;
    /**
     * The camera was told to write into this file. onActivityResult decodes it for
     * TAKE_PHOTO_CODE.
     */
    private String cameraPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The three tiles in order. loadImages fills promotions[i] with top3's entry 5 + i,
        // matching the indexes the click handlers open.
        promotions = new ImageView[]{findViewById(R.id.promo1), findViewById(R.id.promo2), findViewById(R.id.promo3)};
        promotions[0].setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Falls back to a fixed package when offline or when the list has no such entry
                try
                {
                    if (HomeActivity.isInternetPresent) {
                        // Index 5 is the sixth entry of top3 in the order DownloadJSON sorts it into. A null item
                        // also ends in the catch.
                        nextpage(((Item)HomeActivity.top3.get(5)).getPackageName());
                    } else {
                        nextpage("com.example.fakemoneyscannerprank");
                    }
                    return;
                }
                catch (Exception e)
                {
                    // Any exception in the try lands here, including a top3 with fewer than six
                    // entries, so the tile still opens a package.
                    nextpage("com.example.fakemoneyscannerprank");
                }
            }
        });
        promotions[1].setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Falls back to a fixed package when offline or when the list has no such entry
                try
                {
                    if (HomeActivity.isInternetPresent) {
                        // Index 6 is the seventh entry of the sorted top3. A null entry or a null package throws
                        // and is caught below.
                        nextpage(((Item)HomeActivity.top3.get(6)).getPackageName());
                    } else {
                        nextpage("com.example.flashlight");
                    }
                    return;
                }
                catch (Exception e)
                {
                    // A top3 shorter than seven entries throws IndexOutOfBoundsException and also
                    // reaches this fallback.
                    nextpage("com.example.flashlight");
                }
            }
        });
        promotions[2].setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Falls back to a fixed package when offline or when the list has no such entry
                try
                {
                    if (HomeActivity.isInternetPresent) {
                        // Index 7 is the eighth entry of the sorted top3. A missing entry throws, so the catch
                        // uses the same fallback.
                        nextpage(((Item)HomeActivity.top3.get(7)).getPackageName());
                    } else {
                        nextpage("com.example.fingerbodytemperatureprank");
                    }
                    return;
                }
                catch (Exception e)
                {
                    // Any failure in the try, an entry that is not an Item included, opens this
                    // fixed package instead.
                    nextpage("com.example.fingerbodytemperatureprank");
                }
            }
        });

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser makes the user pick the source app each time. The result returns
                // under SELECT_PICTURE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        // Buttons that only open another screen share openOnClick.
        openOnClick(R.id.btn_themes, ThemeActivity.class);
        openOnClick(R.id.btn_creations, ViewActivity.class);
        openOnClick(R.id.btn_more_apps, MoreAppsActivity.class);

        // Checked once per creation. Offline, the static caches keep whatever an earlier fetch in
        // this process left, for MoreAppsActivity and the tiles.
        isInternetPresent = Utils.isConnectingToInternet(getApplicationContext());
        if (isInternetPresent) {
            // New collections replace the old ones before the fetch, since DownloadJSON only
            // appends. Without this, a second home screen in the same process would double every
            // group.
            top3 = new ArrayList();
            allValues = new HashMap<>();
            appModel = new ArrayList<>();
            bannerItems = new ArrayList<>();
            new DownloadJSON(this).execute();
        }
        // The splash task only sleeps for one second on a worker thread and changes nothing on
        // screen.
        new BackgroundSplashTask(this).execute();
    }

    /**
     * The target class is captured in the listener, so each button opens its own screen.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }

    /**
     * The camera writes the photo into a new file of the app's external pictures folder, handed
     * over through the FileProvider. Without a camera app nothing happens.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without this check, startActivityForResult would throw ActivityNotFoundException on a
        // device with no camera app.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        try {
            // createTempFile puts a random part between the prefix and ".jpg", so each capture
            // gets a new file in the app-specific external pictures folder.
            File photo = File.createTempFile("JPEG_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            cameraPhotoPath = photo.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider", photo));
            startActivityForResult(intent, TAKE_PHOTO_CODE);
        } catch (IOException e) {
            // If the file cannot be created, the camera is not started.
            e.printStackTrace();
        }
    }

    /**
     * A picked or taken photo becomes the editor's photo and the frames screen opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here without the toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap photo = null;
        try {
            if (requestCode == TAKE_PHOTO_CODE) {
                // With EXTRA_OUTPUT set, the photo is read back from the file chosen in takePhoto
                // rather than from data.
                photo = BitmapFactory.decodeFile(cameraPhotoPath);
            } else if (requestCode == SELECT_PICTURE && data != null && data.getData() != null) {
                // try-with-resources closes the stream even when decoding fails. A missing file
                // throws FileNotFoundException, an IOException caught below.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    photo = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This covers a decode that returned null (content that is not a readable image), a
        // gallery result with no URI, and a caught IOException.
        if (photo == null) {
            Toast.makeText(this, "Please select Image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored in a static field, so the photo needs no intent extra to reach the next screen.
        // It is the full-size decode, with no sampling.
        selectedBitmap = photo;
        startActivity(new Intent(this, FramesActivity.class));
    }

    /**
     * Builds the j-th app of a feed group.
     */
    Item assignValues(int j, JSONArray array) throws JSONException {
        // Every key is required. getString and getInt throw JSONException on a missing key, and
        // that ends DownloadJSON's whole parse. order is the only int field.
        JSONObject app = array.getJSONObject(j);
        return new Item(app.getString("name"), app.getString("package"), app.getString("image"),
                app.getString("banner"), app.getString("downloads"), app.getString("rating"),
                app.getInt("order"), app.getString("category"));
    }

    /**
     * Shows the images of top3's 6th, 7th and 8th apps in the promotion tiles that open them.
     */
    void loadImages() {
        // The loop stops at whichever runs out first, the tiles or the entries from index 5 on. A
        // six-entry top3 fills only the first tile, and a shorter one fills none.
        for (int i = 0; i < promotions.length && 5 + i < top3.size(); i++) {
            Picasso.with(this).load(((Item) top3.get(5 + i)).getImage()).into(promotions[i]);
        }
    }

    /**
     * Opens the app if it is installed, else its store page.
     */
    void nextpage(String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. The market URI then opens the app's store listing.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        startActivity(intent);
    }

    /**
     * A static nested class holding the activity explicitly. The fetch and parse run on a worker
     * thread, and onPostExecute updates the views back on the main thread.
     */
    private static class DownloadJSON
        extends AsyncTask<Object, Object, Object>
    {
        private HomeActivity activity;

        DownloadJSON(HomeActivity activity)
        {
            this.activity = activity;
        }

        @SuppressLint({"NewApi"})
        protected Object doInBackground(Object... params)
        {
            // The result is always null. onPostExecute ignores it and reads what the parse left in
            // the shared fields.
            return doInBackgroundTask();
        }

        protected void onPostExecute(Object result)
        {
            onPostExecuteTask();
        }

        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @SuppressLint({"NewApi"})
        private Void doInBackgroundTask()
        {
            try
            {
                try
                {
                    // A failed fetch is swallowed, so the parsing below works on whatever feedJson already
                    // held.
                    this.activity.feedJson = JSONfunctions.getJSONfromURL("https://apps.example/moreapps/all.json");
                }
                catch (Exception e) {}
                // The first JSONException stops the whole loop. Groups parsed before it stay in their lists.
                this.activity.groupArray = new JSONArray(this.activity.feedJson);
                for (int i = 0; i < this.activity.groupArray.length(); i++)
                {
                    AppModelRetroFit mAppModel = new AppModelRetroFit();
                    Item mModel;
                    // Each group gets a fresh list, so every AppModelRetroFit owns only its own items.
                    this.activity.groupItems = new ArrayList();
                    this.activity.groupJson = this.activity.groupArray.getJSONObject(i);
                    this.activity.appArray = this.activity.groupJson.getJSONArray("items");
                    mAppModel.setName(this.activity.groupJson.getString("name"));
                    // Groups are routed by exact, case-sensitive name. TOP3, FULL SCREEN ADS and
                    // FULL fill their own lists, and every other name becomes a more-apps page.
                    if (this.activity.groupJson.getString("name").equals("TOP3"))
                    {
                        for (int j = 0; j < this.activity.appArray.length(); j++)
                        {
                            mModel = this.activity.assignValues(j, this.activity.appArray);
                            // top3 is appended to here; HomeActivity empties it before each download.
                            HomeActivity.top3.add(mModel);
                        }
                        // The sorted result replaces top3, and the click handlers index into this order.
                        HomeActivity.top3 = new Utils().sort(HomeActivity.top3);
                    }
                    else if (this.activity.groupJson.getString("name").equals("FULL SCREEN ADS"))
                    {
                        for (int j = 0; j < this.activity.appArray.length(); j++)
                        {
                            mModel = this.activity.assignValues(j, this.activity.appArray);
                            // These stay on this instance, so only this activity's
                            // onPostExecuteTask reads them.
                            this.activity.fullScreenAdItems.add(mModel);
                        }
                    }
                    else if (this.activity.groupJson.getString("name").equals("FULL"))
                    {
                        for (int j = 0; j < this.activity.appArray.length(); j++)
                        {
                            mModel = this.activity.assignValues(j, this.activity.appArray);
                            // bannerItems is static although it is reached through the instance,
                            // so this fills the shared list that MoreAppsActivity hands to
                            // MoreAppsAdapter2.
                            this.activity.bannerItems.add(mModel);
                        }
                    }
                    else
                    {
                        for (int j = 0; j < this.activity.appArray.length(); j++)
                        {
                            mModel = this.activity.assignValues(j, this.activity.appArray);
                            this.activity.groupItems.add(mModel);
                            // This is keyed by group name, so each item overwrites the one before it. Only the
                            // group's last item stays.
                            HomeActivity.allValues.put(this.activity.groupJson.getString("name"), mModel);
                        }
                        // A group with an empty items array still becomes a page, with an empty
                        // list.
                        mAppModel.setItems(this.activity.groupItems);
                        // appModel only receives groups other than TOP3, FULL SCREEN ADS and FULL.
                        HomeActivity.appModel.add(mAppModel);
                    }
                }
            }
            catch (JSONException e)
            {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        private void onPostExecuteTask()
        {
            try
            {
                // A failure here is only logged, so the pending app is still chosen below.
                this.activity.loadImages();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Runs on the main thread after the parse. When the feed had no FULL SCREEN ADS group
            // the list is empty and the loop below sets nothing.
            new Utils().sort(this.activity.fullScreenAdItems);
            // Remember the first listed app that is not installed yet
            for (int i = 0; i < this.activity.fullScreenAdItems.size(); i++)
            {
                // The break keeps the first uninstalled app in sorted order. If every app is installed,
                // pendingUrl and pendingPackage keep their earlier values.
                if (!Utils.isPackageInstalled(this.activity.fullScreenAdItems.get(i).getPackageName(), this.activity.getApplicationContext()))
                {
                    // pendingUrl is taken from the item's category field.
                    HomeActivity.pendingUrl = this.activity.fullScreenAdItems.get(i).getCategory();
                    // pendingPackage is the field FullScreenAd checks before showing anything.
                    HomeActivity.pendingPackage = this.activity.fullScreenAdItems.get(i).getPackageName();
                    break;
                }
            }
        }
    }

    /**
     * Its only work is the one-second sleep, and it does not keep the activity it is given.
     */
    private static class BackgroundSplashTask
        extends AsyncTask<Object, Object, Object>
    {
        BackgroundSplashTask(HomeActivity activity) {}

        protected Object doInBackground(Object... params)
        {
            return doInBackgroundTask();
        }

        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * Static because it touches no instance state.
         */
        private static Void doInBackgroundTask()
        {
            try
            {
                // This holds the worker thread for one second. An interrupt ends the wait early, and the
                // task still finishes with a null result.
                Thread.sleep(1000L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        private void onPostExecute(Void result)
        {
            super.onPostExecute(result);
        }
    }
}
