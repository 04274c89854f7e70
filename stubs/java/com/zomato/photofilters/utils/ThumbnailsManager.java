// Small replacement for the photofilters library, written for this app.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues thumbnails and renders each one with its filter.
 */
public final class ThumbnailsManager {

    private static final List<ThumbnailItem> queue = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumb) {
        queue.add(thumb);
    }

    /**
     * Runs every queued thumbnail through its filter and empties the queue. Each filter works on
     * its own mutable copy of the image, so the caller may recycle the bitmap it passed in.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        // The context is unused and images keep their full size, whereas the library scales each
        // thumb to a size read from resources.
        List<ThumbnailItem> processed = new ArrayList<>(queue);
        queue.clear();
        for (ThumbnailItem thumb : processed) {
            Bitmap copy = thumb.image.copy(Bitmap.Config.ARGB_8888, true);
            thumb.image = thumb.filter.processFilter(copy);
        }
        return processed;
    }
}
