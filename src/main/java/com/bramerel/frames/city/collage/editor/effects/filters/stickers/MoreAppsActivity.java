/*
 * Chooses the pager's data source when the screen is created, from HomeActivity's static feed
 * cache. A non-empty appModel means a feed was parsed in this process, so MoreAppsAdapter2 gets it
 * along with bannerItems. Otherwise Moreappsadapter gets the headers read from the asset file. In
 * both cases the TabLayout builds its tabs from the adapter's pages.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.AppModel;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.LoadAssests;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.MoreAppsAdapter2;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Moreappsadapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The more-apps pager. With a fetched feed, one page per feed group, each headed by its banner of
 * the "FULL" group; without one, the eight pages kept in the assets, headed by the entries of
 * headers.json.
 */
public class MoreAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        ViewPager pager = findViewById(R.id.pager);
        // Read only once here. A feed that finishes downloading after this screen opens does not
        // switch the adapter.
        if (HomeActivity.appModel.isEmpty()) {
            pager.setAdapter(new Moreappsadapter(getSupportFragmentManager(), headers()));
        } else {
            pager.setAdapter(new MoreAppsAdapter2(HomeActivity.appModel, getSupportFragmentManager(), HomeActivity.bannerItems));
        }
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    private ArrayList<AppModel> headers() {
        ArrayList<AppModel> headers = new ArrayList<>();
        try {
            // Expects an object whose "tools" array holds entries with app_name, app_package and
            // app_icon strings. A missing key throws JSONException, which ends the loop and keeps
            // the headers read so far.
            JSONArray tools = new JSONObject(LoadAssests.loadJSONFromAsset(this, "headers.json")).getJSONArray("tools");
            for (int i = 0; i < tools.length(); i++) {
                AppModel header = new AppModel();
                header.setAppName(tools.getJSONObject(i).getString("app_name"));
                header.setAppPackage(tools.getJSONObject(i).getString("app_package"));
                header.setAppIcon(tools.getJSONObject(i).getString("app_icon"));
                headers.add(header);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }
}
