/*
 * Static helpers for the Robolectric tests, keeping no state of their own. One cuts every network,
 * two read and tap rows of a pager page's ListView fragment, and one clears the FileProvider's
 * static cache through reflection. Each works on the application that RuntimeEnvironment gives the
 * current test.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * What the app's tests share: the network, the more-apps pager's rows, the FileProvider's folders.
 */
final class AppTest {

    private AppTest() {
    }

    /** Every network of the device reports DISCONNECTED. */
    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            // Replaces each network's info in the shadow with a disconnected one of the same type,
            // so any check of a network's state sees it down.
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Row `row` of the list `listId` on page `page` of a more-apps pager, as the list gets it. */
    static android.view.View pagerRow(android.support.v4.app.FragmentActivity pagerScreen, int listId, int page, int row) {
        // The page fragment is looked up by the tag "android:switcher:<pager id>:<page>". That
        // page's fragment and its view must already exist, or this throws a NullPointerException.
        android.widget.ListView list = pagerScreen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView().findViewById(listId);
        // Asks the adapter for a fresh row with no view to reuse, so the row is built even if the
        // list has not laid it out.
        return list.getAdapter().getView(row, null, list);
    }

    /** Clicks the view `id` of the row; returns the address of the page that opened. */
    static String tap(android.view.View row, int id) {
        row.findViewById(id).performClick();
        // Takes the most recent started activity not yet read. A click that starts nothing gives
        // null here, and the call throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    /**
     * Robolectric gives each test a new external storage folder, while the support FileProvider
     * keeps the folders it shares from for the whole run: it reads them again after this.
     */
    static void forgetSharedFolders() throws ReflectiveOperationException {
        // The field is static, so clearing its map makes the next FileProvider lookup build its
        // folders again from this test's storage.
        java.lang.reflect.Field folders = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
    }
}
