/*
 * Wraps TwoInputFilter so a caller can hand over the second image and later tear down both the GL
 * state and that image in one call.
 */
package filter;

import android.graphics.Bitmap;

import filters.TwoInputFilter;

/**
 * A filter that mixes the photo with a second, prepared image (a blurred copy or an overlay), set
 * with setSourceBitmap. release() frees the GL side and, when recycleOnRelease, that image.
 */
public class BlurFilter extends TwoInputFilter {

  public boolean recycleOnRelease = false;

  public BlurFilter(String fragmentShader) {
    super(fragmentShader);
  }

  public void setSourceBitmap(Bitmap bitmap) {
    setBitmap(bitmap);
  }

  /**
   * GL teardown comes first. The bitmap is recycled only when recycleOnRelease is set and it is
   * not already recycled, and the reference is cleared either way, so by default the caller still
   * owns the bitmap.
   */
  public void release() {
    destroy();
    if (recycleOnRelease && bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    bitmap = null;
  }
}
