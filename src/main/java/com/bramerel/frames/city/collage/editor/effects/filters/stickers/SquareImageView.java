/*
 * Lets ImageView measure itself normally, then replaces the measured height with the measured
 * width.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose height always equals its measured width.
 */
public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * super.onMeasure must run first, because getMeasuredWidth only holds a value afterwards. For
     * example, a width resolved to 300 px gives 300×300 whatever the height spec was.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
