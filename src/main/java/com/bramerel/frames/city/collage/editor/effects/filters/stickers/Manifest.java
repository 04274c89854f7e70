/*
 * Exposes the package's C2D_MESSAGE permission name as a string constant under
 * Manifest.permission.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.bramerel.frames.city.collage.editor.effects.filters.stickers.permission.C2D_MESSAGE";
  }
}
