package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Utils;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

@SuppressLint("InflateParams")
public class MainActivity extends Activity implements InterstitialAdListener, ThumbnailCallback {

    /**
     * The current source picture. onCreate takes it from HomeActivity.selectedBitmap and
     * onActivityResult replaces it with a camera or gallery result. The pixel filter methods,
     * setFrame's fallback branch and onThumbnailClick all read it; onThumbnailClick filters a
     * copy, so bmp itself stays unfiltered. Being static, it outlives this instance and is seen by
     * every other instance.
     */
    public static Bitmap bmp;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the gallery pick (1) from
     * the camera shot (0) by these values and by RESULT_OK.
     */
    private   static  final int SELECT_PICTURE = 1;
    private   static  final int TAKE_PHOTO_CODE = 0;
    /**
     * cameraBitmap and galleryBitmap hold the last picture decoded in onActivityResult before it
     * is copied into bmp. Being static, galleryBitmap keeps its earlier value when a later gallery
     * decode throws, and that earlier value is what gets copied into bmp.
     */
    private   static Bitmap decodedBitmap, cameraBitmap, galleryBitmap;
    /**
     * Text typed in the text-sticker dialog, copied here right before Activity2 starts; static so
     * it is reachable without a reference to this instance.
     */
    static   String savedText;
    /**
     * The StickerImageView objects added to frameLayout, in the order they were added. onCreate
     * replaces it with a fresh empty list, so stickers of an earlier instance are not kept.
     */
    static   List itemList;
    static   ProgressDialog loadingDialog;
    private static TextView st;
    /**
     * Extra key under which onStickerSelected puts the chosen sticker's drawable id in the result
     * intent.
     */
    public   static final String EXTRA_STICKER_ID = "extra_sticker_id";
    /**
     * Finger spacing in pixels measured when the second finger touches down; a pinch scales the
     * picture by the current spacing divided by this value. It starts at 1 and only drives scaling
     * once it exceeds 10.
     */
    float startSpacing = 1.0F;
    /**
     * The stickers button drops stickerResIds[stickerCount] straight onto the frame only while
     * this count is 0; after that the button just opens the sticker dialog.
     */
    int stickerCount = 0;
    ImageView mainImageHolder;
    /**
     * Result bitmaps of the pixel methods: invert writes invertop, gray grayop, sepiatunning
     * sepop, gamma gammaop, boostblue bstblop, snow snowBitmap, tint tintop, contrast cntrstop,
     * boostred bstrdop and brightness brghtop. Each call replaces its field with a new bitmap the
     * size of bmp.
     */
    static Bitmap invertop;
    private static Bitmap snowBitmap, penclop, noisop, gammaop, engop, cirop, grayop, tintop, flpop, smoothop,
            reflop, rotop, decop, cntrstop, bstblop, bstrdop, brghtop, rouop, sepop;
    private Context appContext;
    int stickerIndex;
    ImageView thumbImage12, thumbImage13, thumbImage14, thumbImage15, thumbImage16, thumbImage17;
    ImageView frameView;
    private android.widget.ImageView foreimagebg;
    private ImageView frames, gallery, save, share, effects, stickerText, opacity, stickers;
    ImageView opacityButton;
    Dialog stickerDialog, stickerText_dialog;
    Dialog exitDialog;
    Dialog nativeAdDialog;
    RelativeLayout adLayout;
    private StickerImageView stickerImageView;
    File frameFile9, frameFile10, frameFile11, frameFile12, frameFile13, frameFile14, frameFile15, frameFile16, frameFile17, frameFile8, destination;
    Bitmap loadedBitmap, viewBitmap;
    File outputFile;
    SeekBar opacitySeekBar;
    ImageView thumbImage0, thumbImage1, thumbImage2, thumbImage3, thumbImage4, thumbImage5, thumbImage6, thumbImage7, thumbImage8, thumbImage9, thumbImage10, thumbImage11;
    Button buttonE, buttonF, buttonG, buttonH, buttonI, buttonJ, buttonK, buttonL, buttonM, buttonN, buttonO, buttonP, buttonQ, buttonR, buttonS, buttonT, buttonU;
    /**
     * frameListShown, effectListShown, opacityShown and thumbRecyclerShown record which panel is
     * open (frames, filters, opacity, thumbRecycler). onBackPressed closes them in place of exiting.
     */
    boolean frameListShown = false, effectListShown = false, flagQ;
    private boolean isFbLoaded = false;
    boolean opacityShown = false, thumbRecyclerShown = false, otherPanelShown = false;
    private boolean isDownloaded;

    /**
     * Touch state for the picture. imageMatrix is what mainImageHolder draws with; savedMatrix is
     * a snapshot taken when a finger goes down or up, and every move rebuilds imageMatrix from
     * that snapshot so that a gesture's offsets and scales do not pile up. startPoint is the drag
     * origin and midPoint the pinch centre.
     */
    Matrix imageMatrix;
    Matrix savedMatrix;
    PointF startPoint;
    PointF midPoint;

    Bitmap scaledThumbBitmap;
    EditText stickerEditText;
    NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    LinearLayout adView1;
    LinearLayout adView2;
    ScrollView scrollView;
    RecyclerView thumbRecycler;
    RecyclerView thumbListView;
    AdView adView;
    private com.facebook.ads.AdView fbadView;
    ProgressDialog progressDialog;
    FrameLayout frameLayout;
    private StickerTextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10;

    InterstitialAd interstitial, interstitial2;

