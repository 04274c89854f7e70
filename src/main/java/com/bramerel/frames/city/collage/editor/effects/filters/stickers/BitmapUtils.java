/*
 * Builds new bitmaps. One scales a bitmap proportionally into a box, and the other flattens two
 * bitmaps into one ARGB_8888 bitmap.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Scaling and layering helpers for the editor's save and share.
 */
public class BitmapUtils {

    /**
     * Scales the bitmap to fit width x height, keeping its aspect ratio. A target of zero width
     * or height, as from a view that has not been laid out, leaves the bitmap as it is.
     */
    public static Bitmap scaling(Bitmap bitmap, int width, int height, ScalingLogic logic) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        // FIT: the smaller of the two ratios makes both sides fit.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps a very thin source at least one pixel wide or high. For example,
        // 4000x3000 into 1080x1080 gives a ratio of 0.27 and a result of 1080x810.
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /**
     * Returns a new bitmap of the base's size with the overlay drawn over it from the top left.
     */
    public static Bitmap drawWithBitmap(Bitmap base, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The base is drawn first so the overlay covers it. Parts of the overlay beyond the base's
        // size are cut off.
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(overlay, 0, 0, null);
        return result;
    }
}
