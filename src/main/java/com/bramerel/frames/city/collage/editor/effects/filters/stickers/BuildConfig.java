package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

/**
 * Written by hand: a Gradle build would generate this class. The application id names the
 * FileProvider authority (APPLICATION_ID + ".provider").
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.bramerel.frames.city.collage.editor.effects.filters.stickers";
}
