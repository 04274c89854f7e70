package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Static helpers for the app list, plus instance helpers for sorting and tab names.
 */
public class Utils
{
    public static String API = "https://apps-api.example/";

    /**
     * Any failure, network or decoding, is caught and yields null, so callers must handle null.
     */
    public static Drawable LoadImageFromWebOperations(String url)
    {
        Drawable d = null;

        try
        {
            InputStream is = (InputStream) new URL(url).getContent();
            d = Drawable.createFromStream(is, "src name");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * An unknown package makes getPackageInfo throw NameNotFoundException, which is reported as
     * false.
     */
    public static boolean isPackageInstalled(String packagename, Context context)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * True if any network reports CONNECTED. A missing manager or network array gives false.
     */
    public static boolean isConnectingToInternet(Context context)
    {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Sorts in place by ascending getOrder and returns the same list. Elements must be Item.
     */
    public ArrayList sort(ArrayList items)
    {
        Collections.sort(items, new Comparator<Item>()
        {
            @Override
            public int compare(Item lhs, Item rhs)
            {
                return lhs.getOrder() - rhs.getOrder();
            }
        });
        return items;
    }

    /**
     * Builds a new list on each call, so callers may modify it.
     */
    public ArrayList tablist()
    {
        ArrayList arrayList = new ArrayList();
        arrayList.add("HOME");
        arrayList.add("TOP APPS");
        arrayList.add("NEW APPS");
        arrayList.add("ENTERTAINMENT");
        arrayList.add("TOOLS");
        arrayList.add("PHOTOGRAPHY");
        arrayList.add("COMMUNICATION");
        arrayList.add("GAMES");
        return arrayList;
    }
}
