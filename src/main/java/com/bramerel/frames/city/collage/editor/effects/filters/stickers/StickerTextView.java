/*
 * A sticker that holds one line of text in an AutoResizeTextView. getMainView builds that view on
 * its first call and returns the same one afterwards. Until then, the setters do nothing and
 * getText returns null.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StickerTextView extends StickerView {
    private AutoResizeTextView tv_main;

    /**
     * This counter belongs to each instance and getMainView builds its view only once, so each
     * instance's text view gets tag 0.
     */
    private int tagCounter = 0;

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public View getMainView() {
        if (tv_main != null) {
            return tv_main;
        }
        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextColor(Color.RED);
        tv_main.setGravity(Gravity.CENTER);
        // setTextSize(float) reads the value as sp, so this asks for 400 sp.
        tv_main.setTextSize(400);
        tv_main.setShadowLayer(4, 0, 0, Color.BLACK);
        tv_main.setTag(tagCounter);
        tv_main.setMaxLines(1);
        tagCounter++;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        tv_main.setLayoutParams(params);

        // If the base class supplies a secondary view, it is made visible once the text view
        // exists.
        if (getSecondaryView() != null) {
            getSecondaryView().setVisibility(VISIBLE);
        }
        return tv_main;
    }

    public void setText(String s) {
        if (tv_main != null) {
            tv_main.setText(s);
        }
    }

    public void setTextColor(int c) {
        if (tv_main != null) {
            tv_main.setTextColor(c);
        }
    }

    public void setTypeface(Typeface typeface) {
        if (tv_main != null) {
            tv_main.setTypeface(typeface);
        }
    }

    public String getText() {
        if (tv_main != null) {
            return tv_main.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Divides by the display's scaledDensity. For example, 60 px at a scaledDensity of 3.0 gives
     * 20 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }
}
