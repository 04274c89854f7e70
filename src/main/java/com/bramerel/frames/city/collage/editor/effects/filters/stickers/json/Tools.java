/*
 * Fragment that shows one header app followed by apps read from an asset JSON file. Both the asset
 * name and the header AppModel arrive through the argument Bundle. In onCreateView it loads the
 * asset, parses its "tools" array into AppModel objects, puts the header at index 0 and gives the
 * combined list to ToolsAdapter.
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

public class Tools extends Fragment {

	private ListView apps_list;
	private ToolsAdapter adapter;
	private View v;
	private ArrayList apps,rows;
	private String jsonvalue;
	private ImageView app1;
	private RelativeLayout rel_app1;
	private Button btn_dwl;
	private String filename;
	private AppModel list_item;

	/**
	 * The framework recreates fragments through this no-argument constructor, which is why all
	 * inputs travel in the arguments Bundle.
	 */
	public Tools() {
	}

	public Tools(String filename, AppModel list_item) {
		Bundle args = new Bundle();
		args.putString("filename", filename);
		// AppModel must be Serializable for this to compile and for the arguments to survive
		// recreation.
		args.putSerializable("list_item", list_item);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		filename = getArguments().getString("filename");
		list_item = (AppModel) getArguments().getSerializable("list_item");
		v=inflater.inflate(R.layout.tools_fragmnet,container,false);
		apps_list=(ListView) v.findViewById(R.id.list_view);
		rows = new ArrayList();
		rel_app1 = (RelativeLayout)v.findViewById(R.id.rel_app1);
		app1 = (ImageView)v.findViewById(R.id.image);
		btn_dwl = (Button)v.findViewById(R.id.download_icon);
		apps_list.setFocusable(false);
		// Null when the asset cannot be read.
		jsonvalue=LoadAssests.loadJSONFromAsset(getActivity(), filename);
		apps = new ArrayList();
		try {
			JSONObject obj = new JSONObject(jsonvalue);
			// Only the "tools" key is read. The asset must be an object holding an array of
			// objects with the six string fields below.
			JSONArray jsonArray = obj.getJSONArray("tools");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo_inside = jsonArray.getJSONObject(i);

				AppModel modelobj = new AppModel();
				// getString throws if any field is missing, which ends the loop. Apps parsed
				// before the bad entry remain in the list.
				modelobj.setAppName(jo_inside.getString("app_name"));
				modelobj.setCategory(jo_inside.getString("category"));
				modelobj.setAppDownloads(jo_inside.getString("app_downloads"));
				modelobj.setAppPackage(jo_inside.getString("app_package"));
				modelobj.setAppRating(jo_inside.getString("app_rating"));
				modelobj.setAppIcon(jo_inside.getString("app_icon"));
				apps.add(modelobj);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The header is always row 0, even if parsing failed, so the adapter can treat index 0
		// specially.
		rows.add(0,list_item);
		rows.addAll(apps);
		adapter = new ToolsAdapter(getActivity(),rows);
		apps_list.setAdapter(adapter);

		return v;
	}

}
