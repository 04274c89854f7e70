/*
 * Receives a colour from ColorPickerDialog, applies it to the sticker text and also stores it in
 * textColor.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.Color;

class MainActivity$22 implements ColorPickerDialog.OnColorSelectedListener {
    private MainActivity activity;

    MainActivity$22(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onColorSelected(int color) {
        applyColor(color);
    }

    /**
     * The chosen colour is applied to stickerEditText and stored in textColor.
     */
    private void applyColor(int color) {
        // Splitting the colour into channels and rebuilding it with Color.rgb drops the alpha:
        // 0x80FF0000 comes back as 0xFFFF0000.
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        new StringBuilder("R: ").append(Color.red(color)).append(" B: ").append(Color.blue(color)).append(" G: ").append(Color.green(color));
        try {
            // The view is updated first, so if stickerEditText is null the exception skips the
            // textColor update and is discarded.
            this.activity.stickerEditText.setTextColor(Color.rgb(red, green, blue));
            this.activity.textColor = Color.rgb(red, green, blue);
        } catch (Exception e) {
        }
    }
}
