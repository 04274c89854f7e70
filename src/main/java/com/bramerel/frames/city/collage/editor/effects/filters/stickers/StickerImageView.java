/*
 * Shows a picture inside StickerView's frame through an ImageView that is scaled to fit and
 * centred. The base constructor calls getMainView while it builds the sticker, and that call
 * creates the view; setImageDrawable later puts the picture into it.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker showing a picture.
 */
public class StickerImageView extends StickerView {
    // No initialiser: StickerView's constructor sets it through getMainView.
    private ImageView iv_main;

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getMainView() {
        // The first call comes from StickerView's init, before this subclass's constructor body
        // runs. Every later call returns the same view.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return iv_main;
    }

    /**
     * Relies on iv_main existing, which holds because every constructor goes through init, and
     * init calls getMainView.
     */
    public void setImageDrawable(Drawable drawable) {
        iv_main.setImageDrawable(drawable);
    }
}