    private AdChoicesView adChoicesView;
    /**
     * textColor 0 means no colour has been picked yet, and addTextSticker then leaves the
     * sticker's own colour alone. A picked colour equal to 0 (fully transparent black) is
     * therefore treated the same as no pick.
     */
    int frameIndex = 0, counterX = 0, counterY = 0, counterZ = 0, textColor = 0;
    boolean flagAb = false;
    String selectedFilterName = null;
    Typeface selectedTypeface = null;
    /**
     * The stickers button uses these 16 ids (only index stickerCount); the dialog grid uses the
     * longer stickerIds list below.
     */
    int[] stickerResIds = {R.drawable.s_1, R.drawable.s_2,
            R.drawable.s_3, R.drawable.s_4, R.drawable.s_5,
            R.drawable.s_6, R.drawable.s_7, R.drawable.s_8, R.drawable.s_9,
            R.drawable.s_10, R.drawable.s_11, R.drawable.s_12,
            R.drawable.s_13, R.drawable.s_14, R.drawable.s_15, R.drawable.s_16};
    private Cursor cursor;
    static {
        // Loads the native code that the photofilters library's Filter processing runs on. A
        // static initializer runs once, when the class is first initialized, so it is loaded
        // before onThumbnailClick or bindDataToAdapter can process a filter.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Name of the preferences file kept in sharedpreferences. Its "pos" key is the font index read
     * by addTextSticker, which is separate from the frame index that arrives as the "pos" intent
     * extra.
     */
    public static final String MyPREFERENCES = "onexmobile";
    /**
     * The fonts under assets/fonts in the order of the indexes Activity2 stores under "pos".
     */
    static final String[] FONTS = {"OpenSans-Bold.ttf", "OpenSans-Light.ttf", "AlexBrush-Regular.ttf",
            "Arizonia-Regular.ttf", "Vtks Revolt.ttf", "Daniel-Black.otf", "Trek Disruptor Blast.ttf",
            "GreatVibes-Regular.otf", "Pacifico.ttf", "Sail-Regular.otf", "princess_tt.ttf",
            "ostrich-rounded.ttf", "ostrich-dashed.ttf", "Admiration Pains.ttf", "BroadcastTitling.ttf",
            "Drift___.ttf", "GANG BANG CRIME.ttf"};
    /**
     * Set once in onCreate from isConnectingToInternet and not refreshed afterwards, so it
     * reflects connectivity when the screen opened.
     */
    public static Boolean isInternetPresent;
    /**
     * The 36 sticker drawables shown in dialog 1. Grid positions map straight to indexes of this
     * array, so the adapter list built from it must keep the same order.
     */
    final int stickerIds[] = {R.drawable.s_1, R.drawable.s_2, R.drawable.s_3, R.drawable.s_4,
            R.drawable.s_5, R.drawable.s_6, R.drawable.s_7, R.drawable.s_8, R.drawable.s_9,
            R.drawable.s_10, R.drawable.s_11, R.drawable.s_12, R.drawable.s_13, R.drawable.s_14,
            R.drawable.s_15, R.drawable.s_16, R.drawable.s_17, R.drawable.s_18, R.drawable.s_19,
            R.drawable.s_20, R.drawable.s_21, R.drawable.s_22, R.drawable.s_23, R.drawable.s_24,
            R.drawable.s_25, R.drawable.s_26, R.drawable.s_27, R.drawable.s_28, R.drawable.s_29,
            R.drawable.s_30, R.drawable.s_31, R.drawable.s_32, R.drawable.s_33, R.drawable.s_34,
            R.drawable.s_35, R.drawable.s_36};
    /**
     * Absolute path of the last JPEG written by createImageFromBitmap, in the form <external
     * storage>/CityPhotoFrames/<millis>.jpeg.
     */
    String currentImagePath;
    private SharedPreferences sharedpreferences;
    private SharedPreferences app_Preferences;

    /**
     * ADMOB_AD_UNIT_ID is tried first for native ads; ADMOB_AD_UNIT_ID2 is the fallback for native
     * ads and also the unit interstitial2 loads after the first interstitial fails.
     */
    private static final String ADMOB_AD_UNIT_ID2 = "ca-app-pub-8098707670633703/8218283172";
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-8098707670633703/5975263217";
    private Bundle bundle;

    /**
     * Frame index from the "pos" extra. Values below 8 pick a built-in drawable through setFrame;
     * larger values name a downloaded file output<pos>.png under outputPath. Share and save also
     * use it as an index into Utils.frames.
     */
    private int pos;
    /**
     * Folder path relative to Environment.getExternalStorageDirectory(); saved photos, shared
     * photos and downloaded frames all go under it.
     */
    String outputPath;
    private SharedPreferences prefs;
    /**
     * From the "isediting" extra; when true the picture view is made invisible while its bitmap is
     * still set.
     */
    private boolean edit = false;
    public static final String innerstialIDFB = "164178644267413_164179064267371";
    /**
     * From the "isFrames" extra; it chooses between the two share paths in the share handler.
     */
    private boolean frame = false;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;

    /**
     * Creates a new Facebook interstitial with this activity as listener, so onAdLoaded and
     * onError below keep isFbLoaded in step with it. callAdmobAD repeats these steps after showing
     * the ad, which gives a fresh ad object for the next show.
     */
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);

        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is set, so requestWindowFeature has to
        // run ahead of setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        try {
            setContentView(R.layout.activity_main);
        } catch (Exception ignored) {
        }

        // Resolves to "/Android/data/<package name>/Download"; each use prefixes it with the
        // external storage root.
        outputPath = "/Android/data/"+getApplicationContext().getPackageName()+"/Download";

        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing "isediting" key reads as false.
        edit = getIntent().getExtras().getBoolean("isediting");

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("clickimage", false);


        getSharedPreferences("myPrefs", MODE_PRIVATE);

        // Makes sure Pictures/picFolder exists on shared storage; mkdirs returns false when the
        // folder is already there, and that result is not checked.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/";

        File dir = new File(path);

        dir.mkdirs();

        bmp=HomeActivity.selectedBitmap;

        // A new array already holds ten nulls; the assignments spell out the empty start.
        // addTextSticker fills the first null slot, so at most ten text stickers are recorded
        // here.
        tv_sticker = new StickerTextView[10];
        tv_sticker[0] = null;
        tv_sticker[1] = null;
        tv_sticker[2] = null;
        tv_sticker[3] = null;
        tv_sticker[4] = null;
        tv_sticker[5] = null;
        tv_sticker[6] = null;
        tv_sticker[7] = null;
        tv_sticker[8] = null;
        tv_sticker[9] = null;


        try {
            loadInterstitialAdFB();
        } catch (Exception ignored) {
        }


        try {

            // Only the first interstitial gets a unit id and a load here. interstitial2 stays
            // empty until the first load fails, when the listener below gives it ADMOB_AD_UNIT_ID2
            // and loads it; callAdmobAD later shows whichever of the two reports isLoaded.
            interstitial = new InterstitialAd(MainActivity.this);
            interstitial2 = new InterstitialAd(MainActivity.this);
            interstitial.setAdUnitId("ca-app-pub-8098707670633703/6302442563");

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitial.loadAd(adRequest);
        } catch (Exception ignored) {
        }

        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitial2.setAdUnitId(ADMOB_AD_UNIT_ID2);
                interstitial2.loadAd(adRequest);
            }
        });

        itemList = new ArrayList<>();

        try {
            // The Facebook banner is added in code to the bottom of add_image_layout, full width
            // and wrap-content height. When it reports an error, its listener asks adView for an
            // AdMob banner in its place.
            fbadView = new com.facebook.ads.AdView(getApplicationContext(), "164178644267413_164179014267376",
                    AdSize.BANNER_HEIGHT_50);

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.add_image_layout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(fbadView, layoutParams);

            fbadView.setAdListener(new com.facebook.ads.AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {

                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            fbadView.loadAd();
        } catch (Exception e) {
            // If building or attaching the Facebook banner throws, the AdMob adView from the
            // layout is looked up and loaded here in its place.
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }

        appContext = this.getApplicationContext();

        // sharedpreferences is the MyPREFERENCES file; addTextSticker reads the font index from
        // it.
        sharedpreferences = appContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        frameLayout = (FrameLayout) findViewById(R.id.bb);
        share = (ImageView) findViewById(R.id.share);
        save = (ImageView) findViewById(R.id.save);
        frames = (ImageView) findViewById(R.id.frames);
        gallery = (ImageView) findViewById(R.id.gallery);
        effects = (ImageView) findViewById(R.id.effects);
        stickerText = (ImageView) findViewById(R.id.text);
        opacity = (ImageView) findViewById(R.id.opacity);
        stickers = (ImageView) findViewById(R.id.stickers);
        mainImageHolder = (ImageView) findViewById(R.id.image);
        opacityButton = (ImageView) findViewById(R.id.btn4);
        opacitySeekBar = (SeekBar) findViewById(R.id.seek1);
        thumbListView = (RecyclerView) findViewById(R.id.effectList);
        scrollView = (ScrollView) findViewById(R.id.viewScroll);
        findViewById(2131230864);

        sharedpreferences.getInt("pos", 0);


        isInternetPresent = isConnectingToInternet();

        // Shows the opacity seek bar and its close button; opacityShown lets onBackPressed close
        // the pair as well as opacityButton.
        opacity.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                opacitySeekBar.setVisibility(View.VISIBLE);
                opacityButton.setVisibility(View.VISIBLE);
                opacityShown = true;
            }
        });

        opacityButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                opacitySeekBar.setVisibility(View.GONE);
                opacityButton.setVisibility(View.GONE);
                opacityShown = false;
            }
        });


        // On the first tap, while stickerCount is 0, the first sticker is placed directly with tag
        // 1 and kept in itemList; every tap then opens dialog 1, the sticker grid.
        stickers.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (stickerCount == 0) {
                    stickerIndex = 1;
                    try {
                        stickerImageView = new StickerImageView(MainActivity.this);
                        stickerImageView.setTag(1);
                        stickerImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), stickerResIds[stickerCount]));
                        frameLayout.addView(stickerImageView);
                        itemList.add(stickerImageView);
                    } catch (Exception ignored) {
                    }
                }
                // showDialog uses Activity-managed dialogs: onCreateDialog runs only the first
                // time an id is shown, and later calls reuse the same Dialog object.
                showDialog(1);

            }

        });


        opacitySeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // progress + 1 is an int, so this is the ImageView.setAlpha(int) overload
                        // with a 0 to 255 range. Progress 0 gives alpha 1, so the picture never
                        // becomes fully transparent, and progress 254 gives full opacity 255.
                        mainImageHolder.setAlpha(progress + 1);
                    }
                });


        stickerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any dialog id other than 1 builds the text-sticker dialog in onCreateDialog.
                showDialog(0);
            }
        });



        gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0 starts the camera through dispatchTakePictureIntent and item 1 starts a
                // content picker for any image type. Both answers come back to onActivityResult,
                // told apart by TAKE_PHOTO_CODE and SELECT_PICTURE.
                CharSequence[] options = {"Camera", "Gallery"};

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Open From");

                builder.setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        switch (item) {
                            case 0:

                                try {
                                    dispatchTakePictureIntent();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 1:

                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                startActivityForResult(
                                        Intent.createChooser(intent, "Select Picture"),
                                        SELECT_PICTURE);

                                break;
                        }
                    }
                });

                builder.show();

            }
        });
        getPreferences(MODE_PRIVATE);

        // Share captures the frame, writes it as a PNG and offers it to other apps. On Android 6
        // and later, shouldShowRequestPermissionRationale is false both when storage permission is
        // already granted and when it has never been asked, so in those cases the code goes
        // straight to writing. It is true only after an earlier refusal, and then this tap just
        // shows the permission dialog.
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showDialogOK("Write Storage Permission required",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // This tap ends after asking for permission under
                                                // request code 123; no image is written during it.
                                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                });
                    } else {
                        try {


                            FileOutputStream fileOutputStream;
                            FrameLayout imageFrame =
                                    (FrameLayout) findViewById(R.id.bb);
                            ImageView imageView = new ImageView(MainActivity.this);

                            // getBitmapOfView enables and builds the drawing cache again itself
                            // and turns it off before returning, so these two calls only prepare
                            // the cache earlier.
                            imageFrame.setDrawingCacheEnabled(true);
                            imageFrame.buildDrawingCache();
                            Bitmap bitmap = getBitmapOfView(imageFrame);


                            if (pos != -1) {

                                // pos is used as an index into Utils.frames, so a pos outside that
                                // array throws here and the outermost catch ends the share with no
                                // message.
                                Bitmap decodedBitmap = BitmapFactory.decodeResource(getResources(), Utils.frames[pos]);
                                imageView.setImageBitmap(decodedBitmap);
                                int width = imageView.getWidth();
                                int height = imageView.getHeight();

                                bitmap = BitmapUtils.scaling(bitmap, width, height, ScalingLogic.FIT);


                                System.gc();
                            }


                            try {
                                // A frame that has not been laid out yet has width or height 0,
                                // and the user is asked to wait instead of getting an empty file.
                                if (imageFrame.getWidth() == 0 || imageFrame.getHeight() == 0) {
                                    Snackbar.make(imageFrame, "Please Wait", Snackbar.LENGTH_SHORT).show();
                                } else {


                                    File file = new File(Environment.getExternalStorageDirectory() + outputPath);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    } else
                                        System.out.println("Directory is not created");
                                    // File name from the current time in milliseconds,
                                    // Photo_<millis>.png, so taps at different milliseconds never
                                    // collide.
                                    destination = new File(Environment.getExternalStorageDirectory() + outputPath + "/Photo_" + System.currentTimeMillis() + ".png");

                                    fileOutputStream = new FileOutputStream(destination);
                                    // PNG is lossless, so Bitmap.compress ignores the quality
                                    // value 75 here, and the 40 used further down, for this
                                    // format.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, fileOutputStream);

                                    fileOutputStream.flush();
                                    fileOutputStream.close();

                                    // With frame set, the capture is rewritten to the same
                                    // destination and shared straight away. The share block that
                                    // follows runs only if that failed.
                                    if (frame) {
                                        if (pos != -1) {
                                            try {
                                                ByteArrayOutputStream bute = new ByteArrayOutputStream();
                                                // The rewrite compresses the same bitmap to PNG
                                                // again, so quality 40 gives the same lossless image
                                                // that was just written.
                                                bitmap.compress(Bitmap.CompressFormat.PNG, 40, bute);
                                                FileOutputStream out = new FileOutputStream(destination.getAbsolutePath());
                                                out.write(bute.toByteArray());
                                                out.close();


                                                Intent photoShareIntent = new Intent(Intent.ACTION_SEND);


                                                photoShareIntent.setType("image/jpeg");
                                                // FileProvider.getUriForFile needs the authority
                                                // BuildConfig.APPLICATION_ID + ".provider" to match
                                                // a provider declared for the app, and the file to
                                                // lie inside one of that provider's configured
                                                // paths; otherwise it throws
                                                // IllegalArgumentException and the surrounding catch
                                                // ends the share.
                                                photoShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, BuildConfig.APPLICATION_ID + ".provider", destination));
                                                photoShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                photoShareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                // FLAG_GRANT_READ_URI_PERMISSION lets the app picked
                                                // in the chooser read the content URI without
                                                // holding any storage permission.
                                                photoShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                startActivity(Intent.createChooser(photoShareIntent, "Share Image"));
                                                return;

                                            } catch (Exception ignored) {
                                            }

                                        }

                                    } else {
                                        // Without frame, a downloaded frame's file output<pos>.png
                                        // (pos 8 and up; the built-in frames have none) is copied
                                        // byte for byte into a new Photo_ file. That copy becomes
                                        // destination for the share below.
                                        if (pos >= 8) {
                                            try {
                                                Uri path = Uri.parse("file://" + Environment.getExternalStorageDirectory() + outputPath + "/output" + pos + ".png");
                                                destination = new File(Environment.getExternalStorageDirectory() + outputPath + "/Photo_" + System.currentTimeMillis() + ".png");

                                                InputStream is = MainActivity.this.getContentResolver().openInputStream(path);
                                                OutputStream os = new FileOutputStream(destination);
                                                byte[] buf = new byte[1024];
                                                int length;
                                                // read returns -1 only at the end of the stream, so
                                                // the loop copies every chunk, up to 1024 bytes at a
                                                // time, until then.
                                                while ((length = is.read(buf)) > -1) {
                                                    os.write(buf, 0, length);
                                                }
                                                is.close();
                                                os.close();

                                            } catch (Exception ignored) {

                                            }
                                        }
                                    }

                                }
                                // Reached when frame is false, or when the frame branch above
                                // threw before its own return. It shares whichever file
                                // destination names at this point: the capture, or the copied
                                // downloaded frame.
                                Intent photoShareIntent = new Intent(Intent.ACTION_SEND);


                                photoShareIntent.setType("image/jpeg");
                                photoShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, BuildConfig.APPLICATION_ID + ".provider", destination));
                                photoShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                photoShareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                photoShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(photoShareIntent, "Share Image"));


                            } catch (Exception e) {
                                // Any failure in writing or sharing, including a FileProvider
                                // error, ends here with a short toast.
                                Toast.makeText(MainActivity.this, "Slow internet", Toast.LENGTH_SHORT).show();

                            }


                        } catch (Exception ignored) {
                        }


                    }
                } else {
                    // Before Android 6, storage permission is granted at install time, so the same
                    // capture, write and share steps run with no permission check.
                    try {


                        FileOutputStream fileOutputStream;
                        FrameLayout imageFrame =
                                (FrameLayout) findViewById(R.id.bb);
                        ImageView imageView = new ImageView(MainActivity.this);

                        imageFrame.setDrawingCacheEnabled(true);
                        imageFrame.buildDrawingCache();
                        Bitmap bitmap = getBitmapOfView(imageFrame);


                        if (pos != -1) {

                            Bitmap decodedBitmap = BitmapFactory.decodeResource(getResources(), Utils.frames[pos]);
                            imageView.setImageBitmap(decodedBitmap);
                            int width = imageView.getWidth();
                            int height = imageView.getHeight();

                            bitmap = BitmapUtils.scaling(bitmap, width, height, ScalingLogic.FIT);


                            System.gc();
                        }


                        try {
                            if (imageFrame.getWidth() == 0 || imageFrame.getHeight() == 0) {
                                Snackbar.make(imageFrame, "Please Wait", Snackbar.LENGTH_SHORT).show();
                            } else {


                                File file = new File(Environment.getExternalStorageDirectory() + outputPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                } else
                                    System.out.println("Directory is not created");
                                destination = new File(Environment.getExternalStorageDirectory() + outputPath + "/Photo_" + System.currentTimeMillis() + ".png");

                                fileOutputStream = new FileOutputStream(destination);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 75, fileOutputStream);

                                fileOutputStream.flush();
                                fileOutputStream.close();

                                if (frame) {
                                    if (pos != -1) {
                                        try {
                                            ByteArrayOutputStream bute = new ByteArrayOutputStream();
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 40, bute);
                                            FileOutputStream out = new FileOutputStream(destination.getAbsolutePath());
                                            out.write(bute.toByteArray());
                                            out.close();


                                            Intent photoShareIntent = new Intent(Intent.ACTION_SEND);


                                            photoShareIntent.setType("image/jpeg");
                                            photoShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, BuildConfig.APPLICATION_ID + ".provider", destination));
                                            photoShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            photoShareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            photoShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(Intent.createChooser(photoShareIntent, "Share Image"));
                                            return;

                                        } catch (Exception ignored) {
                                        }

                                    }

                                } else {
                                    if (pos >= 8) {
                                        try {
                                            Uri path = Uri.parse("file://" + Environment.getExternalStorageDirectory() + outputPath + "/output" + pos + ".png");
                                            destination = new File(Environment.getExternalStorageDirectory() + outputPath + "/Photo_" + System.currentTimeMillis() + ".png");

                                            InputStream is = MainActivity.this.getContentResolver().openInputStream(path);
                                            OutputStream os = new FileOutputStream(destination);
                                            byte[] buf = new byte[1024];
                                            int length;
                                            while ((length = is.read(buf)) > -1) {
                                                os.write(buf, 0, length);
                                            }
                                            is.close();
                                            os.close();

                                        } catch (Exception ignored) {

                                        }
                                    }
                                }

                            }
                            Intent photoShareIntent = new Intent(Intent.ACTION_SEND);


                            photoShareIntent.setType("image/jpeg");
                            photoShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, BuildConfig.APPLICATION_ID + ".provider", destination));
                            photoShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            photoShareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            photoShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(photoShareIntent, "Share Image"));


                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "Slow internet", Toast.LENGTH_SHORT).show();

                        }


                    } catch (Exception ignored) {
                    }

                }

            }

        });


        // Toggles the filter thumbnail strip; each opening calls bindDataToAdapter, which builds
        // new thumbnails and sets a new adapter on the strip.
        effects.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                findViewById(R.id.nativea);

                if (!effectListShown) {

                    thumbListView.setVisibility(View.VISIBLE);
                    effectListShown = true;
                    bindDataToAdapter();

                } else {
                    thumbListView.setVisibility(View.GONE);
                    effectListShown = false;
                }

            }
        });


        // Save writes the captured frame as a PNG under outputPath. After a successful write it
        // shows a toast, starts HomeActivity and finishes this screen; when a step throws, the
        // user stays here, sometimes with a toast.
        save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The same permission rule as in share applies: only after an earlier refusal does
                // this tap show the dialog instead of saving.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showDialogOK("Write Storage Permission required",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                });
                    } else {
                        try {
                            FileOutputStream fos;
                            FrameLayout imageFrame =
                                    (FrameLayout) findViewById(R.id.bb);
                            imageFrame.setDrawingCacheEnabled(true);
                            imageFrame.buildDrawingCache();
                            Bitmap bitmap = getBitmapOfView(imageFrame);
                            try {
                                File sdcard = Environment.getExternalStorageDirectory();

                                if (imageFrame.getWidth() == 0 || imageFrame.getHeight() == 0) {
                                 Snackbar.make(v,"Please wait",Snackbar.LENGTH_SHORT).show();
                                } else {
                                    File file = new File(Environment.getExternalStorageDirectory() + outputPath);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    } else
                                        System.out.println("Directory is not created");
                                    destination = new File(sdcard + outputPath + "/Photo_" + System.currentTimeMillis() + ".png");

                                    fos = new FileOutputStream(destination);
                                    // The Android 6 branch saves the capture as it is and does
                                    // not merge the frame drawable.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos);
                                    fos.close();

                                    try {
                                        ByteArrayOutputStream b = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 40, b);

                                        FileOutputStream out = new FileOutputStream(destination.getAbsolutePath());

                                        out.write(b.toByteArray());

                                        out.close();
                                        Toast.makeText(MainActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
                                        new SingleMediaScanner(MainActivity.this, destination);
                                        // Starting HomeActivity and then calling finish closes the
                                        // editor, so back from HomeActivity does not return to
                                        // this screen.
                                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                                        finish();
                                    } catch (Exception ignored) {
                                    }

                                }

                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this, "Slow internet", Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception ignored) {
                        }
                    }

                } else {
                    try {
                        FileOutputStream fos;
                        FrameLayout imageFrame =
                                (FrameLayout) findViewById(R.id.bb);
                        ImageView imageView = new ImageView(MainActivity.this);
                        imageFrame.setDrawingCacheEnabled(true);
                        imageFrame.buildDrawingCache();
                        Bitmap bitmap = getBitmapOfView(imageFrame);
                        try {
                            File sdcard = Environment.getExternalStorageDirectory();

                            if (imageFrame.getWidth() == 0 || imageFrame.getHeight() == 0) {
                                Snackbar.make(v,"Please wait",Snackbar.LENGTH_SHORT).show();
                            } else {

                                // A local pos hides the field of the same name. Frame index 8
                                // skips the merge and saves the plain capture; any other index
                                // must be valid in Utils.frames, or the exception ends in the
                                // outer catch.
                                int pos = MainActivity.this.pos;

                                if (!(pos == 8)) {
                                    Bitmap decodedBitmap = BitmapFactory.decodeResource(getResources(), Utils.frames[pos]);
                                    imageView.setImageBitmap(decodedBitmap);
                                    int width = imageView.getWidth();
                                    int height = imageView.getHeight();
                                    Bitmap.createScaledBitmap(decodedBitmap, width, height, false);
                                    Bitmap resizedBitmap = BitmapUtils.scaling(bitmap, width, height, ScalingLogic.FIT);
                                    bitmap = BitmapUtils.drawWithBitmap(bitmap, resizedBitmap);
                                    System.gc();
                                }

                                File file = new File(Environment.getExternalStorageDirectory() + outputPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                } else
                                    System.out.println("Directory is not created");
                                destination = new File(sdcard + outputPath + "/Photo_" + System.currentTimeMillis() + ".png");

                                fos = new FileOutputStream(destination);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos);
                                fos.close();

                                try {
                                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 40, b);

                                    FileOutputStream out = new FileOutputStream(destination.getAbsolutePath());

                                    out.write(b.toByteArray());

                                    out.close();
                                    Toast.makeText(MainActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
                                    new SingleMediaScanner(MainActivity.this, destination);
                                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                                    finish();
                                } catch (Exception ignored) {
                                }

                            }

                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "Slow internet", Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception ignored) {
                    }
                }
            }
        });


        // frameListShown, set at the end, is the only state onBackPressed checks for this panel;
        // onBackPressed hides scrollView but leaves the tool buttons hidden here as they are.
        frames.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                 frameLayout.setDrawingCacheEnabled(true);
                 frameLayout.buildDrawingCache();
               }
                catch (Exception b){}
                // The frames panel hides every tool button. frameListShown lets onBackPressed close the
                // panel and restore the layout.
                gallery.setVisibility(View.GONE);
                effects.setVisibility(View.GONE);
                save.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                frames.setVisibility(View.GONE);
                stickers.setVisibility(View.GONE);
                stickerText.setVisibility(View.GONE);
                opacity.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                frameListShown = true;

            }
        });
        frameView = (ImageView) findViewById(R.id.frameView);
        foreimagebg = (ImageView) findViewById(R.id.imageView2);
        foreimagebg.setBackgroundResource(R.drawable.transparent_bg);

        // The same extras are read again. A missing "pos" key gives 0, the first built-in frame,
        // and a missing "isFrames" gives false.
        bundle = getIntent().getExtras();
        bmp=HomeActivity.selectedBitmap;
        pos = bundle.getInt("pos");
        frame = bundle.getBoolean("isFrames");


        // built-in frames are below 8, others were downloaded to the output folder
        if (pos < 8) {
            try {
                setFrame(pos);
            } catch (Exception ignored) {
            }
        } else {
            try {
                // BitmapFactory.decodeFile returns null when output<pos>.png is missing or cannot
                // be decoded, so frameView is then cleared and no frame is shown.
                loadedBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + outputPath + "/output" + pos + ".png");
            } catch (Exception ignored) {
            }
            frameView.setImageBitmap(loadedBitmap);

        }

        mainImageHolder = (ImageView) findViewById(R.id.image);

        // Edit mode hides the picture but still gives it the selected bitmap, so it keeps its
        // content and can be made visible again.
        if(edit){
            mainImageHolder.setVisibility(View.INVISIBLE);
        }
        mainImageHolder.setImageBitmap(HomeActivity.selectedBitmap);

        // Both matrices start as identity, so the first drag or pinch starts from the picture's
        // current placement.
        imageMatrix = new Matrix();
        savedMatrix = new Matrix();
        startPoint = new PointF();
        midPoint = new PointF();

        // drag with one finger, pinch to zoom with two
        mainImageHolder.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    // A first finger down snapshots the matrix and records where the drag starts;
                    // move events measure from this point.
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(imageMatrix);
                        startPoint.set(event.getX(), event.getY());
                        break;
                    // A second finger records the finger spacing and their midpoint, the fixed
                    // centre of the pinch. Example: fingers 100 px apart that later move to 150 px
                    // apart scale the picture by 1.5 around that midpoint.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        startSpacing = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                        savedMatrix.set(imageMatrix);
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // keep dragging with the finger that is still down
                        int remaining = event.getActionIndex() == 0 ? 1 : 0;
                        // Re-basing on the remaining finger's position keeps the picture from
                        // jumping when a pinch turns back into a drag.
                        savedMatrix.set(imageMatrix);
                        startPoint.set(event.getX(remaining), event.getY(remaining));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each move starts again from the snapshot, so the offset or scale applied
                        // is always measured from where the gesture began.
                        imageMatrix.set(savedMatrix);
                        if (event.getPointerCount() == 1) {
                            imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        } else if (startSpacing > 10.0F) {
                            float newSpacing = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                            float scale = newSpacing / startSpacing;
                            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        break;
                }

                mainImageHolder.setImageMatrix(imageMatrix);
                // Returning true consumes ACTION_DOWN; a view that does not consume it receives no
                // later move events of the same gesture.
                return true;
            }
        });

        // The fullest handlers of these views take over from the inline ones above.
        effects.setOnClickListener(new MainActivity$10(this));
        save.setOnClickListener(new MainActivity$11(this));
        frames.setOnClickListener(new MainActivity$12(this));
        mainImageHolder.setOnTouchListener(new MainActivity$13(this));
    }

    /**
     * Dialog 1 shows the stickers of stickerIds; a tap adds one. Dialog 0 takes a text, its colour
     * (ColorPickerDialog) and its font (Activity2), and adds it to the frame as a text sticker.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            stickerDialog = new Dialog(this);
            stickerDialog.setContentView(R.layout.dialog_stickers);
            List<Integer> ids = new ArrayList<>();
            for (int stickerId : stickerIds) {
                ids.add(stickerId);
            }
            // 64 dp converted to pixels and rounded; at density 2.0 each grid cell is 128 px
            // square.
            final int size = Math.round(64 * getResources().getDisplayMetrics().density);
            GridView grid = (GridView) stickerDialog.findViewById(R.id.sticker_grid);
            grid.setAdapter(new ArrayAdapter<Integer>(this, 0, ids) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The grid passes back a recycled cell as convertView, and reusing it avoids
                    // making a new ImageView for every scroll step.
                    ImageView sticker = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                    sticker.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    sticker.setImageResource(getItem(position));
                    return sticker;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                    // position is valid for stickerIds because the adapter list was filled from
                    // that array in the same order.
                    onStickerSelected(stickerIds[position]);
                }
            });
            return stickerDialog;
        }
        // This dialog is built once, like dialog 1, so stickerEditText keeps its previous text the
        // next time the dialog opens.
        stickerText_dialog = new Dialog(this);
        stickerText_dialog.setContentView(R.layout.dialog_text);
        stickerEditText = (EditText) stickerText_dialog.findViewById(R.id.sticker_text);
        stickerText_dialog.findViewById(R.id.text_color).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPickerDialogDemo();
            }
        });
        stickerText_dialog.findViewById(R.id.text_font).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font picker shows the text in each font.
                savedText = stickerEditText.getText().toString();
                startActivity(new Intent(MainActivity.this, Activity2.class));
            }
        });
        // Done always closes the dialog, even when addTextSticker added nothing because the text
        // was blank.
        stickerText_dialog.findViewById(R.id.text_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextSticker();
                stickerText_dialog.dismiss();
            }
        });
        return stickerText_dialog;
    }

    /**
     * Adds the dialog's text to the frame in the picked colour (textColor, once one is picked) and
     * the font stored by Activity2, and keeps it in tv_sticker so that save hides its controls.
     */
    private void addTextSticker() {
        String text = stickerEditText.getText().toString();
        // An empty or whitespace-only text adds no sticker and leaves tv_sticker unchanged.
        if (text.trim().isEmpty()) {
            return;
        }
        StickerTextView sticker = new StickerTextView(this);
        sticker.setText(text);
        if (textColor != 0) {
            sticker.setTextColor(textColor);
        }
        // The stored font index must lie between 0 and 16, the indexes of FONTS; any other value
        // throws ArrayIndexOutOfBoundsException here. With no stored value the index is 0,
        // OpenSans-Bold.
        selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + FONTS[sharedpreferences.getInt("pos", 0)]);
        sticker.setTypeface(selectedTypeface);
        frameLayout.addView(sticker);
        // The first free slot takes the sticker. When all ten slots are full, the sticker is still
        // on screen but is not recorded in tv_sticker.
        for (int i = 0; i < tv_sticker.length; i++) {
            if (tv_sticker[i] == null) {
                tv_sticker[i] = sticker;
                break;
            }
        }
    }

    /**
     * Maps frame index src to a built-in drawable with a shift of one, so src 3 shows w_4. Any
     * other index, negative or 8 and up, shows bmp itself in the frame view.
     */
    public void setFrame(int src) {
        if (src == 0) {
            frameView.setImageResource(R.drawable.w_1);
        }else if(src == 1) {
            frameView.setImageResource(R.drawable.w_2);
        }else if(src == 2) {
            frameView.setImageResource(R.drawable.w_3);
        }else if(src == 3) {
            frameView.setImageResource(R.drawable.w_4);
        }else if(src == 4) {
            frameView.setImageResource(R.drawable.w_5);
        }else if(src == 5) {
            frameView.setImageResource(R.drawable.w_6);
        }else if(src == 6) {
            frameView.setImageResource(R.drawable.w_7);
        }else if(src == 7) {
            frameView.setImageResource(R.drawable.w_8);
        }else {
            frameView.setImageBitmap(bmp);
        }
    }

    /*
     * Inverts the colours of bmp into invertop
     */
    public void invert() {
        // After an OutOfMemoryError the allocation is retried once following a garbage collection
        // hint. If the retry also fails, invertop keeps whatever it held before, and any exception
        // from the pixel loop is swallowed by the outer catch, leaving a partly written or stale
        // result.
        try {
            try {
                invertop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                        bmp.getConfig());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    invertop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                            bmp.getConfig());
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }

            }
            // Walks every pixel with getPixel and setPixel, one call pair per pixel; each colour
            // channel becomes 255 minus itself and alpha is kept. Example: (200, 50, 0) becomes
            // (55, 205, 255).
            for (int i = 0; i < bmp.getWidth(); i++) {
                for (int j = 0; j < bmp.getHeight(); j++) {
                    int p1 = bmp.getPixel(i, j);
                    int a = Color.alpha(p1);
                    int r = Color.red(p1);
                    int g = Color.green(p1);
                    int b = Color.blue(p1);

                    // INVERT PHOTO
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;

                    invertop.setPixel(i, j, Color.argb(a, r, g, b));

                }
            }
        } catch (Exception ignored) {
        }

    }

    // grayscale code
    public void gray() {
        // Unlike its neighbours, this method has no try block and no retry, so an allocation
        // failure or any exception reaches the caller.
        grayop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                bmp.getConfig());

        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int p =  bmp.getPixel(i, j);
                int r =  Color.red(p);
                int g =  Color.green(p);
                int b =  Color.blue(p);
                int a =  Color.alpha(p);

                // The weights 0.299, 0.587 and 0.114 add up to 1, so the average never exceeds
                // 255. Example: (100, 150, 200) gives 29.9 + 88.05 + 22.8 = 140.75, truncated to
                // grey 140.
                int avg = (int) (r * .299 + g * .587 + b * .114);

                grayop.setPixel(i, j, Color.argb(a, avg, avg, avg));
            }
        }
    }

    /*
     * Sepia filter
     */
    public void sepiatunning() {
        try {
            try {
                sepop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                        bmp.getConfig());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    sepop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                            bmp.getConfig());
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }

            }
            for (int i = 0; i < bmp.getWidth(); i++) {
                for (int j = 0; j < bmp.getHeight(); j++) {
                    int p = bmp.getPixel(i, j);
                    int r = Color.red(p);
                    int g = Color.green(p);
                    int b = Color.blue(p);
                    int a = Color.alpha(p);

                    // gr weights red by 0.3, green by 0.59 and blue by 0.11. The three channels
                    // then get fixed offsets, and only the upper bound is clamped because the
                    // inputs are never negative. Grey 100 gives gr = 100 and the colour
                    // (116, 132, 106).
                    int gr = (int) ((b * 0.11) + ((r * 0.3) + (g * 0.59)));
                    int k = (int) (gr + 16.5);
                    if (k > 255) {
                        k = 255;
                    }
                    r = k;
                    k = (int) (gr + 32.449999999999996);
                    if (k > 255) {
                        k = 255;
                    }
                    g = k;
                    k = (int) (gr + 6.05);
                    if (k > 255) {
                        k = 255;
                    }
                    b = k;

                    sepop.setPixel(i, j, Color.argb(a, r, g, b));

                }
            }
        } catch (Exception ignored) {
        }

    }

    // gamma filter
    public void gamma() {
        try {
            try {
                gammaop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                        bmp.getConfig());
            } catch (OutOfMemoryError e) {

                e.printStackTrace();
                System.gc();
                try {
                    gammaop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                            bmp.getConfig());
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }

            }
            // exponents 1 / 0.3, 1 / 0.59 and 1 / 0.11
            double red = 3.3333333333333335;
            double green = 1.6949152542372883;
            double blue = 9.090909090909092;
            // Lookup tables are built once per call, 256 entries per channel, so each pixel needs
            // three array reads instead of three pow calls. 0 and 255 map to themselves, and
            // because every exponent is above 1, mid values get darker: red 128 maps to 26 and
            // green 128 to 79.
            int[] gmr = new int[256];
            int[] gmg = new int[256];
            int[] gmb = new int[256];
            for (int k = 0; k < 256; k++) {
                // Adding 0.5 before the int cast rounds to the nearest value, and Math.min keeps a
                // rounded result from passing 255.
                gmr[k] = Math.min(255, (int) ((255.0 * Math.pow(k / 255.0, red)) + 0.5));
                gmg[k] = Math.min(255, (int) ((255.0 * Math.pow(k / 255.0, green)) + 0.5));
                gmb[k] = Math.min(255, (int) ((255.0 * Math.pow(k / 255.0, blue)) + 0.5));
            }
            for (int i = 0; i < bmp.getWidth(); i++) {
                for (int j = 0; j < bmp.getHeight(); j++) {
                    int p1 = bmp.getPixel(i, j);
                    int a = Color.alpha(p1);
                    int r = Color.red(p1);
                    int g = Color.green(p1);
                    int b = Color.blue(p1);

                    r = gmr[r];
                    g = gmg[g];
                    b = gmb[b];

                    gammaop.setPixel(i, j, Color.argb(a, r, g, b));

                }
            }
        } catch (Exception ignored) {
        }

    }

    // boosts the blue channel
    public void boostblue() {
        // Like gray, this has no try block, so failures reach the caller.
        bstblop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                bmp.getConfig());

        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int p = bmp.getPixel(i, j);
                int a = Color.alpha(p);
                int r = Color.red(p);
                int g = Color.green(p);
                int b = Color.blue(p);

                // Multiplying by 48 and clamping turns nearly all blue to full: blue 5 becomes
                // 240, and any blue of 6 or more (6 × 48 = 288) becomes 255. Red, green and alpha
                // pass through.
                b = b * 48;
                if (b > 255)
                    b = 255;

                bstblop.setPixel(i, j, Color.argb(a, r, g, b));
            }
        }
    }

    public void snow() {


        // pixels is row-major, so pixel (i, j) sits at index width × j + i, the index c used
        // below.
        int[] pixels = new int[bmp.getWidth()
                * bmp.getHeight()]; //Array to store pixel colors
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight()); //Get the pixels colors and put them into the pixels array

        Random rnd = new Random();
        for (int j = 0; j < bmp.getHeight(); j++)
            for (int i = 0; i < bmp.getWidth(); i++) {
                int c = bmp.getWidth() * j + i;

                int r = Color.red(pixels[c]); //Get the red value
                int g = Color.green(pixels[c]); //Get its green value
                int b = Color.blue(pixels[c]); //Get its blue value

                // k is drawn anew for every pixel in the range 0 to 79. A pixel with all three
                // channels above k is replaced by grey (80, 80, 80). A pixel with any channel at 0
                // never changes, while one with all channels above 79 always does. A new Random
                // each call makes each run's pattern different.
                int k = rnd.nextInt(80);
                if (r > k && g > k && b > k)
                    pixels[c] = Color.rgb(80, 80, 80);
            }

        // RGB_565 has no alpha channel, so transparency in bmp is lost in snowBitmap.
        snowBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.RGB_565); //Create the bitmap to display all the operations
        snowBitmap.setPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight()); //Put the pixels into the bitmap

    }

    public void tint() {


        int factor = 20;

        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        double angle = factor % 360;
        // Rotates hue by factor degrees in YIQ space with fixed-point integers: cos 20° × 256
        // gives 240 and sin 20° × 256 gives 87, and products are divided by 256 again. Example:
        // pure red (255, 0, 0) gives I = 178, Q = −76, Y = 76, then I2 = 141 and Q2 = −131, and
        // back in RGB (217, 29, 0) after clamping blue up from −55. Integer division truncates
        // toward zero.
        int cosA = (int) (256 * Math.cos(angle / 180.0 * Math.PI));
        int sinA = (int) (256 * Math.sin(angle / 180.0 * Math.PI));
        int r, g, b, Y, I, Q;
        for (int y = 0, k = 0; y < h; y++) {
            for (int x = 0; x < w; x++, k++) {
                r = ((pixels[k] >> 16) & 0xFF);
                g = ((pixels[k] >> 8) & 0xFF);
                b = ((pixels[k]) & 0xFF);

                // RGB to Y I Q
                I = (70 * r - 59 * g - 11 * b) / 100;
                Q = (-30 * r - 59 * g + 89 * b) / 100;
                Y = (30 * r + 59 * g + 11 * b) / 100;

                // rotate I Q by the angle
                int I2 = (I * cosA + Q * sinA) / 256;
                int Q2 = (Q * cosA - I * sinA) / 256;

                // Y I Q back to RGB
                r = Y + I2;
                if (r < 0)
                    r = 0;
                else if (r > 255)
                    r = 255;

                g = Y + (-51 * I2 - 19 * Q2) / 100;
                if (g < 0)

                    g = 0;
                else if (g > 255)
                    g = 255;

                b = Y + Q2;
                if (b < 0)
                    b = 0;
                else if (b > 255)
                    b = 255;

                // Alpha is forced to 255, so tintop is fully opaque whatever the source alpha was.
                pixels[k] = ((255 << 24) | (r << 16) | (g << 8) | b);
            }
        }
        tintop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        tintop.setPixels(pixels, 0, w, 0, 0, w, h);

    }

    // contrast function
    public void contrast() {
        try {
            try {
                cntrstop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                        bmp.getConfig());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    cntrstop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                            bmp.getConfig());
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }

            }
            double contrast = 1;

            // Each channel is moved away from the middle by the factor value, which is contrast
            // squared, then clamped to 0 to 255. With contrast 1 the factor is 1 and channels stay
            // about where they are; with contrast 2 the factor would be 4, and 160 would give
            // ((160/255 − 0.5) × 4 + 0.5) × 255 ≈ 257, clamped to 255.
            double value = Math.pow(contrast, 2);

            // loop through all pixels
            for (int i = 0; i < bmp.getWidth(); i++) {
                for (int j = 0; j < bmp.getHeight(); j++) {
                    int p = bmp.getPixel(i, j);
                    int a = Color.alpha(p);
                    int r = Color.red(p);
                    int g = Color.green(p);
                    int b = Color.blue(p);
                    // apply filter contrast for every channel R, G, B
                    r = (int) (((((r / 255.0) - 0.5) * value) + 0.5) * 255.0);
                    if (r < 0) {
                        r = 0;
                    } else if (r > 255) {
                        r = 255;
                    }

                    g = (int) (((((g / 255.0) - 0.5) * value) + 0.5) * 255.0);
                    if (g < 0) {
                        g = 0;
                    } else if (g > 255) {
                        g = 255;
                    }

                    b = (int) (((((b / 255.0) - 0.5) * value) + 0.5) * 255.0);
                    if (b < 0) {
                        b = 0;
                    } else if (b > 255) {
                        b = 255;
                    }

                    cntrstop.setPixel(i, j, Color.argb(a, r, g, b));

                }
            }
        } catch (Exception ignored) {
        }
    }

    // boosts the red channel
    public void boostred() {
        try {
            try {
                bstrdop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                        bmp.getConfig());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    bstrdop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                            bmp.getConfig());
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }

            }
            for (int i = 0; i < bmp.getWidth(); i++) {
                for (int j = 0; j < bmp.getHeight(); j++) {
                    int p = bmp.getPixel(i, j);
                    int a = Color.alpha(p);
                    int r = Color.red(p);
                    int g = Color.green(p);
                    int b = Color.blue(p);

                    // Any red of 2 or more exceeds 255 after the multiply and is clamped to 255;
                    // red 1 becomes 141 and red 0 stays 0.
                    r = r * 141;
                    if (r > 255)
                        r = 255;

                    bstrdop.setPixel(i, j, Color.argb(a, r, g, b));
                }
            }
        } catch (Exception ignored) {
        }
    }

    // for brightness
    public void brightness() {
        try {
            try {
                brghtop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                        bmp.getConfig());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    brghtop = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                            bmp.getConfig());
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }

            }
            // Adds 110 to each colour channel and clamps at 255, so 100 becomes 210 and 200
            // becomes 255. The lower clamps would only act with a negative brightness value.
            int brightness = 110;
            for (int i = 0; i < bmp.getWidth(); i++) {
                for (int j = 0; j < bmp.getHeight(); j++) {
                    int p = bmp.getPixel(i, j);
                    int a = Color.alpha(p);
                    int r = Color.red(p);
                    int g = Color.green(p);
                    int b = Color.blue(p);

                    // increase/decrease each channel
                    r += brightness;
                    if (r > 255) {
                        r = 255;
                    } else if (r < 0) {
                        r = 0;
                    }

                    g += brightness;
                    if (g > 255) {
                        g = 255;
                    } else if (g < 0) {
                        g = 0;
                    }

                    b += brightness;
                    if (b > 255) {
                        b = 255;
                    } else if (b < 0) {
                        b = 0;
                    }

                    brghtop.setPixel(i, j, Color.argb(a, r, g, b));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /*
     * function use to convert view into bitmap
     */
    public Bitmap getBitmapOfView(View v) {
        // Returns null when the cache cannot be enabled, and null as well when creating the bitmap
        // runs out of memory twice. Callers then fail at their first use of the result and fall
        // into their own catch blocks.
        Bitmap b = null;
        try {
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        } catch (Exception e) {
            return b;
        }
        try {
            v.buildDrawingCache();
            try {
                // Bitmap.createBitmap(Bitmap) is called on the drawing cache; after one
                // OutOfMemoryError it retries once after a garbage collection hint.
                b = Bitmap.createBitmap(v.getDrawingCache());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    b = Bitmap.createBitmap(v.getDrawingCache());
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                    b = null;
                }

            }

            try {
                new BitmapDrawable(b);
            } catch (Exception e) {
            }
        } catch (Throwable e) {
            // An Exception caught here is rethrown only to be caught again at once, so the method
            // returns b, possibly null, with the cache turned off. An Error leaves the method
            // after the cache is turned off.
            try {
                v.setDrawingCacheEnabled(false);
                throw e;
            } catch (Exception ex) {
                return b;
            }
        }

        try {
            // The drawing cache is turned off again on the normal path too, so the view does not
            // keep a cache after the capture.
            v.setDrawingCacheEnabled(false);
        } catch (Exception ignored) {
        }
        return b;
    }

    /*
     * Saves the bitmap as a JPEG file in the CityPhotoFrames folder
     */
    public void createImageFromBitmap(Bitmap bm) {
        try {
            // The whole JPEG at quality 40 is built in memory first; the file is only created once
            // compressing has finished. Any failure, including a folder that cannot be made, is
            // swallowed with no message.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
            currentImagePath = Environment.getExternalStorageDirectory() + "/CityPhotoFrames/";
            File file = new File(currentImagePath);
            try {
                if (!file.exists())
                    file.mkdirs();
            } catch (Exception p) {
            }
            currentImagePath = currentImagePath
                    + String.valueOf(System.currentTimeMillis()) + ".jpeg";
            File f = new File(currentImagePath);
            // The name comes from the current millisecond, so an existing file of that name is
            // deleted and created again before writing.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }

    }

    /*
     * Handles the picture taken with the camera or picked from the gallery
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera wrote its full-size photo to mCurrentPhotoPath, set in createImageFile. It is
        // decoded with no downsampling and then handed to the media scanner so that it shows up in
        // gallery apps.
        if (requestCode == TAKE_PHOTO_CODE && resultCode == RESULT_OK) {

            Uri fileUri = Uri.parse(mCurrentPhotoPath);

            File file = new File(fileUri.getPath());

            try {
                FileInputStream photo = new FileInputStream(file);
                cameraBitmap = BitmapFactory.decodeStream(photo);
                photo.close();

            } catch (IOException e) {

                // An I/O failure while reading the photo ends the method here, skipping the scan,
                // the ad and the preview update below.
                return;

            }

            MediaScannerConnection.scanFile(this, new String[]{fileUri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override

                public void onScanCompleted(String path, Uri uri) {

                    Log.i("TAG", "Finished scanning " + path);

                }

            });
            bmp=cameraBitmap;
            showLoadedAd();

        } else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (Build.MANUFACTURER == "Xiaomi") {
                String realPathFromURI = getRealPathFromURI(getApplicationContext(), uri);
                if (realPathFromURI != null) {
                    try {
                        File f = new File(realPathFromURI);
                        // File size in KB chooses the decode sampling. For 4096 KB and up,
                        // inSampleSize 8 shrinks each side to one eighth, so 4000 × 3000 decodes
                        // to 500 × 375. The decoder rounds inSampleSize down to a power of two, so
                        // the value 3 used for the two middle ranges halves each side. Exactly
                        // 2048 KB matches the second range first.
                        if ((f.length() / 1024) >= 4096) {

                            BitmapFactory.Options bfOption = new BitmapFactory.Options();
                            bfOption.inSampleSize = 8;
                            galleryBitmap = BitmapFactory.decodeFile(realPathFromURI, bfOption);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            galleryBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);

                        } else if ((f.length() / 1024) >= 2048 && (f.length() / 1024) <= 4095) {

                            BitmapFactory.Options bfOption = new BitmapFactory.Options();
                            bfOption.inSampleSize = 3;
                            galleryBitmap = BitmapFactory.decodeFile(realPathFromURI, bfOption);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            galleryBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);

                        } else if ((f.length() / 1024) >= 1024 && (f.length() / 1024) <= 2048) {

                            BitmapFactory.Options bfOption = new BitmapFactory.Options();
                            bfOption.inSampleSize = 3;
                            galleryBitmap = BitmapFactory.decodeFile(realPathFromURI, bfOption);

                        } else {
                            galleryBitmap = BitmapFactory.decodeFile(realPathFromURI);
                        }

                    } catch (Exception ignored) {
                    }
                }
            } else {

                if (null != uri) {
                    try {
                        try {
                            // Other devices decode the picked image at full size through
                            // MediaStore, with one retry after an OutOfMemoryError.
                            galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            System.gc();
                            try {
                                galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            } catch (OutOfMemoryError e2) {
                                e2.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // galleryBitmap keeps its previous value when nothing could be decoded, so bmp
            // receives that value, or null if nothing was ever decoded.
            bmp = galleryBitmap;
             showLoadedAd();
        }


        try {
            // Runs after every result, including cancelled ones: a null bmp gets a prompt, and
            // otherwise bmp is put into the picture view.
            if(bmp==null) {
                Toast.makeText(this, "Please select Image", Toast.LENGTH_SHORT).show();
            }else{
                mainImageHolder.setImageBitmap(bmp);
                Toast.makeText(this, "pic selected", Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e){

            e.printStackTrace();

        }

    }

    @Override
    public void onThumbnailClick(Filter filter) {
        // processFilter runs on a mutable ARGB_8888 copy of bmp, so filters never stack: each tap
        // filters the unfiltered source picture. Only the six names matched below also trigger
        // showLoadedAd.
        mainImageHolder.setImageBitmap(filter.processFilter(bmp.copy(Bitmap.Config.ARGB_8888, true)));


        switch (filter.getName()) {
            case "Struck":

                showLoadedAd();
                break;
            case "Clarendon":
                showLoadedAd();

                break;
            case "Mars":
                showLoadedAd();

                break;
            case "Amazon":
                showLoadedAd();

                break;
            case "Lime":

                showLoadedAd();

                break;
            case "Audrey":

                showLoadedAd();

                break;
        }

    }

    public void displayInterstitial() {
        // An ad is shown only when its load has finished; otherwise nothing happens.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void displayInterstitial2() {
        if (interstitial2.isLoaded()) {
            interstitial2.show();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This activity listens to interstitialAd_fb only; its load result in onError and
        // onAdLoaded is what lets callAdmobAD decide whether the Facebook interstitial can be
        // shown.
        isFbLoaded = false;

    }

    @Override
    public void onAdLoaded(Ad ad) {
        isFbLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    private void showExitDialog() {

        // A new exit dialog is built on every back press that reaches this method.
        // setCanceledOnTouchOutside(false) stops outside taps from closing it, while the back key
        // can still cancel it because cancelable is left unchanged.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_layout);
        exitDialog.setCanceledOnTouchOutside(false);
        TextView yes = (TextView) exitDialog.findViewById(R.id.yes_txt);
        TextView no = (TextView) exitDialog.findViewById(R.id.no_txt);


        // The native ad is asked for only when Utils reports a connection. The chain tries
        // ADMOB_AD_UNIT_ID, then ADMOB_AD_UNIT_ID2, then a Facebook native ad, each step starting
        // only when the one before fails to load.
        if (Utils.isConnectingToInternet(getApplicationContext())) {
            try {

                showExitAdMobAdvancedNative();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        exitDialog.show();
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                System.gc();
            }
        });


        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog.dismiss();
            }
        });

    }

    /* Function to Show Admob Advanced Native in Exit Dialog */
    private void showExitAdMobAdvancedNative() {

        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                // removeAllViews before addView makes a newly loaded ad replace any ad already in
                // the placeholder instead of stacking under it.
                FrameLayout frameLayout =
                        (FrameLayout) exitDialog.findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAdView(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                showExitAdMobAdvancedNative2();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    final void showExitAdMobAdvancedNative2() {
        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID2);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                FrameLayout frameLayout =
                        (FrameLayout) exitDialog.findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAdView(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                showExitNativeAd();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /* Function to Show Facebook Native in Exit Dialog */
    final void showExitNativeAd() {

        // The ads_fb layout is inflated with attachToRoot false, so it takes the container's
        // layout params, and is then added to the container explicitly.
        nativeAdContainer = (LinearLayout) exitDialog.findViewById(R.id.native_ad_container);
        adView2 = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.ads_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView2);

        nativeAd = new NativeAd(getApplicationContext(), "164178644267413_164178697600741");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // nativeAd is a field that showNativeAd may replace, so a callback for an older ad
                // object returns without touching the views.
                if (ad != nativeAd) {
                    return;
                }
                // unregisterView drops any earlier binding of this ad before
                // registerViewForInteraction binds it again below.
                nativeAd.unregisterView();

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = (RelativeLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
                MediaView nativeAdIcon = (MediaView) findViewById(R.id.native_ad_icon);
                TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Setting the ad icon and the cover image.
                nativeAdIcon.setNativeAd(nativeAd);
                nativeAdMedia.setNativeAd(nativeAd);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable, so
                // taps on the body text do not open the ad.
                nativeAd.registerViewForInteraction(adView2, nativeAdMedia, nativeAdIcon, clickableViews);


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeAd.loadAd();
    }

    /* On Back press listener to Show Exit Dialog */
    @Override
    public void onBackPressed() {
        try {

            // A single back press closes every open panel at once; the exit dialog appears only
            // when none of the four flags is set.
            if (opacityShown || effectListShown || frameListShown || thumbRecyclerShown) {
                if (opacityShown) {
                    opacitySeekBar.setVisibility(View.GONE);
                    opacityButton.setVisibility(View.GONE);
                    opacityShown = false;

                }
                if (effectListShown) {
                    thumbListView.setVisibility(View.GONE);
                    effectListShown = false;

                }
                if (frameListShown) {
                    scrollView.setVisibility(View.GONE);
                    frameListShown = false;

                }

                if (thumbRecyclerShown) {
                    thumbRecycler.setVisibility(View.GONE);
                    thumbRecyclerShown = false;
                }
            } else {


                showExitDialog();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* To set text color */
    final void showColorPickerDialogDemo() {
        try {
            // The picker starts at opaque white. MainActivity$22 applies the chosen colour.
            ColorPickerDialog colorPickerdialog = new ColorPickerDialog(this, 0xffffffff, new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void colorChanged(int color) {
                    new MainActivity$22(MainActivity.this).onColorSelected(color);
                }
            });

            colorPickerdialog.show();
        } catch (Exception ignored) {
        }

    }

    private void onStickerSelected(int resId) {

        Intent intent = new Intent();
        intent.putExtra(EXTRA_STICKER_ID, resId);
        // setResult only matters to an activity that started this one for a result; the chosen
        // sticker is also placed on the frame below.
        setResult(RESULT_OK, intent);
        stickerDialog.dismiss();
        try {
            stickerImageView = new StickerImageView(this);
            stickerImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
            // A child added later to a FrameLayout is drawn above earlier ones, so each new
            // sticker appears on top of the picture, the frame and older stickers. Failures while
            // creating it are swallowed and nothing is added.
            frameLayout.addView(stickerImageView);
            itemList.add(stickerImageView);
        } catch (Exception ignored) {
        }

    }

    /**
     * The same fallback chain as the exit dialog, but it fills nativeAdDialog. That dialog must
     * already hold an fl_adplaceholder view when the ad loads, since the load callback looks the
     * placeholder up in it.
     */
    final void showAdMobAdvancedNative() {

        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                FrameLayout frameLayout =
                        (FrameLayout) nativeAdDialog.findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAdView(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                showAdMobAdvancedNative2();

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    final void showAdMobAdvancedNative2() {

        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID2);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                FrameLayout frameLayout =
                        (FrameLayout) nativeAdDialog.findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAdView(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                showNativeAd();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    final void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                        NativeAppInstallAdView adView) {

        VideoController vc = nativeAppInstallAd.getVideoController();

        // The callback only forwards onVideoEnd to its parent class, so video end has no extra
        // effect here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        // The asset views are registered and filled before setNativeAd, which the Google native ad
        // view expects as the last step, so the SDK knows which views show which assets.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));

        adView.setBodyView(adView.findViewById(R.id.appinstall_body));

        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        adView.setNativeAd(nativeAppInstallAd);

    }

    /* Function to show Facebook Native Ad */
    final void showNativeAd() {

        // The same steps as showExitNativeAd, but with the ads_fb2 layout inside nativeAdDialog.
        nativeAdContainer = (LinearLayout) nativeAdDialog.findViewById(R.id.native_ad_container);
        adView1 = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.ads_fb2, nativeAdContainer, false);
        nativeAdContainer.addView(adView1);

        nativeAd = new NativeAd(getApplicationContext(), "164178644267413_164178697600741");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad != nativeAd) {
                    return;
                }
                nativeAd.unregisterView();

                RelativeLayout adChoicesContainer = (RelativeLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
                MediaView nativeAdIcon = (MediaView) findViewById(R.id.native_ad_icon);
                TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Setting the ad icon and the cover image.
                nativeAdIcon.setNativeAd(nativeAd);
                nativeAdMedia.setNativeAd(nativeAd);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adView1, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeAd.loadAd();
    }

    /**
     * Fetches location into output<pos>.png under outputPath, so pos 9 gives output9.png, the name
     * onCreate reads for frame 9. url.openStream does network I/O, so it must run off the main
     * thread, where Android throws NetworkOnMainThreadException. A malformed location leaves url
     * null, and the openStream call then throws NullPointerException to the caller.
     */
    public void downloadFile(String location, int pos) {

        URL url = null;
        try {
            url = new URL(location);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        InputStream in = null;
        try {
            in = url.openStream();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {


            File file = new File(Environment.getExternalStorageDirectory() + outputPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                // mkdir runs after mkdirs has already made the folder, so it normally returns
                // false; the result is only printed.
                boolean success = file.mkdir();
                if (success) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File directory = Environment.getExternalStorageDirectory();
            outputFile = new File(directory + outputPath+"/"+ "output" + pos + ".png");
            // An existing output<pos>.png is kept and never downloaded again; none is made when the
            // download cannot start. onCreate reads the same name for frame positions of 8 and above.
            if (!outputFile.exists() && in != null) {
                OutputStream writer = null;
                try {
                    writer = new FileOutputStream(directory + outputPath+"/"+ "output" + pos + ".png");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    byte buffer[] = new byte[1024];
                    int c = 0;
                    try {
                        // The loop ends only when read returns -1; zero-length reads just write
                        // nothing.
                        while ((c = in.read(buffer, 0, 1024)) >= 0) {
                            try {
                                writer.write(buffer, 0, c);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A broken download leaves no file, so the next tap fetches it again.
                        outputFile.delete();
                    }
                } finally {
                    // Both finally blocks close their stream whether copying succeeded or not,
                    // writer here and in at the end.
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when any network reports CONNECTED. That shows a link is up, not that internet
     * hosts can be reached.
     */
    public boolean isConnectingToInternet() {
        // Get connectivity manager

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // check for network availability
        if (connectivityManager != null) {
            // getAllNetworkInfo can report several networks; one connected entry is enough to
            // return true, and the loop stops there.
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

            // Check for internet availability
            if (info != null) {
                for (NetworkInfo anInfo : info) {

                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    public void showAd() {
        try {
            // Falls back to the app's FullScreenAd screen; a failure to start it is ignored.
            startActivity(new Intent(this, FullScreenAd.class));
        } catch (Exception ignored) {
        }

    }

    /**
     * Looks up the DATA column of a MediaStore URI, which holds a file system path, and returns
     * the first row's value. The cursor lives in a field, and the finally block closes it whether
     * the lookup worked or threw.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Path of the latest camera target file, written by createImageFile and read by
     * onActivityResult; it lives only as long as this instance.
     */
    private String mCurrentPhotoPath;

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters between prefix and suffix, so each call makes a
        // new, unique, empty file in the app's own Pictures folder.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path for onActivityResult
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    final void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // createImageFile runs a second time here, so mCurrentPhotoPath and the URI given
                // to the camera both name this second file, and onActivityResult reads that same
                // file.
                Uri photoURI = FileProvider.getUriForFile(this, "com.bramerel.frames.city.collage.editor.effects.filters.stickers.provider", createImageFile());

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                startActivityForResult(takePictureIntent, TAKE_PHOTO_CODE);
            }
        }

    }

    public void showLoadedAd() {
        callAdmobAD();
    }

    /**
     * Tries the first AdMob interstitial, then the second, then the Facebook one, and otherwise
     * opens FullScreenAd. A Facebook interstitial is shown once and then replaced by a new one
     * that starts loading, with isFbLoaded false until it reports success.
     */
    public void callAdmobAD() {
        try {

            if (interstitial.isLoaded()) {
                displayInterstitial();
            } else if (interstitial2.isLoaded()) {
                displayInterstitial2();
            } else if (isFbLoaded) {
                interstitialAd_fb.show();
                isFbLoaded = false;
                interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
                interstitialAd_fb.setAdListener(this);
                interstitialAd_fb.loadAd();
            } else {
                showAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both buttons share one listener, which tells them apart by the which value: BUTTON_POSITIVE
     * asks for permission and BUTTON_NEGATIVE does nothing.
     */
    final void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        (new AlertDialog.Builder(this))
                .setMessage(message)
                .setPositiveButton("Go to setting", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    final void bindDataToAdapter() {

        final Context context = getApplicationContext();
        // new Handler() binds to the looper of the calling thread, here the main thread from the
        // click, so the work runs on the main thread just after the click handler returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                Bitmap thumbImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.thumb);

                // The thumb drawable is scaled to 200 × 200 as the one thumbnail passed to
                // ThumbnailsManager. scaledThumbBitmap is a second 200 × 200 copy made with
                // filtering; options only supplies those two numbers.
                Bitmap scaledImage = Bitmap.createScaledBitmap(thumbImage, 200, 200, false);
                ThumbnailItem t1 = new ThumbnailItem();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outWidth = 200;
                options.outHeight = 200;
                options.inJustDecodeBounds = false;
                scaledThumbBitmap = Bitmap.createScaledBitmap(thumbImage,
                        options.outWidth, options.outHeight, true);
                t1.image = scaledImage;

                ThumbnailsManager.addThumb(t1);

                // processThumbs turns the added thumbnail into the list of filtered previews that
                // the strip shows. Tapping a preview reaches onThumbnailClick because this
                // activity is passed to the adapter as its callback.
                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);


                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, MainActivity.this);

                LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                thumbListView.setLayoutManager(layoutManager);
                thumbListView.setItemAnimator(new DefaultItemAnimator());
                thumbListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();


                thumbImage.recycle();
                scaledImage.recycle();


            }
        });

    }
    /**
     * Static array shared by every instance; onCreate replaces it with a fresh empty array of ten
     * slots, and addTextSticker fills the slots in order.
     */
    public static StickerTextView[] tv_sticker;
}
