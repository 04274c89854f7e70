/*
 * Shows a promotional image that Picasso loads from a URL passed in the intent extras. Touching
 * the image or pressing the install button opens a link. When the "isWeb" extra is true the link
 * is the "url" extra; otherwise it is a market link built from the package name. The home button
 * and the back key both start HomeActivity and finish this screen, while the close button only
 * finishes it.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AnotherActivity extends AppCompatActivity {

    private ImageView notification;
    private Button install, home, close;
    private String imageUrl;
    /**
     * These defaults last only when the intent has no extras bundle. In that case getExtras() is
     * null, the first read throws, and none of the assignments below run.
     */
    String packageName = "com.example.callernameannouncer", webUrl;
    boolean isWeb = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_another);

        notification = (ImageView) findViewById(R.id.imageView2);
        install = (Button) findViewById(R.id.add_app);
        home = (Button) findViewById(R.id.button9);
        close = (Button) findViewById(R.id.button10);

        // The extras are read in order. If a bundle exists but a key is missing, getString returns
        // null and overwrites the default, so a missing "package_name" leaves packageName null.
        try {
            imageUrl = getIntent().getExtras().getString("image");
            packageName = getIntent().getExtras().getString("package_name");
            isWeb=getIntent().getExtras().getBoolean("isWeb");
            webUrl=getIntent().getExtras().getString("url");
        } catch (Exception e) {
        }

        // The image loads asynchronously, so the screen can show before the picture arrives.
        Picasso.with(getApplicationContext()).load(imageUrl).into(notification);
        notification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap's first event opens the page once; the events after it open nothing.
                if(motionEvent.getAction() != MotionEvent.ACTION_DOWN)
                    return true;
                if(isWeb)
                {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    startActivity(i);
                }
                else
                {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(String.format("market://details?id=%1$s", packageName)));
                    startActivity(i);
                }

                return true;
            }
        });

        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the touch listener's choice between web and market links, so a
                // change to one branch must be made in both.
                if(isWeb)
                {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    startActivity(i);
                }
                else
                {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(String.format("market://details?id=%1$s", packageName)));
                    startActivity(i);
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AnotherActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it opens HomeActivity, just as the home
        // button does.
        Intent i = new Intent(AnotherActivity.this, HomeActivity.class);
        startActivity(i);
        finish();
    }
}
