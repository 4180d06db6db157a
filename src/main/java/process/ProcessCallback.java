/*
 * process() runs off the UI thread, so it must not touch views; any view updates belong in
 * onFinished().
 */
package process;

import android.graphics.Bitmap;

/**
 * The work of one ImageProcessTask: process() runs in the background and returns the new image
 * (null keeps the current one); onFinished() runs on the UI thread afterwards.
 */
public interface ProcessCallback {
  Bitmap process();

  void onFinished();
}
