package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

/**
 * Receives the colour picked in a ColorPickerDialog; MainActivity$22 applies it to the text.
 */
interface ColorPickerDialog$OnColorSelectedListener {

    void onColorSelected(int color);
}
