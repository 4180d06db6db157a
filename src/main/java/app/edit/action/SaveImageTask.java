/*
 * Writes the activity's edited bitmap as a PNG on a background thread and reports the outcome on
 * the UI thread. When the activity was started for a result, the file goes to the app's external
 * files folder and its Uri is returned to the caller. Otherwise it goes to the shared Pictures
 * area, by file path before API 29 and through MediaStore from API 29 on. doInBackground returns
 * null on any failure, which onPostExecute turns into a failure toast without closing the
 * activity.
 */
package app.edit.action;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.valsanor.splicingpicture.activity.ImageEditActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.image.BitmapSaver;
import app.image.ImageUriHelper;
import app.image.MediaScanListener;

import com.valsanor.splicingpicture.R;

public final class SaveImageTask extends AsyncTask<Void, Void, Uri> {

  /**
   * Only its activity field is used, for busy state, the edited bitmap and the result.
   */
  public final EditorContext holder;

  public SaveImageTask(EditorContext holder){this.holder = holder;}

  @Override
  public void onPreExecute() {
    super.onPreExecute();

    // Marks the editor busy before the save; onPostExecute clears it on both the success and
    // failure paths.
    holder.activity.setBusy(true);
  }

  // 在子线程执行
  @Override
  public Uri doInBackground(Void... voids) {

    Uri result = null;

    ImageEditActivity activity = this.holder.activity;

    // 保存到应用目录并返回结果
    if (activity.forResult) {
      Bitmap mBitmap = activity.getEditedBitmap();
      // 设置保存路径
      String mPath = activity.getExternalFilesDir(null) + "/" +
        new SimpleDateFormat("yyyy-MM-dd_HHmmss_SSS").format(new Date()) + ".png";
      // The name carries the time down to milliseconds, so two saves in the same second still get
      // distinct files.
      File file = new File(mPath);
      try (FileOutputStream stream = new FileOutputStream(file)) {
        // A false return from compress is turned into an IOException so that result stays null.
        if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
          throw new IOException("PNG not written");
        }
        stream.flush();
        stream.close();
        // Only a completed write is reported back.
        result = Uri.fromFile(new File(mPath));
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }

    } else {

      // 保存到外部
      Bitmap mBitmap = activity.getEditedBitmap();
      if (Build.VERSION.SDK_INT < 29) {
        boolean shouldCloseStream = false;
        OutputStream outputStream = null; // closed later

        // Use file io, prepare paths and write to it. Need to add entry to media collection after that.
        File mSaveFile = new File(
          Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
          activity.getResources().getString(R.string.app_name) + File.separator + System.currentTimeMillis() + ".png"
        );
        boolean compressed = false;
        try {
          // Missing parent folders are created first; if that does not work, opening the
          // FileOutputStream throws and the catch below handles it.
          if (!mSaveFile.exists()) {
            mSaveFile.getParentFile().mkdirs();
            mSaveFile.createNewFile();
          }
          outputStream = new BufferedOutputStream(new FileOutputStream(mSaveFile));
          // This is set only after the stream opens, so the finally block closes a stream only if
          // one exists.
          shouldCloseStream = true;

          // A mutable ARGB_8888 copy is filled white and the original is drawn over it, so
          // transparent pixels come out white in the saved PNG.
          Bitmap bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
          Canvas canvas = new Canvas(bitmap);
          // 设置底部背景颜色为白色
          canvas.drawColor(Color.WHITE);
          canvas.drawBitmap(mBitmap,0,0,null);
          compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
          // Only this branch recycles the edited bitmap after compressing.
          if (!mBitmap.isRecycled()) {
            mBitmap.recycle();
          }
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          if (shouldCloseStream && outputStream != null) {
            try {
              outputStream.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
        // update media collection
        MediaScannerConnection.scanFile(activity, new String[]{mSaveFile.getAbsolutePath()},
          new String[]{"image/*"}, MediaScanListener.MODE_SHARE);
        // The media scan is requested even if compression failed, but a Uri is returned only when
        // compress succeeded.
        if (compressed) {
          result = Uri.fromFile(new File(mSaveFile.getAbsolutePath()));
        }
      }else{
        // Use MediaStore API
        String path;
        // Uses the external image collection when storage is mounted and the internal one
        // otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
        } else {
          path = MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString();
        }
        ContentValues values = BitmapSaver.buildBitmapValues(activity);
        // insert can return null; in that case nothing is written and result stays null.
        Uri uri = activity.getContentResolver().insert(Uri.parse(path), values);

        if (uri != null) {
          OutputStream outputStream = null; // closed later
          try {
            outputStream = activity.getContentResolver().openOutputStream(uri);

            Bitmap bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
            // 设置底部背景颜色为白色
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(mBitmap, 0, 0, null);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
              throw new IOException("PNG not written");
            }

            // values is cleared so that the update sends only IS_PENDING = 0, marking the entry as
            // finished.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            activity.getContentResolver().update(uri, values, null, null);
            result = uri;
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            if (outputStream != null) {
              try {
                outputStream.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
    }
    return result;
  }

  // 在UI线程执行
  @Override
  public void onPostExecute(Uri uri){
    super.onPostExecute(uri);

    this.holder.activity.setPreviewVisibility(View.VISIBLE);
    this.holder.activity.setBusy(false);
    // A non-null Uri means success. In result mode the Intent carries it both as data and as a
    // file path extra, and the activity then finishes.
    if (uri != null){
      ImageEditActivity activity = this.holder.activity;
      if (activity.forResult){
        Intent editedIntent = new Intent();
        editedIntent.setData(uri);
        editedIntent.putExtra("editedImage", ImageUriHelper.getPath(this.holder.activity, uri));
        this.holder.activity.setResult(Activity.RESULT_OK, editedIntent);
      }else {
        Toast.makeText(activity, "保存相册成功", Toast.LENGTH_SHORT).show();
      }
      this.holder.activity.finish();
    }else {
      // On failure the activity is not finished.
      Toast.makeText(this.holder.activity, "保存相册失败", Toast.LENGTH_SHORT).show();
    }
  }
}
