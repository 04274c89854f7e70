/*
 * Fills a list with app promotions from a list of Item entries: position 0 shows a banner, and the
 * other positions show either one app per row or three apps in one row. getView picks the layout
 * for each position and calls singleApp or threeApps, which bind the views and attach click
 * handlers. A row of three at position p uses items p, p + 1 and p + 2, so the rows for p + 1 and
 * p + 2 are inflated but made invisible and one pixel high. Every tap goes through nextpage, which
 * starts the installed app or opens its store page, and checkInstalledApps labels a button "Open"
 * when the app is installed.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ToolsAdapter1 extends BaseAdapter
{

    /**
     * Item entries, read by position; the constructor takes a raw list, so an element that is not
     * an Item fails with ClassCastException when an accessor is called on it.
     */
    ArrayList<Item> items;
    private LayoutInflater inflater;
    /**
     * These view references are rebound on each getView call and shared by all rows, so they only
     * point at the row built last; the click handlers don't use them but look up the item by its
     * captured position.
     */
    private Button btn_dwl;
    private RelativeLayout rel_app1, rel_app2, rel_app3;
    private ImageView app_icon, app1, app2, app3;
    private TextView app_name, app_downloads;
    private Button dnld_icon2, dnld_icon1, dnld_icon;
    private Context context;
    private RatingBar ratingBar;


    public ToolsAdapter1(Context context, ArrayList items)
    {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // The count includes the banner at position 0 and every hidden row, since each item keeps
        // its own list position.
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        // The passed convertView is never reused: every call inflates a fresh row, so buttons
        // start with the layout's own text and checkInstalledApps only has to set "Open", never
        // clear it.
        if (i == 0)
        {
            // banner row
            view = inflater.inflate(R.layout.tools1_banner, viewGroup, false);
            rel_app1 = (RelativeLayout) view.findViewById(R.id.rel_app1);
            app1 = (ImageView) view.findViewById(R.id.app1);
            btn_dwl = (Button) view.findViewById(R.id.btn_dwl);


            // The banner's button gets the same installed check as the app rows.
            checkInstalledApps(items.get(i).getPackageName(), btn_dwl);

            // The banner image comes from getBanner, while app rows use getImage.
            Picasso.with(context).load(items.get(i).getBanner()).into(app1);

            // The banner area and its button both lead to the same package.
            rel_app1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    nextpage(items.get(i).getPackageName().trim());
                }
            });


            // Keeps the button from taking focus away from the list row, so the row still gets its
            // touches.
            btn_dwl.setFocusable(false);
            btn_dwl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    nextpage(items.get(i).getPackageName().trim());
                }
            });

        }


        else
        if (i == 1)
        {
            // At position 1, i % 10 == 1 always holds, so this reduces to items.size() > 4: with
            // five or more items, position 1 shows items 1, 2 and 3 together, and otherwise it is
            // a single row.
            if (((i % 10) == 1) && ((i + 3) < items.size()))
            {
                // row of three apps
                view = inflater.inflate(R.layout.tools1_three_apps, viewGroup, false);

                threeApps(view, i);
            } else
            {
                // single app row
                view = inflater.inflate(R.layout.tools1_single_app, viewGroup, false);
                singleApp(view, i);
            }
        } else
        if ((i == 2) || (i == 3))
        {
            // The test uses 1 + 3, so positions 2 and 3 are hidden exactly when position 1 showed
            // the triple (size > 4); with four items, positions 1, 2 and 3 all render singly.
            if (((i % 10) == 2) && ((1 + 3) < items.size()))
            {
                view = inflater.inflate(R.layout.tools1_three_apps, viewGroup, false);
                // INVISIBLE keeps the row in the list but draws nothing, and height 1 collapses
                // it, since its items already appear in the triple row; the layout params exist
                // because inflate was given the parent.
                view.setVisibility(View.INVISIBLE);
                view.getLayoutParams().height = 1;

            } else if (((i % 10) == 3) && ((1 + 3) < items.size()))
            {
                view = inflater.inflate(R.layout.tools1_three_apps, viewGroup, false);
                view.setVisibility(View.INVISIBLE);
                view.getLayoutParams().height = 1;

            } else
            {
                view = inflater.inflate(R.layout.tools1_single_app, viewGroup, false);

                singleApp(view, i);
            }
        } else
        if (((i % 10) == 0) && ((i + 3) < items.size()))
        {
            view = inflater.inflate(R.layout.tools1_three_apps, viewGroup, false);

            threeApps(view, i);
        } else
        if ((((i % 10) == 1) || ((i % 10) == 2)) && ((i - i % 10 + 3) < items.size()))
        {
            view = inflater.inflate(R.layout.tools1_three_apps, viewGroup, false);
            view.setVisibility(View.INVISIBLE);
            view.getLayoutParams().height = 1;
        } else
        {
            // Every other position, such as 4 to 9 or 13 to 19, is a single-app row.
            view = inflater.inflate(R.layout.tools1_single_app, viewGroup, false);

            singleApp(view, i);
        }

        return view;
    }

    /**
     * Binds the single-row fields that singleApp reads next, so it must run first.
     */
    public void intial(View v)
    {
        rel_app1 = (RelativeLayout) v.findViewById(R.id.rel_app1);
        app_icon = (ImageView) v.findViewById(R.id.app_icon);
        app_downloads = (TextView) v.findViewById(R.id.app_downloads);
        app_name = (TextView) v.findViewById(R.id.app_name);
        ratingBar = (RatingBar) v.findViewById(R.id.app_rating);
        dnld_icon = (Button) v.findViewById(R.id.dnld_icon);


    }

    public void openStorePage(String pack_name)
    {

        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String
                        .format("market://details?id=%1$s", pack_name)));
        // NEW_TASK is required when starting an activity from a context that is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }

    //Load Three Apps
    public void threeApps(View v, final int i)
    {
        // Reads items i, i + 1 and i + 2, which exist because getView only calls this when i + 3 <
        // items.size(); only icons, buttons and clicks are bound, with no name, download count or
        // rating.
        rel_app1 = (RelativeLayout) v.findViewById(R.id.rel_app1);
        rel_app2 = (RelativeLayout) v.findViewById(R.id.rel_app2);
        rel_app3 = (RelativeLayout) v.findViewById(R.id.rel_app3);
        app_icon = (ImageView) v.findViewById(R.id.app_icon);
        app2 = (ImageView) v.findViewById(R.id.app2);
        app3 = (ImageView) v.findViewById(R.id.app3);
        dnld_icon = (Button) v.findViewById(R.id.dnld_icon);
        dnld_icon1 = (Button) v.findViewById(R.id.dnld_icon1);
        dnld_icon2 = (Button) v.findViewById(R.id.dnld_icon2);


        //app1
        checkInstalledApps(items.get(i).getPackageName().trim(), dnld_icon);
        Picasso.with(context).load(items.get(i).getImage()).into(app_icon);

        rel_app1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextpage(items.get(i).getPackageName().trim());
            }
        });
        dnld_icon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextpage(items.get(i).getPackageName().trim());
            }
        });
        //app2
        Picasso.with(context).load(items.get(i + 1).getImage()).into(app2);
        checkInstalledApps(items.get(i + 1).getPackageName().trim(), dnld_icon1);
        rel_app2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextpage(items.get(i + 1).getPackageName().trim());

            }
        });
        dnld_icon1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextpage(items.get(i + 1).getPackageName().trim());
            }
        });



        //app3
        Picasso.with(context).load(items.get(i + 2).getImage()).into(app3);
        checkInstalledApps(items.get(i + 2).getPackageName().trim(), dnld_icon2);
        rel_app3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextpage(items.get(i + 2).getPackageName().trim());
            }
        });
        dnld_icon2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextpage(items.get(i + 2).getPackageName().trim());
            }
        });
    }

    // Load One Apps
    public void singleApp(View v, final int i)
    {

        intial(v);

        app_name.setText(items.get(i).getName());
        app_downloads.setText(items.get(i).getDownloads());
        // Float.parseFloat throws NumberFormatException on a non-numeric rating and
        // NullPointerException on null, so each item needs a numeric rating string such as "4.5".
        ratingBar.setRating(Float.parseFloat(items.get(i).getRating()));

        checkInstalledApps(items.get(i).getPackageName().trim(), dnld_icon);

        Picasso.with(context).load(items.get(i).getImage()).into(app_icon);

        rel_app1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                nextpage(items.get(i).getPackageName().trim());
            }
        });

        dnld_icon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nextpage(items.get(i).getPackageName().trim());
            }
        });

    }

    //Check Installed or Not
    public void checkInstalledApps(String packageName, Button btn)
    {
        // Only the installed case changes the button; for other apps the button keeps the layout's
        // text.
        if (Utils.isPackageInstalled(packageName, context))
        {
            btn.setText("Open");
        }

    }
    // Launch Intalled App.
    public void launchapp(String pack_name)
    {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then the tap does nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pack_name);
        if (intent != null)
        {
            context.startActivity(intent);
        }
    }
    public void nextpage(String packageName)
    {
        // Each click handler in this adapter ends here: installed apps are started, and the rest
        // get their store page.
        if (Utils.isPackageInstalled(packageName, context))
        {
            launchapp(packageName);
        } else
        {
            openStorePage(packageName);// open its store page
        }
    }


}
