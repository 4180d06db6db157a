/*
 * Copies an existing image file into the shared gallery. Below Android Q it byte-copies the file
 * to Pictures/<app name> under its own name and asks the media scanner to index it. From Q on it
 * inserts a pending MediaStore row under DCIM/<package name> from buildImageValues, copies the
 * file into it, deletes the source and clears the pending flag. The result starts true and turns
 * false only when an exception is caught.
 */
package app.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import com.valsanor.splicingpicture.R;

public final class ImageSaver {
    public static boolean copyFileToGallery(Context context, File fileToSave) {
        boolean copySuccess = true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Keeps the source's file name, so a gallery file with the same name is overwritten,
            // because FileOutputStream truncates it.
            File file = new File(picturesDir, context.getResources().getString(R.string.app_name) + File.separator + fileToSave.getName());

            InputStream is = null;
            OutputStream os = null;

            try {
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                is = new FileInputStream(fileToSave);
                os = new BufferedOutputStream(new FileOutputStream(file));

                // Copies 1 KB at a time until read returns -1 at end of file.
                byte[] buffer = new byte[1024];
                int length;

                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                // The copy is on disk before the scanner reads it.
                os.flush();

                // This call sits inside the try, so a scan is requested only after the copy
                // succeeded; completion goes to MODE_GALLERY.
                MediaScannerConnection.scanFile(context,
                        new String[]{file.getAbsolutePath()},
                        new String[]{"image/*"},
                        MediaScanListener.MODE_GALLERY);

            } catch (Exception e) {
                e.printStackTrace();
                copySuccess = false;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                Uri imageUri;
                String status = Environment.getExternalStorageState();

                // Uses the external images collection when shared storage is mounted, and the
                // internal one otherwise.
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else {
                    imageUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                }

                ContentValues imageValues = buildImageValues(context);
                Uri uri = context.getContentResolver().insert(imageUri, imageValues);

                ContentResolver resolver = context.getContentResolver();
                // The file is copied and the source deleted only when the app also targets Q or
                // higher. Otherwise the row is still inserted and un-pended, but no bytes are
                // written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                    // Android Q 以上通过文件流拷贝
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        // Try-with-resources closes the stream before the source is deleted. An
                        // exception here skips both the delete and the un-pending.
                        Files.copy(fileToSave.toPath(), outputStream);
                    }
                    // The result of delete is ignored, so a leftover source file does not change
                    // the return value.
                    fileToSave.delete();
                }
                // Clearing first makes the update change only IS_PENDING, which publishes the
                // item.
                imageValues.clear();
                imageValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, imageValues, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                copySuccess = false;
            }
        }
        return copySuccess;
    }

    public static ContentValues buildImageValues(Context context) {
        ContentValues imageValues = new ContentValues();
        imageValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        imageValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        imageValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        imageValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        imageValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        imageValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        imageValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        return imageValues;
    }
}
