/*
 * Builds each adapter over a list of generated packages and renders every row. It then taps each
 * download button of the visible rows and collects the package names they open. The collected list
 * must equal the input exactly, so an app that is missed, shown twice or out of order fails. The
 * same sizes run through both adapters.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.AppModel;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Item;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.ToolsAdapter;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.ToolsAdapter1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The more-apps lists' rows: a page of any size shows each app once, alone or in a row of three,
 * for the asset pages (ToolsAdapter) as for the feed's groups (ToolsAdapter1).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsRowsTest {

    /** Sizes where rows 2 and 3, rows 11 and 12, or neither pair would be folded into a row of three. */
    private static final int[] SIZES = {5, 13, 14};

    /** The packages whose store pages a user can open from the list, row by row. */
    private static List<String> shown(BaseAdapter adapter) {
        // A parent for getView, like the list that would host these rows.
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        List<String> packages = new ArrayList<>();
        for (int row = 0; row < adapter.getCount(); row++) {
            // A null convertView inflates every row anew, so no recycled view can carry an earlier
            // row's app.
            View view = adapter.getView(row, null, list);
            // Hidden rows are skipped, so only what a user can reach is counted.
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Buttons are tried in this order and absent ones give null. Within a row of three,
            // the apps must therefore appear in the order these ids list them.
            for (int button : new int[] {R.id.btn_dwl, R.id.dnld_icon, R.id.dnld_icon1, R.id.dnld_icon2}) {
                if (view.findViewById(button) != null) {
                    packages.add(AppTest.tap(view, button).replace("market://details?id=", ""));
                }
            }
        }
        return packages;
    }

    private static List<String> packages(int size) {
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Size 5 gives com.example.app0 to app4, each used as both name and package.
            packages.add("com.example.app" + i);
        }
        return packages;
    }

    @Test
    public void assetPagesShowEachAppOnce() {
        for (int size : SIZES) {
            ArrayList<AppModel> apps = new ArrayList<>();
            for (String app : packages(size)) {
                AppModel model = new AppModel();
                model.setAppName(app);
                model.setAppPackage(app);
                model.setAppDownloads("1,000+");
                model.setAppRating("4.0");
                model.setAppIcon("thumb");
                apps.add(model);
            }
            assertEquals(packages(size), shown(new ToolsAdapter(RuntimeEnvironment.getApplication(), apps)));
        }
    }

    @Test
    public void feedGroupsShowEachAppOnce() {
        for (int size : SIZES) {
            ArrayList<Item> items = new ArrayList<>();
            for (String app : packages(size)) {
                // items.size(), read before the add, numbers the items 0, 1, 2 and so on.
                items.add(new Item(app, app, "file:///icon.png", "file:///banner.png", "1,000+", "4.0", items.size(), "TOOLS"));
            }
            assertEquals(packages(size), shown(new ToolsAdapter1(RuntimeEnvironment.getApplication(), items)));
        }
    }
}
