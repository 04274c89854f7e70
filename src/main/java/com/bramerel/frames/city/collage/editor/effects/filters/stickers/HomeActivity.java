package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.AppModelRetroFit;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Item;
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
 * more-apps pager. Online it fetches the promotion feed (HomeActivity$DownloadJSON), whose apps
 * fill three promotion tiles.
 */
public class HomeActivity extends Activity {

    private static final int TAKE_PHOTO_CODE = 0;
    private static final int SELECT_PICTURE = 1;

    /** The photo the editor starts with. */
    public static Bitmap selectedBitmap;
    /** The feed's groups, emptied before each fetch; see HomeActivity$DownloadJSON. */
    public static ArrayList top3 = new ArrayList();
    public static HashMap<String, Item> allValues = new HashMap<>();
    public static ArrayList<AppModelRetroFit> appModel = new ArrayList<>();
    /** The "FULL" group: one banner per more-apps page. */
    static ArrayList<Item> photoItems = new ArrayList<>();
    /** The first full-screen promotion whose app is not installed. */
    public static String pendingUrl, pendingPackage;
    public static boolean isInternetPresent;

    String imageName;
    JSONArray bannerArray;
    JSONObject jsonRoot;
    JSONArray appArray;
    ArrayList<Item> frameItems;
    ArrayList<Item> stickerItems = new ArrayList<>();

    private ImageView[] promotions;
    private String cameraPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        promotions = new ImageView[]{findViewById(R.id.promo1), findViewById(R.id.promo2), findViewById(R.id.promo3)};
        promotions[0].setOnClickListener(new HomeActivity$7(this));
        promotions[1].setOnClickListener(new HomeActivity$8(this));
        promotions[2].setOnClickListener(new HomeActivity$9(this));

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        openOnClick(R.id.btn_themes, ThemeActivity.class);
        openOnClick(R.id.btn_creations, ViewActivity.class);
        openOnClick(R.id.btn_more_apps, MoreAppsActivity.class);

        isInternetPresent = Utils.isConnectingToInternet(getApplicationContext());
        if (isInternetPresent) {
            top3 = new ArrayList();
            allValues = new HashMap<>();
            appModel = new ArrayList<>();
            photoItems = new ArrayList<>();
            new HomeActivity$DownloadJSON(this, (byte) 0).execute();
        }
        new HomeActivity$BackgroundSplashTask(this, (byte) 0).execute();
    }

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
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        try {
            File photo = File.createTempFile("JPEG_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            cameraPhotoPath = photo.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider", photo));
            startActivityForResult(intent, TAKE_PHOTO_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A picked or taken photo becomes the editor's photo and the frames screen opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap photo = null;
        try {
            if (requestCode == TAKE_PHOTO_CODE) {
                photo = BitmapFactory.decodeFile(cameraPhotoPath);
            } else if (requestCode == SELECT_PICTURE && data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    photo = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            Toast.makeText(this, "Please select Image", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedBitmap = photo;
        startActivity(new Intent(this, FramesActivity.class));
    }

    /**
     * Builds the j-th app of a feed group.
     */
    Item assignValues(int j, JSONArray array) throws JSONException {
        JSONObject app = array.getJSONObject(j);
        return new Item(app.getString("name"), app.getString("package"), app.getString("image"),
                app.getString("banner"), app.getString("downloads"), app.getString("rating"),
                app.getInt("order"), app.getString("category"));
    }

    /**
     * Shows the images of top3's 6th, 7th and 8th apps in the promotion tiles that open them.
     */
    void loadImages() {
        for (int i = 0; i < promotions.length && 5 + i < top3.size(); i++) {
            Picasso.with(this).load(((Item) top3.get(5 + i)).getImage()).into(promotions[i]);
        }
    }

    /**
     * Opens the app if it is installed, else its store page.
     */
    void nextpage(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        startActivity(intent);
    }
}
