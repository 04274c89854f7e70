/*
 * Receives media scanner completion callbacks and does nothing with them; the scanned path and Uri
 * are ignored.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MainActivity$14 implements MediaScannerConnection.OnScanCompletedListener {
    private MainActivity activity;

    MainActivity$14(MainActivity mainActivity) {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
