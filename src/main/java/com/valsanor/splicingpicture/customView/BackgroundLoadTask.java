/*
 * Loads the background picture in three steps. onPreExecute shows the layout's progress bar on the
 * UI thread. doInBackground decodes the file with BitmapSampler. onPostExecute hides the bar,
 * stores the bitmap and hands it to the background view.
 */
package com.valsanor.splicingpicture.customView;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import app.image.BitmapSampler;

/** Decodes the background picture off the UI thread, with the layout's progress bar shown meanwhile. */
public class BackgroundLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final PhotoLayout photoLayout;
    public final String path;

    public BackgroundLoadTask(PhotoLayout photoLayout, String path) {
        this.photoLayout = photoLayout;
        this.path = path;
    }

    @Override
    protected void onPreExecute() {
        photoLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // This runs on a worker thread, so it touches no views.
        return BitmapSampler.decodeSampledChecked(path);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        photoLayout.progressBar.setVisibility(View.GONE);
        photoLayout.backgroundBitmap = bitmap;
        // The view size and output scale are read when the task finishes, not when it started.
        photoLayout.backgroundView.initImage(bitmap, photoLayout.viewWidth, photoLayout.viewHeight, photoLayout.outputScaleRatio);
    }
}
