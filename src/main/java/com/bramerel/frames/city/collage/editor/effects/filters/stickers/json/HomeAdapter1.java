/*
 * Lists apps in rows. Row 0 is a single banner with one button, and every later row shows three
 * consecutive items under a section title. The ListView calls getView for each position, which
 * inflates a new row and binds it, delegating three-app rows to threeApps. Every tap on an image
 * or button goes to nextpage, which either launches the installed app or opens its store page. The
 * view fields are shared scratch state: each getView or threeApps call overwrites them, so they
 * only point at the row most recently bound.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeAdapter1 extends BaseAdapter{

    private Context context;
    private ImageView app_icon,app2,app3;
    private TextView app_name1,app_name2,app_name3;
    /**
     * Row data: index 0 is the banner item, and indexes 1 onward are the apps, which are consumed
     * in groups of three.
     */
    ArrayList<Item> items;
    private Button dnld_icon,btn_dwl,dnld_icon1,dnld_icon2;
    private TextView apps_tittle;
    private RelativeLayout rel_app1,rel_app2,rel_app3;
    private ImageView app1;
    private LayoutInflater inflater;
    /**
     * One title per group of three rows, indexed by (position-1)/3, so only positions 1 to 18 have
     * a title.
     */
    private String[] appsTittles = {"MUST HAVE APPS","DAILY 3 APPS","NEW APPS","TOP APPS","POPULAR APPS","APPS FOR FUN"};

    public HomeAdapter1(Context context, ArrayList<Item> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // Counts every item, including the two that each grouped row displays on behalf of its
        // neighbours, which is why those neighbour rows are collapsed in getView.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Row clicks are handled by listeners attached in getView, so nothing reads items back
        // through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 uses the banner layout, showing getBanner() rather than the icon and name
        // used by other rows.
        if(position==0){
            convertView = inflater.inflate(R.layout.tools_list_items, parent,false);
            rel_app1 = (RelativeLayout)convertView.findViewById(R.id.rel_app1);
            app1 = (ImageView)convertView.findViewById(R.id.image);
            btn_dwl = (Button)convertView.findViewById(R.id.download_icon);
            // The button label changes only when the package is installed; otherwise the layout's
            // default text stays.
            checkInstalledApps(items.get(position).getPackageName(),btn_dwl);
            Picasso.with(context).load(items.get(position).getBanner()).into(app1);
            rel_app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, so the listener always refers to the item
                    // this row was built for.
                    nextpage(items.get(position).getPackageName().trim());
                }
            });
            // A focusable button inside a ListView row stops the row itself from receiving focus
            // and clicks, so focus is switched off.
            btn_dwl.setFocusable(false);
            btn_dwl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextpage(items.get(position).getPackageName().trim());
                }
            });

        }else {
            convertView = inflater.inflate(R.layout.item_list_tuts, parent,false);
            // each visible row shows three apps; the other rows of the group are collapsed
            if((position-1)%3==0){
                threeApps(convertView,position);
                // Must run after threeApps, because that method is what assigns apps_tittle to
                // this row's title view.
                apps_tittle.setText(appsTittles[(position-1)/3]);
            }else{
                convertView.setVisibility(View.INVISIBLE);
                // Height 1 keeps the row in the list but makes it practically invisible. The
                // layout params exist because the row was inflated against parent.
                convertView.getLayoutParams().height=1;
            }

        }
        return convertView;
    }

    /**
     * Binds items position, position+1 and position+2 into the row's three slots, so the list must
     * hold at least position+3 entries. Each slot's container and its button open the same
     * package.
     */
    public void threeApps(View convertView, int position){
        rel_app1 = (RelativeLayout)convertView.findViewById(R.id.rel_app1);
        rel_app2 = (RelativeLayout)convertView.findViewById(R.id.rel_app2);
        rel_app3 = (RelativeLayout)convertView.findViewById(R.id.rel_app3);
        app_icon = (ImageView)convertView.findViewById(R.id.app_icon);
        app2 = (ImageView)convertView.findViewById(R.id.app2);
        app3 = (ImageView)convertView.findViewById(R.id.app3);

        dnld_icon = (Button) convertView.findViewById(R.id.dnld_icon);
        dnld_icon1 = (Button) convertView.findViewById(R.id.dnld_icon1);
        dnld_icon2 = (Button) convertView.findViewById(R.id.dnld_icon2);
        app_name1 = (TextView)convertView.findViewById(R.id.app_name);
        app_name2 = (TextView)convertView.findViewById(R.id.app_name1);
        app_name3 = (TextView)convertView.findViewById(R.id.app_name2);
        apps_tittle = (TextView)convertView.findViewById(R.id.apps_tittle);
        Picasso.with(context).load(items.get(position).getImage()).into(app_icon);
        app_name1.setText(items.get(position).getName());
        app_name2.setText(items.get(position+1).getName());
        app_name3.setText(items.get(position+2).getName());
        checkInstalledApps(items.get(position).getPackageName(),dnld_icon);
        checkInstalledApps(items.get(position+1).getPackageName(),dnld_icon1);
        checkInstalledApps(items.get(position+2).getPackageName(),dnld_icon2);
        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(items.get(position).getPackageName().trim());
            }
        });
        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(items.get(position).getPackageName().trim());
            }
        });

        Picasso.with(context).load(items.get(position+1).getImage()).into(app2);
        rel_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(items.get(position+1).getPackageName().trim());
            }
        });
        dnld_icon1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                nextpage(items.get(position+1).getPackageName().trim());
            }
        });

        Picasso.with(context).load(items.get(position+2).getImage()).into(app3);
        rel_app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(items.get(position+2).getPackageName().trim());
            }
        });
        dnld_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(items.get(position+2).getPackageName().trim());
            }
        });
    }

    public void openStorePage(String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", packageName)));
        // Needed when context is not an Activity, since starting an activity from a non-Activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Never resets the text to anything else, which is fine because every row is inflated fresh.
     */
    public void checkInstalledApps(String packageName, Button btn){
        if(Utils.isPackageInstalled(packageName,context))
            btn.setText("Open");

    }

    public void launchapp(String packageName){
        // Returns null for packages that have no launcher activity; in that case the tap does
        // nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // We found the activity now start the activity
            context.startActivity(intent);
        }
    }

    /**
     * Checks the install state again at tap time rather than relying on the label set during
     * binding.
     */
    public void nextpage(String packageName){
        if(Utils.isPackageInstalled(packageName,context))
            launchapp(packageName);
        else
            openStorePage(packageName);
    }
}
