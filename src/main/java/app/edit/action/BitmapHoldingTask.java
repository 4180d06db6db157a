/*
 * Holds one Bitmap for an editor task and recycles it when the task is destroyed.
 */
package app.edit.action;

import android.graphics.Bitmap;

import com.valsanor.splicingpicture.activity.ImageEditActivity;

public abstract class BitmapHoldingTask extends EditorContext {

  // 持有 Bitmap
  public Bitmap bitmap;

  public BitmapHoldingTask(ImageEditActivity activity) {
    super(activity);
  }

  // 回收Bitmap
  public final void recycleBitmap() {
    // Clearing the field after recycling makes a second call a no-op.
    if (null != bitmap && !bitmap.isRecycled()) {
      bitmap.recycle();
      bitmap = null;
    }
  }

  @Override
  public final void onDestroy() {
    recycleBitmap();
  }
}
