// Small replacement for the photofilters library, written for this app.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * A thumbnail image and the filter to preview on it.
 */
public class ThumbnailItem {

    public Bitmap image;

    public Filter filter = new Filter();

    public ThumbnailItem() {
    }
}
