/*
 * A single-value choice passed to BitmapUtils.scaling.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

/**
 * How BitmapUtils.scaling fits a bitmap into a target size. FIT keeps the aspect ratio and makes
 * the whole bitmap fit inside the target.
 */
public enum ScalingLogic {
    FIT
}
