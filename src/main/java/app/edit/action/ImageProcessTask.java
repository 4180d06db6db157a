/*
 * Runs a ProcessCallback's process() off the UI thread and hands the resulting bitmap to the edit
 * activity, with busy state set before and cleared after on the UI thread.
 */
package app.edit.action;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import process.ProcessCallback;

import com.valsanor.splicingpicture.activity.ImageEditActivity;

/*
根据使用的 ProcessCallback process() 得到 bitmap， activity处理 bitmap
 */
public final class ImageProcessTask extends AsyncTask<Void, Void, Bitmap> {

  public ImageEditActivity activity;
  public ProcessCallback callback;

  public ImageProcessTask(ImageEditActivity activity, ProcessCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  // 预执行 UI 线程
  @Override
  public void onPreExecute() {
    super.onPreExecute();
    activity.prepareProcess();
    activity.setBusy(true);
  }

  // 后执行
  @Override
  public void onPostExecute(Bitmap result){
    super.onPostExecute(result);
    // A null result keeps the current main bitmap, yet the undo state is still saved and
    // onFinished is still called.
    if(result != null)activity.setMainBitmap(result);
    activity.setPreviewVisibility(View.VISIBLE);
    activity.setBusy(false);
    activity.saveUndoState();
    callback.onFinished();
  }

  @Override
  public Bitmap doInBackground(Void[] objects) {
    return callback.process();
  }
}
