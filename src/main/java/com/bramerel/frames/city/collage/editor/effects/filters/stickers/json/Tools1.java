/*
 * Fragment that shows a banner item followed by a list of items. The banner, the items and a page
 * name arrive through the argument Bundle. onCreateView builds the rows with the banner at index 0
 * and chooses HomeAdapter1 when the name is exactly "HOME", and ToolsAdapter1 otherwise.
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

public class Tools1 extends Fragment {

    private ListView apps_list;
    private ToolsAdapter1 toolsAdapter;
    private HomeAdapter1 homeAdapter;
    private View v;
    private ArrayList items,rows;
    private ImageView app1;
    private RelativeLayout rel_app1;
    private Button btn_dwl;
    private Item banner;
    private String name;

    /**
     * Used by the framework when it recreates the fragment; the data then comes back from the
     * saved arguments.
     */
    public Tools1() {
    }

    public Tools1(ArrayList items,Item banner,String name) {
        Bundle args = new Bundle();
        // Put in the Bundle as Serializable, so the list and its elements must be serializable.
        args.putSerializable("formList", items);
        args.putSerializable("banners", banner);
        args.putString("name", name);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        items = (ArrayList) getArguments().getSerializable("formList");
        banner = (Item) getArguments().getSerializable("banners");
        name = getArguments().getString("name");
        v=inflater.inflate(R.layout.tools_fragmnet,container,false);
        apps_list=(ListView) v.findViewById(R.id.list_view);
        rows = new ArrayList();
        rel_app1 = (RelativeLayout)v.findViewById(R.id.rel_app1);
        app1 = (ImageView)v.findViewById(R.id.image);
        btn_dwl = (Button)v.findViewById(R.id.download_icon);
        apps_list.setFocusable(false);
        rows.clear();
        // Index 0 is the banner, matching the position-0 branch in HomeAdapter1.
        rows.add(0,banner);
        rows.addAll(items);
        // Case-sensitive match against the page name, which must not be null. With HomeAdapter1
        // the rows after the banner should come in complete groups of three.
        if(name.equals("HOME")) {
            homeAdapter = new HomeAdapter1(getActivity(), rows);
            apps_list.setAdapter(homeAdapter);

        }else {
            toolsAdapter = new ToolsAdapter1(getActivity(), rows);
            apps_list.setAdapter(toolsAdapter);
        }

        return v;
    }


}
