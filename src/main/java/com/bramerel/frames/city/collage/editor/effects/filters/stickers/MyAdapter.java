/*
 * Supplies an adapter view with a fixed list of 18 drawable thumbnails. The constructor builds the
 * list once. Eight entries are always present. Ten more each choose between a "2" and a "1"
 * drawable, depending on whether a matching PNG exists in the app's Download folder on external
 * storage. getView then inflates or recycles a row and shows the drawable for that position.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {

    /**
     * The ten static files point at output8.png through output17.png, and every new adapter
     * reassigns them, so the last instance built decides their paths.
     */
    public static File outputFile8;
    public static File outputFile9;
    public static File outputFile10;
    public static File outputFile11;
    public static File outputFile12;
    public static File outputFile13;
    public static File outputFile14;
    public static File outputFile15;
    public static File outputFile16;
    public static File outputFile17;
    private String path_downloaded;
    private final List<Item> mItems = new ArrayList<Item>();
    private final LayoutInflater mInflater;

    public MyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);

        // The folder is relative to external storage, so the files resolve to <external
        // storage>/Android/data/<package name>/Download/outputN.png.
        path_downloaded = "/Android/data/" + context.getPackageName() + "/Download";
        outputFile8 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output8.png");
        outputFile9 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output9.png");
        outputFile10 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output10.png");
        outputFile11 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output11.png");
        outputFile12 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output12.png");
        outputFile13 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output13.png");
        outputFile14 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output14.png");
        outputFile15 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output15.png");
        outputFile16 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output16.png");
        outputFile17 = new File(Environment.getExternalStorageDirectory()+path_downloaded+"/output17.png");

        mItems.add(new Item("a1", R.drawable.a1));
        mItems.add(new Item("b1", R.drawable.b1));
        mItems.add(new Item("c1", R.drawable.c1));
        mItems.add(new Item("d1", R.drawable.d1));
        mItems.add(new Item("e1", R.drawable.e1));
        mItems.add(new Item("f1", R.drawable.f1));
        mItems.add(new Item("g1", R.drawable.g1));
        mItems.add(new Item("h1", R.drawable.h1));

        // Existence is checked only here, so a file that appears later changes nothing until a new
        // adapter is built. The order of these checks fixes the positions: output8 decides
        // position 8, and so on up to output17 at position 17.
        if (outputFile8.exists()){
            mItems.add(new Item("i2", R.drawable.i2));
        }else{
            mItems.add(new Item("i1", R.drawable.i1));
        }
        if (outputFile9.exists()){
            mItems.add(new Item("j2", R.drawable.j2));
        }else{
            mItems.add(new Item("j1", R.drawable.j1));
        }
        if (outputFile10.exists()){
            mItems.add(new Item("k2", R.drawable.k2));
        }else{
            mItems.add(new Item("k1", R.drawable.k1));
        }
        if (outputFile11.exists()){
            mItems.add(new Item("l2", R.drawable.l2));
        }else{
            mItems.add(new Item("l1", R.drawable.l1));
        }
        if (outputFile12.exists()){
            mItems.add(new Item("m2", R.drawable.m2));
        }else{
            mItems.add(new Item("m1", R.drawable.m1));
        }
        if (outputFile13.exists()){
            mItems.add(new Item("n2", R.drawable.n2));
        }else{
            mItems.add(new Item("n1", R.drawable.n1));
        }
        if (outputFile14.exists()){
            mItems.add(new Item("o2", R.drawable.o2));
        }else{
            mItems.add(new Item("o1", R.drawable.o1));
        }
        if (outputFile15.exists()){
            mItems.add(new Item("p2", R.drawable.p2));
        }else{
            mItems.add(new Item("p1", R.drawable.p1));
        }
        if (outputFile16.exists()){
            mItems.add(new Item("q2", R.drawable.q2));
        }else{
            mItems.add(new Item("q1", R.drawable.q1));
        }
        if (outputFile17.exists()){
            mItems.add(new Item("r2", R.drawable.r2));
        }else{
            mItems.add(new Item("r1", R.drawable.r1));
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Item getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The ID is the drawable resource id, so an entry's two variants report different IDs, and
        // the IDs stay distinct only while no drawable is listed twice.
        return mItems.get(i).drawableId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        ImageView picture;
        if (v == null) {
            v = mInflater.inflate(R.layout.image_view, viewGroup, false);
            // The child ImageView is stored in a keyed tag on the row, which saves a findViewById
            // lookup each time the row is recycled.
            v.setTag(R.id.picture, v.findViewById(R.id.picture));
        }

        // This works for new and recycled rows alike, because every row gets its tag when it is
        // inflated.
        picture = (ImageView) v.getTag(R.id.picture);
        Item item = getItem(position);
        picture.setImageResource(item.drawableId);

        return v;
    }

    /**
     * An immutable pair of a label and a drawable resource id; inside this adapter only drawableId
     * is read.
     */
    static class Item {
        public final String name;
        public final int drawableId;

        Item(String name, int drawableId) {
            this.name = name;
            this.drawableId = drawableId;
        }
    }


}
