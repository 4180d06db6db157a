/*
 * Saves a bitmap as a PNG in the shared pictures area, first drawing it over white so transparent
 * pixels come out white. Below Android Q it writes a file under Pictures/<app name> and asks the
 * media scanner to index it. From Q on it inserts a pending MediaStore row built by
 * buildBitmapValues, streams the PNG into it, then clears the pending flag. saveBitmap returns
 * true only when the PNG was written, and on Q+ only once the row is also un-pended.
 */
package app.image;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.ViewFinder;

import com.valsanor.splicingpicture.R;

public final class BitmapSaver {
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // A null bitmap returns false before any storage is touched.
        if (bitmap == null) {
            return false;
        }
        boolean saveSuccess = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The name is the current time in milliseconds, so each save gets a new file unless
            // two saves fall in the same millisecond.
            File file = new File(picturesDir, context.getResources().getString(R.string.app_name)
                    + File.separator + System.currentTimeMillis() + ".png");
            OutputStream fos = null;
            try {
                // Creates the app folder on the first save. The results of mkdirs and
                // createNewFile are not checked, so a failure surfaces as an IOException when the
                // stream opens.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                fos = new BufferedOutputStream(new FileOutputStream(file));
                // The copy must be mutable to back a Canvas; filling it white and then drawing the
                // original on top flattens any transparency onto white.
                Bitmap dstBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(dstBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                saveSuccess = dstBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // On this branch the caller's bitmap is recycled after compressing, so the caller
                // must not draw it again; the Q+ branch leaves it untouched.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The scan makes the new file visible to gallery apps, and its completion is reported
            // to the shared MODE_SAVE listener.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                    new String[]{"image/*"}, MediaScanListener.MODE_SAVE);
        } else {
            OutputStream os = null;
            String status = Environment.getExternalStorageState();
            Uri imageUri;
            // Uses the external images collection when shared storage is mounted, and the internal
            // one otherwise.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                imageUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }
            ContentValues imageValues = buildBitmapValues(context);
            // If insert returns null, nothing is written and the method returns false.
            Uri uri = context.getContentResolver().insert(imageUri, imageValues);
            if (uri != null) {
                try {
                    os = context.getContentResolver().openOutputStream(uri);
                    Bitmap dstBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(dstBitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    // A failed compress is turned into an exception, so the row keeps IS_PENDING 1
                    // and saveSuccess stays false.
                    if (!dstBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                        throw new IOException("PNG not written");
                    }
                    // Clearing first makes the update change only IS_PENDING; setting it to 0
                    // makes the image visible to other apps.
                    imageValues.clear();
                    imageValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                    context.getContentResolver().update(uri, imageValues, null, null);
                    saveSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return saveSuccess;
    }

    /**
     * Builds the column values for a new Q+ image row: a .png display name from
     * ViewFinder.currentTime(), the image/png type, the Pictures/<package name> folder, and
     * IS_PENDING 1 so the row stays hidden until saveBitmap clears it.
     */
    public static ContentValues buildBitmapValues(Context context) {
        ContentValues imageValues = new ContentValues();
        imageValues.put(MediaStore.MediaColumns.DISPLAY_NAME, ViewFinder.currentTime() + ".png");
        imageValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        imageValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + context.getPackageName());
        imageValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        imageValues.put(MediaStore.MediaColumns.DATE_TAKEN, ViewFinder.currentTime());
        imageValues.put(MediaStore.MediaColumns.DATE_MODIFIED, ViewFinder.currentTime());
        imageValues.put(MediaStore.MediaColumns.DATE_ADDED, ViewFinder.currentTime());
        return imageValues;
    }

}
