/*
 * Builds a list screen from a JSON asset. It reads the file named in the fragment arguments, turns
 * each entry of its "tools" array into an AppModel, and puts a featured AppModel, also taken from
 * the arguments, ahead of them. The combined list goes to HomeAdapter, which draws the featured
 * entry alone at position 0 and the rest in rows of three.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Fragment {

    private View v;
    private ArrayList apps;
    private AppModel list_item;
    private ArrayList rows;
    private ListView apps_list;
    private HomeAdapter adapter;
    private String filename,jsonvalue;
    private RelativeLayout rel_app1;
    private ImageView app1;
    private Button btn_dwl;

    public Home() {
    }

    /**
     * Stores both values in the arguments Bundle rather than in fields, because Android keeps a
     * fragment's arguments when it re-creates the fragment through the no-argument constructor.
     */
    public Home(String filename, AppModel list_item) {
        Bundle args = new Bundle();
        args.putString("filename", filename);
        args.putSerializable("list_item", list_item);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        filename = getArguments().getString("filename");
        list_item = (AppModel) getArguments().getSerializable("list_item");
        v = inflater.inflate(R.layout.fragment_list, container, false);
        apps_list = v.findViewById(R.id.apps_list);

        rows = new ArrayList();

        rel_app1 = v.findViewById(R.id.rel_app1);
        app1 = v.findViewById(R.id.app_icon);
        btn_dwl = v.findViewById(R.id.dnld_icon);

        apps_list.setFocusable(false);

        jsonvalue = LoadAssests.loadJSONFromAsset(getActivity(), filename);

        apps = new ArrayList();
        try {
            JSONObject object = new JSONObject(jsonvalue);
            JSONArray jsonArray = object.getJSONArray("tools");
            // Every key is read with getString, which throws when a key is absent, so one
            // incomplete entry ends the loop and drops that entry and all later ones.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AppModel item = new AppModel();
                item.setAppName(obj.getString("app_name"));
                item.setCategory(obj.getString("category"));
                item.setAppDownloads(obj.getString("app_downloads"));
                item.setAppPackage(obj.getString("app_package"));
                item.setAppRating(obj.getString("app_rating"));
                item.setAppIcon(obj.getString("app_icon"));

                apps.add(item);
            }
        } catch (JSONException e) {
            // On a parse failure the entries added so far stay in apps, and the screen still shows
            // them after the featured item.
            e.printStackTrace();
        }

        rows.add(0, list_item);
        rows.addAll(apps);
        adapter = new HomeAdapter(getActivity(), rows);
        apps_list.setAdapter(adapter);

        return v;
    }
}
