package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.graphics.Color;

class MainActivity$22 implements ColorPickerDialog.OnColorSelectedListener {
    private MainActivity activity;

    MainActivity$22(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onColorSelected(int i) {
        showToast(i);
    }

    /**
     * No toast is shown. The chosen colour is applied to searchEditText and stored in counterAa.
     */
    private void showToast(int i) {
        int red = Color.red(i);
        int blue = Color.blue(i);
        int green = Color.green(i);
        new StringBuilder("R: ").append(Color.red(i)).append(" B: ").append(Color.blue(i)).append(" G: ").append(Color.green(i));
        try {
            // Color.rgb drops alpha, so the text is always opaque, e.g. 0x80FF0000 becomes
            // 0xFFFF0000.
            this.activity.searchEditText.setTextColor(Color.rgb(red, green, blue));
            this.activity.counterAa = Color.rgb(red, green, blue);
        } catch (Exception e) {
        }
    }
}
