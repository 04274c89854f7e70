/*
 * Keeps single-line text inside the view's content box by picking a font size at every layout.
 * maxTextSize is the ceiling. The constructors and setTextSize record it, text and size changes
 * request a layout, and onLayout runs fitText on the space left after compound padding before the
 * normal layout.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A single-line TextView that shrinks its text until it fits its bounds. The size set with
 * setTextSize is the largest it uses.
 */
public class AutoResizeTextView extends TextView {

    /**
     * This is in pixels, as fitText applies its result with COMPLEX_UNIT_PX. Text too wide even at
     * this size keeps it, since low never drops below its start.
     */
    private static final float MIN_TEXT_SIZE = 8;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize reports pixels whatever unit was passed, so the ceiling matches fitText's
        // pixel sizes.
        maxTextSize = getTextSize();
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This makes fitText run again for the new text even when the view's bounds stay the same.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        fitText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Takes the largest size, between MIN_TEXT_SIZE and maxTextSize, whose line fits the width and
     * height (to half a pixel), found by halving the range.
     */
    private void fitText(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        String text = getText().toString();
        float low = MIN_TEXT_SIZE;
        float high = maxTextSize;
        // Each pass halves the range. From 8 to 40 the gaps go 16, 8, 4, 2, 1, 0.5, so six
        // measurements settle the size.
        while (high - low > 0.5f) {
            float size = (low + high) / 2;
            paint.setTextSize(size);
            if (paint.measureText(text) <= width && paint.getFontSpacing() <= height) {
                low = size;
            } else {
                high = size;
            }
        }
        if (low != getTextSize()) {
            // Calling super skips the override, so maxTextSize stays put. Otherwise the shrunk
            // size would become the ceiling and shorter text could never grow back.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        }
    }
}
