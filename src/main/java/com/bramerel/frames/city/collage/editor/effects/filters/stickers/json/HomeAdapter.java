/*
 * Feeds a ListView whose first row shows one featured app and whose later rows show apps three at
 * a time under a heading. Each call to getView inflates a new row and binds it, either in its own
 * position-0 branch or through threeApps. Buttons are labelled through checkInstalledApps, and
 * every tap goes through nextpage, which launches an installed app or opens its store page. The
 * view fields are shared and reassigned on each bind, so click handlers read items by the captured
 * position rather than through those fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {

    private ImageView app1, app2, app3, app_icon;
    private Button btn_dwl, dnld_icon, dnld_icon1, dnld_icon2;
    private TextView app_name1, app_name2, app_name3, apps_tittle;
    private RelativeLayout rel_app1, rel_app2, rel_app3;
    private LayoutInflater inflater;
    private Context context;
    ArrayList<AppModel> items;
    /**
     * Group headings are indexed by (position - 1) / 3, and the six entries cover group starts at
     * positions 1, 4, 7, 10, 13 and 16.
     */
    private String appsTittles[] = {"Must have Apps", "Daily 3 Apps", "New Apps", "Top Apps", "Popular Apps", "Apps for Fun"};

    public HomeAdapter(Context context, ArrayList<AppModel> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        // Position 0 holds the featured entry that the caller placed first and gets its own layout
        // with one icon and one button; no name text is set there.
        if (position == 0) {
            view = inflater.inflate(R.layout.layout_appbtn, parent, false);
            rel_app1 = view.findViewById(R.id.rel_app1);
            app1 = view.findViewById(R.id.app_icon);
            btn_dwl = view.findViewById(R.id.dnld_icon);
            checkInstalledApps(items.get(position).getAppPackage(), btn_dwl);
            app1.setBackgroundResource(coverttoInt(position));
            rel_app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextpage(items.get(position).getAppPackage().trim());
                }
            });


            btn_dwl.setFocusable(false);
            btn_dwl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextpage(items.get(position).getAppPackage().trim());
                }
            });
        } else {
            view = inflater.inflate(R.layout.layout_threeapps, parent, false);
            // Only the first of every three entries builds a row; for example, position 4 gives (4
            // - 1) % 3 == 0, fills entries 4, 5 and 6, and takes heading index (4 - 1) / 3 = 1.
            if ((position - 1) % 3 == 0) {
                threeApps(view, position);
                apps_tittle.setText(appsTittles[(position - 1) / 3]);
            } else {
                // In that example, positions 5 and 6 are already shown in position 4's row, so
                // their own rows are hidden and squeezed to one pixel high.
                view.setVisibility(View.INVISIBLE);
                view.getLayoutParams().height = 1;
            }
        }

        return view;
    }

    /**
     * Fills the three slots of a group row from the items at position, position + 1 and position +
     * 2, so two more entries must follow position in the list. It also sets apps_tittle, into
     * which getView then writes the heading.
     */
    private void threeApps(View view, final int position) {
        rel_app1 = view.findViewById(R.id.rel_app1);
        rel_app2 = view.findViewById(R.id.rel_app2);
        rel_app3 = view.findViewById(R.id.rel_app3);
        app_icon = view.findViewById(R.id.app_icon);
        app2 = view.findViewById(R.id.app2);
        app3 = view.findViewById(R.id.app3);
        dnld_icon = view.findViewById(R.id.dnld_icon);
        dnld_icon1 = view.findViewById(R.id.dnld_icon1);
        dnld_icon2 = view.findViewById(R.id.dnld_icon2);
        apps_tittle = view.findViewById(R.id.apps_tittle);
        app_name1 = view.findViewById(R.id.app_name1);
        app_name2 = view.findViewById(R.id.app_name2);
        app_name3 = view.findViewById(R.id.app_name3);

        app_name1.setText(items.get(position).getAppName());
        app_name2.setText(items.get(position + 1).getAppName());
        app_name3.setText(items.get(position + 2).getAppName());
        app_icon.setBackgroundResource(coverttoInt(position));
        checkInstalledApps(items.get(position).getAppPackage(), dnld_icon);
        checkInstalledApps(items.get(position + 1).getAppPackage(), dnld_icon1);
        checkInstalledApps(items.get(position + 2).getAppPackage(), dnld_icon2);


        // Each tile and its button open that entry's app when installed, else its store page.
        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              nextpage(items.get(position).getAppPackage().trim());
            }
        });
        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              nextpage(items.get(position).getAppPackage().trim());

            }
        });

        app2.setBackgroundResource(coverttoInt(position+1));
        rel_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              nextpage(items.get(position+1).getAppPackage().trim());
            }
        });
        dnld_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               nextpage(items.get(position+1).getAppPackage().trim());
            }
        });

        app3.setBackgroundResource(coverttoInt(position+2));
        rel_app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               nextpage(items.get(position+2).getAppPackage().trim());
            }
        });
        dnld_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(items.get(position+2).getAppPackage().trim());
            }
        });

    }

    /**
     * Treats the entry's icon string as the name of a drawable in this app's resources and looks
     * up its id; getIdentifier returns 0 when no drawable has that name.
     */
    public int coverttoInt(int position) {
        String id = items.get(position).getAppIcon().trim();
        return context.getResources().getIdentifier(id, "drawable", context.getPackageName());
    }

    /**
     * Changes the label only for installed packages; otherwise the button keeps whatever text its
     * layout gives it.
     */
    public void checkInstalledApps(String packgename, Button btn) {
        if (Utils.isPackageInstalled(packgename, context)) {
            btn.setText("Open");
        }
    }

    public void openStorePage(String id)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", id)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public void launchapp(String id) {
        // getLaunchIntentForPackage returns null for a package with no launchable activity, in
        // which case nothing is started.
        Intent myIntent = context.getPackageManager().getLaunchIntentForPackage(id);
        if (myIntent != null) {
            context.startActivity(myIntent);
        }
    }

   public void nextpage(String id)
    {
        // Checks installation again at tap time rather than relying on the label set during
        // binding, so an app installed or removed since then is handled according to its current
        // state.
        if(Utils.isPackageInstalled(id,context))
        {
            launchapp(id);
        }else {
            openStorePage(id);
        }
    }

}
