/*
 * Builds the rows of a list of apps from a raw list of AppModel items and opens each app or its
 * store page when a row is tapped. getView picks the layout from the item's position. The first
 * row uses its own layout. The start of each block of ten can show three items side by side, and
 * the two rows after it are shrunk out of sight. Other rows show one app with name, downloads and
 * rating. The view fields are shared scratch state that each bind overwrites. Every tap goes
 * through nextpage, which checks whether the package is installed.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ToolsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * These fields only point at views of the row built most recently; each bind overwrites them,
	 * so they mean nothing for any other row.
	 */
	private TextView app_name, app_downloads;
	private ImageView app_icon, app1, app2, app3;
	private Button dnld_icon, dnld_icon1, dnld_icon2, btn_dwl;
	private RatingBar ratingBar;

	private RelativeLayout rel_app1, rel_app2, rel_app3;
	/**
	 * A raw list; each element is cast to AppModel when read, so any other element type fails at
	 * that cast.
	 */
	ArrayList apps;

	public ToolsAdapter(Context ctx, ArrayList apps) {
		this.context = ctx;
		inflater = LayoutInflater.from(context);
		this.apps = apps;
	}

	@Override
	public int getCount() {
		// Collapsed rows still count, so the list has exactly one position per item even when
		// three items share one row.
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// Rows starting a block of ten show three apps at once; the rows those apps
	// would otherwise occupy are collapsed.
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is never reused; each call inflates a fresh row, so a button relabelled
		// "Open" for one app never carries over to another.
		View view = null;
		if (position == 0) {

			view = inflater.inflate(R.layout.single_app1, parent, false);
			rel_app1 = (RelativeLayout) view.findViewById(R.id.rel_color);
			app1 = (ImageView) view.findViewById(R.id.app1);
			btn_dwl = (Button) view.findViewById(R.id.btn_dwl);

			checkInstalledApps(((AppModel) apps.get(position)).getAppPackage(), btn_dwl);
			app1.setBackgroundResource(coverttoInt(position));

			rel_app1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					nextpage(((AppModel) apps.get(position)).getAppPackage().trim());
				}

			});
			btn_dwl.setFocusable(false);
			btn_dwl.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					nextpage(((AppModel) apps.get(position)).getAppPackage().trim());
				}
			});

		}
		else if (position == 1) {

			// Here position % 10 == 1 always holds, so with five items (1 + 3 < 5) this row shows
			// items 1, 2 and 3, and rows 2 and 3 collapse.
			if (position % 10 == 1 && position + 3 < apps.size()) {
				view = inflater.inflate(R.layout.single_list_item_3, parent, false);
				threeApps(view, position);

			} else {
				view = inflater.inflate(R.layout.single_list_item, parent, false);
				singleApp(view, position);
			}
		}
		else if (position == 2 || position == 3) {
			// The fixed 1 + 3 repeats the test made for position 1, so rows 2 and 3 collapse
			// exactly when row 1 took the three-app layout.
			if (position % 10 == 2 && 1 + 3 < apps.size()) {
                view = inflater.inflate(R.layout.single_list_item_3, parent, false);
                invisible(view);
			}
            else if (position % 10 == 3 && 1 + 3 < apps.size()) {
                view = inflater.inflate(R.layout.single_list_item_3, parent, false);
                invisible(view);
            }
            else {
                view = inflater.inflate(R.layout.single_list_item, parent, false);
                singleApp(view, position);
            }
		}
		else {
			// With 25 items, row 20 checks 23 < 25 and shows items 20 to 22. With 22 items it
			// fails, so rows 20 and 21 stay single.
			if (position % 10 == 0 && position + 3 < apps.size()) {
				view = inflater.inflate(R.layout.single_list_item_3, parent, false);
				threeApps(view, position);

			} else if ((position % 10 == 1 || position % 10 == 2)
					&& position - position % 10 + 3 < apps.size()) {
				// position - position % 10 is the block start (21 gives 20), so a row collapses
				// only when its block start passed the three-app test.
				view = inflater.inflate(R.layout.single_list_item_3, parent, false);
				invisible(view);

			} else {
				view = inflater.inflate(R.layout.single_list_item, parent, false);
				singleApp(view, position);
			}
		}

		return view;
	}

	private static void invisible(View view) {
		view.setVisibility(View.INVISIBLE);
		// Hiding alone keeps the row's space; shrinking it to one pixel removes it. The layout
		// params exist because the row was inflated against parent.
		view.getLayoutParams().height = 1;
	}

	private void singleApp(View view, final int position) {

		// Binds the shared fields to this row's views before they are filled.
		intial(view);

		app_name.setText(((AppModel) apps.get(position)).getAppName());
		app_downloads.setText(((AppModel) apps.get(position)).getAppDownloads());
		// The rating string must parse as a float, or parseFloat throws and the row isn't built.
		ratingBar.setRating(Float.parseFloat(((AppModel) apps.get(position)).getAppRating()));

		// The button keeps its layout text unless the package is installed.
		checkInstalledApps(((AppModel) apps.get(position)).getAppPackage().trim(), dnld_icon);

		app_icon.setBackgroundResource(coverttoInt(position));

		rel_app1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position)).getAppPackage().trim());
			}

		});

		dnld_icon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position)).getAppPackage().trim());
			}
		});

	}

	private void threeApps(View view, final int position) {

		// The caller has already checked position + 3 < apps.size(), so indexes position + 1 and
		// position + 2 both exist.
		rel_app1 = (RelativeLayout) view.findViewById(R.id.rel_color);
		rel_app2 = (RelativeLayout) view.findViewById(R.id.rel_color1);
		rel_app3 = (RelativeLayout) view.findViewById(R.id.rel_color2);

		app_icon = (ImageView) view.findViewById(R.id.image_app);
		app2 = (ImageView) view.findViewById(R.id.image_app1);
		app3 = (ImageView) view.findViewById(R.id.imge_app2);

		dnld_icon = (Button) view.findViewById(R.id.dnld_icon);
		dnld_icon1 = (Button) view.findViewById(R.id.dnld_icon1);
		dnld_icon2 = (Button) view.findViewById(R.id.dnld_icon2);

		app_icon.setBackgroundResource(coverttoInt(position));
		checkInstalledApps(((AppModel) apps.get(position)).getAppPackage().trim(), dnld_icon);
		rel_app1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position)).getAppPackage().trim());
			}

		});
		dnld_icon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position)).getAppPackage().trim());
			}

		});

		checkInstalledApps(((AppModel) apps.get(position + 1)).getAppPackage().trim(),
				dnld_icon1);
		app2.setBackgroundResource(coverttoInt(position + 1));

		rel_app2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position + 1)).getAppPackage().trim());
			}

		});

		dnld_icon1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position + 1)).getAppPackage().trim());
			}

		});

		checkInstalledApps(((AppModel) apps.get(position + 2)).getAppPackage().trim(),
				dnld_icon2);
		app3.setBackgroundResource(coverttoInt(position + 2));
		rel_app3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position + 2)).getAppPackage().trim());
			}

		});

		dnld_icon2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nextpage(((AppModel) apps.get(position + 2)).getAppPackage().trim());
			}

		});
	}

	public void intial(View view) {

		rel_app1 = (RelativeLayout) view.findViewById(R.id.rel_color);

		app_icon = (ImageView) view.findViewById(R.id.image_app);
		app_downloads = (TextView) view.findViewById(R.id.app_downlds);
		app_name = (TextView) view.findViewById(R.id.app_name);
		ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
		dnld_icon = (Button) view.findViewById(R.id.dnld_icon);

	}

	public int coverttoInt(int i) {
		String iconName = ((AppModel) apps.get(i)).getAppIcon().trim();
		// getIdentifier returns 0 when no drawable has this name, which leaves the image with no
		// background.
		return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
	}

	public void openStorePage(String packageName) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", packageName)));
		// This flag lets the activity start even when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	public void checkInstalledApps(String packageName, Button b) {
		if (Utils.isPackageInstalled(packageName, context)) {
			b.setText("Open");
		}

	}

	public void launchapp(String packageName) {
		Intent launchIntent = context.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		// The package manager returns null when the package has no launcher activity, and then the
		// tap does nothing.
		if (launchIntent != null) {
			context.startActivity(launchIntent);
		}

	}

	public void nextpage(String pck) {

		// The install check is done again at tap time, so an app installed after the row was built
		// still opens directly.
		if (Utils.isPackageInstalled(pck, context))
			launchapp(pck);

		else
			openStorePage(pck);

	}

}
