/*
 * Builds its swatch grid in code rather than from a layout, four swatches per row. Each click
 * handler captures its own colour, passes it to the listener given at construction, then dismisses
 * the dialog.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog with a palette of colour swatches; the current colour comes first. A tap reports the
 * swatch's colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * Receives the colour picked in a ColorPickerDialog; MainActivity$22 applies it to the text.
     */
    interface OnColorSelectedListener {

        void onColorSelected(int color);
    }

    private static final int[] PALETTE = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688,
            Color.CYAN, Color.BLUE, 0xFF3F51B5, 0xFF9C27B0,
            Color.MAGENTA, 0xFFE91E63, 0xFF795548, Color.WHITE};
    private static final int COLUMNS = 4;

    private final int initialColor;
    private final OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor, OnColorChangedListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pick a colour");
        // Converts 56 density-independent pixels to physical pixels, so swatches keep one physical
        // size across densities; density 3.0 gives 168 px.
        int size = Math.round(56 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // The loop runs PALETTE.length + 1 times. Index 0 shows initialColor and index i shows
        // PALETTE[i - 1], so 17 swatches fill four rows and put one on a fifth.
        for (int i = 0; i <= PALETTE.length; i++) {
            // A new row starts at every multiple of COLUMNS, so row is set on the first pass
            // before any swatch is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            // This is final so the click listener below can capture it.
            final int color = i == 0 ? initialColor : PALETTE[i - 1];
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // These margins are raw pixels and are not scaled by density like the swatch size.
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.colorChanged(color);
                    dismiss();
                }
            });
        }
        setContentView(grid);
    }
}
