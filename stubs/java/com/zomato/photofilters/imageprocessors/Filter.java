// Small replacement for the photofilters library, written for this app.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * An image filter. A new Filter has no effects, so it leaves the image as it is.
 */
public class Filter {

    /** The name of a filter without effects. */
    public String getName() {
        return "Normal";
    }

    /** Applies this filter to the bitmap and returns the result. */
    public Bitmap processFilter(Bitmap inputImage) {
        return inputImage;
    }
}
