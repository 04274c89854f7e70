/*
 * Drives the home screen, the more-apps pager, the full-screen ad and the notification promotion
 * under Robolectric against a locally started ContentServer, and checks which store, launcher or
 * web intent each tap starts. Every test begins in openHomeOnline, which starts the server, makes
 * paused AsyncTasks run inline and opens HomeActivity; stopServer shuts the server down
 * afterwards. The feed's result is read back through HomeActivity's statics top3, pendingPackage
 * and pendingUrl. Pictures load asynchronously, so awaitPicture pumps real time and the looper
 * clock before any check that needs a shown image.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import contentserver.ContentServer;

/** Online: the promotion feed from the content-server stand-in, and the screens it fills. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Started fresh before each test, so every test's HomeActivity sees the feed unless the test
     * stops the server first.
     */
    private ContentServer server;
    /**
     * Set in setup; some tests replace it with a new HomeActivity after changing installed
     * packages or stopping the server, since the feed is read when home opens.
     */
    private HomeActivity home;

    @Before
    public void openHomeOnline() throws Exception {
        // The server must be up before HomeActivity is set up, because home requests the feed as
        // it opens.
        server = ContentServer.start();
        // The feed's task runs where it is started, its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = Robolectric.setupActivity(HomeActivity.class);
        // Drains the result the task posted, so the tiles and the HomeActivity statics are filled
        // before any test body runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Lets the clock and the main looper run until the view shows the picture Picasso fetched
     * (Picasso hands its results over in batches, 200 ms apart).
     */
    static void awaitPicture(ImageView view) throws InterruptedException {
        // At most 500 rounds: each sleeps 10 ms of real time so Picasso's own threads can work,
        // then moves the paused looper 50 ms ahead, so a 200 ms batch lands after about four
        // rounds; the loop gives up after roughly 5 s real and 25 s simulated time.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails the test if no picture arrived within those rounds.
        assertNotNull(view.getDrawable());
    }

    @Test
    public void theFeedFillsTheTilesWhichOpenTop3sSixthSeventhAndEighthApps() throws Exception {
        // Tile i pairs with packages[i] below, so the two arrays must keep the same order.
        int[] tiles = {R.id.promo1, R.id.promo2, R.id.promo3};
        // TOP3 lists its apps by falling order: sorted, "order" 6, 7 and 8 come 6th, 7th and 8th.
        String[] packages = {"com.example.selfiecam", "com.example.neontext", "com.example.photoblur"};

        for (int i = 0; i < tiles.length; i++) {
            // Each tile is clicked only after its picture shows, so the click acts on a fully
            // filled tile.
            awaitPicture((ImageView) home.findViewById(tiles[i]));
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // intent of its own click.
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals("market://details?id=" + packages[i], store.getDataString());
        }
        // Eight entries are needed for the tiles to reach the 6th to 8th apps (indexes 5 to 7).
        assertEquals(8, HomeActivity.top3.size());
        // The first full-screen promotion by order whose app is not installed.
        assertEquals("com.example.gardenframes", HomeActivity.pendingPackage);
        assertEquals("https://apps.example/moreapps/img/full1.png", HomeActivity.pendingUrl);
    }

    /** Installs an app with a launcher screen. */
    private static void install(String packageName) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        packages.installPackage(app);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        // Without this launcher entry the package counts as installed but has no screen to open;
        // with it, a MAIN/LAUNCHER query for the package finds its Main activity.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void installedAppsOpenThemselvesAndThePendingPromotionSkipsThem() {
        install("com.example.gardenframes");
        install("com.example.photoblur");
        // A new HomeActivity, because the one from setup computed its promotion before these
        // installs.
        home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // gardenframes is installed now, so the pending promotion moves to the next uninstalled
        // app by order.
        assertEquals("com.example.loveframes", HomeActivity.pendingPackage);
        home.findViewById(R.id.promo3).performClick();
        // An installed app is opened through its own component instead of a market link.
        assertEquals("com.example.photoblur", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());

        home.findViewById(R.id.btn_more_apps).performClick();
        // The intent home just started is used to build the more-apps screen, so the screen gets
        // the same extras as in the app.
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View three = AppTest.pagerRow(moreApps, R.id.list_view, 0, 1);
        // For an installed app the row's button reads Open instead of a download label.
        assertEquals("Open", ((Button) three.findViewById(R.id.dnld_icon)).getText().toString());
        three.findViewById(R.id.rel_app1).performClick();
        assertEquals("com.example.photoblur", shadowOf(moreApps).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void whenTheFeedCannotBeFetchedTheTilesOpenTheirFixedPackages() {
        // Stopped before a new home opens, so that home's feed request fails.
        server.stop();
        home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.promo2).performClick();
        // With no feed, the second tile opens its fixed package instead of a feed app.
        assertEquals("market://details?id=com.example.flashlight", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void theMoreAppsPagerShowsTheFeedsGroupsUnderTheirBanners() {
        home.findViewById(R.id.btn_more_apps).performClick();
        ActivityController<MoreAppsActivity> screen = Robolectric.buildActivity(MoreAppsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MoreAppsActivity moreApps = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = moreApps.findViewById(R.id.pager);
        // One page per group in the feed, here three.
        assertEquals(3, pager.getAdapter().getCount());
        String[] groups = {"HOME", "TOOLS", "FRAMES"};
        for (int i = 0; i < groups.length; i++) {
            assertEquals(groups[i], pager.getAdapter().getPageTitle(i));
        }
        // HOME: the first banner by order, then the six apps three to a row under a heading.
        assertEquals("market://details?id=com.example.banner1", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 0, 0), R.id.rel_app1));
        // Row 4 of the HOME list holds the heading and the three apps.
        View three = AppTest.pagerRow(moreApps, R.id.list_view, 0, 4);
        assertEquals("DAILY 3 APPS", ((TextView) three.findViewById(R.id.apps_tittle)).getText().toString());
        assertEquals("Mirror Pic", ((TextView) three.findViewById(R.id.app_name2)).getText().toString());
        assertEquals("market://details?id=com.example.colorsplash", AppTest.tap(three, R.id.dnld_icon));
        // The row after the last app row is present but hidden.
        assertEquals(View.INVISIBLE, AppTest.pagerRow(moreApps, R.id.list_view, 0, 5).getVisibility());
        // TOOLS: its banner, a row of three apps, then rows of one.
        assertEquals("market://details?id=com.example.banner2", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 1, 0), R.id.btn_dwl));
        assertEquals("market://details?id=com.example.collagegrid", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 1, 1), R.id.rel_app3));
        // Row 2 of the TOOLS list is hidden, between the three-app row and the single rows.
        assertEquals(View.INVISIBLE, AppTest.pagerRow(moreApps, R.id.list_view, 1, 2).getVisibility());
        View single = AppTest.pagerRow(moreApps, R.id.list_view, 1, 6);
        assertEquals("Love Frames", ((TextView) single.findViewById(R.id.app_name)).getText().toString());
        // Compared within 0.01, since the rating is a float.
        assertEquals(3.9f, ((RatingBar) single.findViewById(R.id.app_rating)).getRating(), 0.01f);
        assertEquals("market://details?id=com.example.loveframes", AppTest.tap(single, R.id.rel_app1));
        // A rotation rebuilds the pages the pager kept.
        moreApps = screen.recreate().get();
        // Lets the rebuilt activity finish filling its pages before they are tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.banner1", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 0, 0), R.id.rel_app1));
        assertEquals("market://details?id=com.example.collagegrid", AppTest.tap(AppTest.pagerRow(moreApps, R.id.list_view, 1, 1), R.id.rel_app3));
    }

    @Test
    public void theFullScreenAdShowsThePendingPromotionAndOpensItsStorePage() throws Exception {
        // As every screen's showAd() opens it.
        FullScreenAd ad = Robolectric.buildActivity(FullScreenAd.class, new Intent(home, FullScreenAd.class)).setup().get();
        ImageView image = ad.findViewById(R.id.ad_image);
        // The tap is checked only once the pending promotion's picture is shown.
        awaitPicture(image);
        image.performClick();
        // The image opens the store page of pendingPackage, which setup left at gardenframes.
        assertEquals("market://details?id=com.example.gardenframes", shadowOf(ad).getNextStartedActivity().getDataString());
        assertTrue(ad.isFinishing());

        // A fresh ad, since the first one is finishing.
        ad = Robolectric.buildActivity(FullScreenAd.class, new Intent(home, FullScreenAd.class)).setup().get();
        ad.findViewById(R.id.ad_close).performClick();
        assertTrue(ad.isFinishing());
        // Closing starts nothing; it only finishes the ad.
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    private static AnotherActivity openNotification(boolean isWeb) {
        // The extras mirror what a notification hands over; isWeb decides whether add_app opens
        // the url or the store page of package_name.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), AnotherActivity.class)
                .putExtra("image", "https://apps.example/moreapps/img/banner1.png")
                .putExtra("package_name", "com.example.neontext")
                .putExtra("isWeb", isWeb)
                .putExtra("url", "https://apps.example/neontext.html");
        return Robolectric.buildActivity(AnotherActivity.class, notification).setup().get();
    }

    @Test
    public void aNotificationsPromotionShowsItsImageAndOpensItsStoreOrWebPage() throws Exception {
        AnotherActivity promotion = openNotification(false);
        ImageView image = promotion.findViewById(R.id.imageView2);
        awaitPicture(image);
        // A raw down and up at the same point 50 ms apart, delivered as touch events rather than
        // performClick.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("market://details?id=com.example.neontext", shadowOf(promotion).getNextStartedActivity().getDataString());
        // No second intent, so the touch pair started exactly one activity.
        assertNull(shadowOf(promotion).getNextStartedActivity());
        promotion.findViewById(R.id.add_app).performClick();
        assertEquals("market://details?id=com.example.neontext", shadowOf(promotion).getNextStartedActivity().getDataString());
        // button9 goes back to home and finishes the promotion.
        promotion.findViewById(R.id.button9).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(promotion).getNextStartedActivity().getComponent().getClassName());
        assertTrue(promotion.isFinishing());

        // With isWeb true, add_app opens the url instead of the store.
        promotion = openNotification(true);
        promotion.findViewById(R.id.add_app).performClick();
        assertEquals("https://apps.example/neontext.html", shadowOf(promotion).getNextStartedActivity().getDataString());
        // button10 only finishes, so no intent is checked.
        promotion.findViewById(R.id.button10).performClick();
        assertTrue(promotion.isFinishing());
    }
}
