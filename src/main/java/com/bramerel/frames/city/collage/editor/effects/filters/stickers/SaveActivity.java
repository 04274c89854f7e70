/*
 * Displays a saved image from a file path passed in the intent.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture the editor just saved; its path comes in the extra "ss".
 */
public class SaveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        String path = getIntent().getStringExtra("ss");
        // Without the extra, the image view stays empty. A path that cannot be decoded gives a
        // null bitmap, which also shows nothing.
        if (path != null) {
            ((ImageView) findViewById(R.id.saved_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
