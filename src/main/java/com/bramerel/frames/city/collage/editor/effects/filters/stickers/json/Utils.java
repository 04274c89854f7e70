/*
 * Static helpers for the app-list screens: an install check used by ToolsAdapter1, a connectivity
 * check and a blocking image download, plus instance methods that order items and list tab titles.
 */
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

public class Utils
{
    public static String API = "https://apps-api.example/";

    /**
     * The frame drawn at each frame position: the built-in frames 0 to 7, then the pictures of the
     * downloadable frames 8 to 17.
     */
    public static int[] frames = {R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4,
            R.drawable.w_5, R.drawable.w_6, R.drawable.w_7, R.drawable.w_8, R.drawable.i2, R.drawable.j2,
            R.drawable.k2, R.drawable.l2, R.drawable.m2, R.drawable.n2, R.drawable.o2, R.drawable.p2,
            R.drawable.q2, R.drawable.r2};

    /**
     * Downloads and decodes an image synchronously; any failure, such as a bad URL, a network
     * error or undecodable data, is printed and yields null. On Android's main thread the network
     * call throws NetworkOnMainThreadException, which the catch also turns into null, so it has to
     * run on a background thread.
     */
    public static Drawable LoadImageFromWebOperations(String url)
    {
        Drawable d = null;

        try
        {
            InputStream is = (InputStream) new URL(url).getContent();
            try {
                d = Drawable.createFromStream(is, "src name");
            } finally {
                // Closes the stream even when decoding throws.
                is.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return d;
    }

    public static boolean isPackageInstalled(String packagename, Context context)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed, so
            // reaching the next line means it is installed; the returned info is not used.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public static boolean isConnectingToInternet(Context context)
    {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            // Returns true at the first network whose state is CONNECTED; a missing service or
            // array gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    public ArrayList sort(ArrayList items)
    {
        Collections.sort(items, new Comparator<Item>()
        {
            @Override
            public int compare(Item lhs, Item rhs)
            {
                // Ascending by order: lhs 3 and rhs 1 give 2, so lhs sorts after rhs; the list is
                // sorted in place and returned as the same object, and it must hold only Item
                // objects.
                return lhs.getOrder() - rhs.getOrder();
            }
        });
        return items;
    }

    public ArrayList tablist()
    {
        // Builds a new list on each call with the eight tab titles in a fixed order.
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
