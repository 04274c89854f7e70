/*
 * Reads a whole file from the app's assets into a UTF-8 string, returning null if it cannot be
 * opened or read.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class LoadAssests {

    public static String loadJSONFromAsset(Context context,String filename) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(filename);

            // The buffer is sized from available(), which is taken here as the full asset length.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Null rather than an empty string, so callers must handle a missing asset.
            return null;
        }
        return json;

    }
}
