/*
 * Fetches one frame image for MainActivity on a worker thread, using MainActivity's downloadFile,
 * progressDialog, outputPath and frameView. onPreExecute shows the dialog on the main thread and
 * doInBackground downloads. onPostExecute closes the dialog, then shows the file if it exists or
 * asks the user to connect.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * Downloads the editor's frame number frameIndex (cpfn<frameIndex>.png) into output<frameIndex>.png
 * off the main thread, behind a progress dialog, then shows it in the frame view.
 */
class MainActivity$DownloadImageFromInternet extends AsyncTask<String, Void, Void> {
    private MainActivity activity;
    private int frameIndex;

    MainActivity$DownloadImageFromInternet(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Taken now, so a tap on another frame meanwhile does not change the file this one shows.
        this.frameIndex = mainActivity.frameIndex;
    }

    @Override
    protected void onPreExecute() {
        // A new dialog is stored on the activity each time, so onPostExecute dismisses the one
        // this task showed, unless another task replaced it meanwhile.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setTitle("Downloading...");
        activity.progressDialog.setMessage("Please Wait...");
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            // Any exception, a failed connection included, is only printed, so onPostExecute
            // decides from whether the file exists.
            activity.downloadFile("http://cdn.example/moreapps/cpfn" + frameIndex + ".png", frameIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The path is the external storage root, then outputPath, then output<frameIndex>.png;
        // frameIndex 3 looks for output3.png. A file left by an earlier download also counts as
        // present.
        File frame = new File(Environment.getExternalStorageDirectory() + activity.outputPath + "/output" + frameIndex + ".png");
        if (frame.exists()) {
            activity.frameView.setImageBitmap(BitmapFactory.decodeFile(frame.getAbsolutePath()));
        } else {
            Toast.makeText(activity.getApplicationContext(), "Connect to internet & apply this theme", Toast.LENGTH_LONG).show();
        }
    }
}
