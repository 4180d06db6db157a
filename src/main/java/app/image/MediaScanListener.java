/*
 * Receives media-scan completion callbacks. Three shared instances differ only by an int mode (0
 * gallery, 1 save, 2 share) that onScanCompleted switches on. ImageSaver passes MODE_GALLERY and
 * BitmapSaver passes MODE_SAVE to MediaScannerConnection.scanFile.
 */
package app.image;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Objects;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   public static final MediaScanListener MODE_GALLERY = new MediaScanListener(0);
   public static final MediaScanListener MODE_SAVE = new MediaScanListener(1);
   public static final MediaScanListener MODE_SHARE = new MediaScanListener(2);
   public final int mode;

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      // Mode 2, and any other value, falls into the default branch.
      switch(this.mode) {
      case 0:
         Objects.toString(uri);
         break;
      case 1:
         Objects.toString(uri);
         break;
      default:
         Objects.toString(uri);
      }

   }

   public MediaScanListener(int mode) {
      this.mode = mode;
   }
}
