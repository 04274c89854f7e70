/*
 * Pairs a bitmap with a Filter; a new item starts with no image and a default Filter, so its
 * filter is never null.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {

    public Bitmap image;

    public Filter filter;

    public ThumbnailItem() {

        image = null;
        filter = new Filter();

    }
}
