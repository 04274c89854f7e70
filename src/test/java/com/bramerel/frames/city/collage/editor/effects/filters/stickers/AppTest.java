package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * What the app's tests share: taking the emulated device off the network.
 */
final class AppTest {

    private AppTest() {
    }

    /** Every network of the device reports DISCONNECTED. */
    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Row `row` of the list `listId` on page `page` of a more-apps pager, as the list gets it. */
    static View pagerRow(FragmentActivity pagerScreen, int listId, int page, int row) {
        ListView list = pagerScreen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView().findViewById(listId);
        return list.getAdapter().getView(row, null, list);
    }

    /** Clicks the view `id` of the row; returns the address of the page that opened. */
    static String tap(View row, int id) {
        row.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }
}
