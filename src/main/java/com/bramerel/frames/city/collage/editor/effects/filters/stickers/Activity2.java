/*
 * Shows one title string in seventeen text views, each with its own font loaded from the app's
 * assets and all drawn in white, so the font is the only thing that tells them apart. The title
 * comes from MainActivity.savedText when the screen opens, and a blank value is swapped for a
 * fixed sample. Tapping any view calls setStyle with that view's index, from 0 to 16. setStyle
 * saves the index under "pos" in the "onexmobile" preferences and closes the screen. The only
 * state the click handlers share with setStyle is the preferences object that onCreate opens, so
 * onCreate must run before any tap.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Activity2 extends Activity {

    private Context appContext;
    /**
     * Opened once in onCreate and used later by setStyle; it stays null until onCreate has run.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Replaced with a new editor on each setStyle call.
     */
    private SharedPreferences.Editor editor;
    /**
     * Read once in onCreate, so a later change to MainActivity.savedText shows only after the
     * screen is created again.
     */
    private String title;
    /**
     * Any code that reads the saved "pos" value must open the preference file under this same
     * name.
     */
    public static final String MyPREFERENCES = "onexmobile";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must hold every id used below, nm and nm1 through nm16; a missing id gives a
        // null view and a crash at its setTypeface call.
        setContentView(R.layout.activity_2);

        appContext = getApplicationContext();
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = appContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The title is taken straight from a static field, not from the intent that started this
        // screen.
        title = MainActivity.savedText;


        // A blank or all-spaces title falls back to "Sample Studio". If savedText is null, trim
        // throws and the catch swallows it, so title stays null instead of taking the fallback.
        try {
            if (title.trim().equals("")) {
                title = "Sample Studio";
            }
        } catch (Exception e) {
        }


        final TextView name = findViewById(R.id.nm);
        // Paths are relative to the assets folder and must match the file names exactly. A missing
        // file makes createFromAsset throw, and nothing here catches it.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
        name.setTypeface(font);
        name.setText(title);
        // "#FFFFFF" parses to opaque white, the same color used for every entry.
        name.setTextColor(Color.parseColor("#FFFFFF"));
        // The index passed to setStyle is the value later stored under "pos".
        name.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(0);
            }
        });

        final TextView name1 = findViewById(R.id.nm1);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        name1.setTypeface(font1);
        name1.setText(title);
        name1.setTextColor(Color.parseColor("#FFFFFF"));
        name1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(1);
            }
        });

        final TextView name9 = findViewById(R.id.nm9);
        Typeface font9 = Typeface.createFromAsset(getAssets(), "fonts/AlexBrush-Regular.ttf");
        name9.setTypeface(font9);
        name9.setText(title);
        name9.setTextColor(Color.parseColor("#FFFFFF"));
        // Indices follow the order of setup here, not the number in the view id: nm9 gets 2, and
        // nm10 to nm16 get 3 to 9.
        name9.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(2);
            }
        });

        final TextView name10 = findViewById(R.id.nm10);
        Typeface font10 = Typeface.createFromAsset(getAssets(), "fonts/Arizonia-Regular.ttf");
        name10.setTypeface(font10);
        name10.setText(title);
        name10.setTextColor(Color.parseColor("#FFFFFF"));
        name10.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(3);
            }
        });

        final TextView name11 = findViewById(R.id.nm11);
        // Some asset names contain spaces, and these must be kept as they are for the lookup to
        // succeed.
        Typeface font11 = Typeface.createFromAsset(getAssets(), "fonts/Vtks Revolt.ttf");
        name11.setTypeface(font11);
        name11.setText(title);
        name11.setTextColor(Color.parseColor("#FFFFFF"));
        name11.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(4);
            }
        });

        final TextView name12 = findViewById(R.id.nm12);
        Typeface font12 = Typeface.createFromAsset(getAssets(), "fonts/Daniel-Black.otf");
        name12.setTypeface(font12);
        name12.setText(title);
        name12.setTextColor(Color.parseColor("#FFFFFF"));
        name12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(5);
            }
        });

        final TextView name13 = findViewById(R.id.nm13);
        Typeface font13 = Typeface.createFromAsset(getAssets(), "fonts/Trek Disruptor Blast.ttf");
        name13.setTypeface(font13);
        name13.setText(title);
        name13.setTextColor(Color.parseColor("#FFFFFF"));
        name13.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(6);
            }
        });

        final TextView name14 = findViewById(R.id.nm14);
        Typeface font14 = Typeface.createFromAsset(getAssets(), "fonts/GreatVibes-Regular.otf");
        name14.setTypeface(font14);
        name14.setText(title);
        name14.setTextColor(Color.parseColor("#FFFFFF"));
        name14.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(7);
            }
        });

        final TextView name15 = findViewById(R.id.nm15);
        Typeface font15 = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
        name15.setTypeface(font15);
        name15.setText(title);
        name15.setTextColor(Color.parseColor("#FFFFFF"));
        name15.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(8);
            }
        });

        final TextView name16 = findViewById(R.id.nm16);
        Typeface font16 = Typeface.createFromAsset(getAssets(), "fonts/Sail-Regular.otf");
        name16.setTypeface(font16);
        name16.setText(title);
        name16.setTextColor(Color.parseColor("#FFFFFF"));
        name16.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(9);
            }
        });
        // nm2 to nm8 are set up after nm16, so they take the last indices: nm2 gets 10 and nm8
        // gets 16.
        final TextView name2 = findViewById(R.id.nm2);
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/princess_tt.ttf");
        name2.setTypeface(font2);
        name2.setText(title);
        name2.setTextColor(Color.parseColor("#FFFFFF"));
        name2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(10);
            }
        });

        final TextView name3 = findViewById(R.id.nm3);
        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/ostrich-rounded.ttf");
        name3.setTypeface(font3);
        name3.setText(title);
        name3.setTextColor(Color.parseColor("#FFFFFF"));
        name3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(11);
            }
        });

        final TextView name4 = findViewById(R.id.nm4);
        Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/ostrich-dashed.ttf");
        name4.setTypeface(font4);
        name4.setText(title);
        name4.setTextColor(Color.parseColor("#FFFFFF"));
        name4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(12);
            }
        });

        final TextView name5 = findViewById(R.id.nm5);
        Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/Admiration Pains.ttf");
        name5.setTypeface(font5);
        name5.setText(title);
        name5.setTextColor(Color.parseColor("#FFFFFF"));
        name5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(13);
            }
        });

        final TextView name6 = findViewById(R.id.nm6);
        Typeface font6 = Typeface.createFromAsset(getAssets(), "fonts/BroadcastTitling.ttf");
        name6.setTypeface(font6);
        name6.setText(title);
        name6.setTextColor(Color.parseColor("#FFFFFF"));
        name6.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(14);
            }
        });

        final TextView name7 = findViewById(R.id.nm7);
        Typeface font7 = Typeface.createFromAsset(getAssets(), "fonts/Drift___.ttf");
        name7.setTypeface(font7);
        name7.setText(title);
        name7.setTextColor(Color.parseColor("#FFFFFF"));
        name7.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(15);
            }
        });

        final TextView name8 = findViewById(R.id.nm8);
        Typeface font8 = Typeface.createFromAsset(getAssets(), "fonts/GANG BANG CRIME.ttf");
        name8.setTypeface(font8);
        name8.setText(title);
        name8.setTextColor(Color.parseColor("#FFFFFF"));
        name8.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setStyle(16);
            }
        });

    }

    // Stores the chosen font index and closes the picker
    public void setStyle(int index) {
        // A fresh editor is taken on each tap. Each tap overwrites the earlier "pos", so only the
        // last choice is kept.
        editor = sharedPreferences.edit();
        editor.putInt("pos", index);
        // commit writes synchronously and returns only once the value is stored, so the choice is
        // saved before finish closes the screen.
        editor.commit();
        // No result intent is set. The choice leaves this screen only through the preferences
        // file.
        finish();

    }

}
