/*
 * Shadows ImageProcessor's static process method so applies can run under Robolectric, keeping the
 * last filter and result in static fields that tests read and must reset themselves.
 */
package app.edit.action;

import android.graphics.Bitmap;

import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.customView.ImageProcessor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GL cannot render under Robolectric: keeps the filter an apply hands over and returns a copy. */
@Implements(ImageProcessor.class)
public class ShadowImageProcessor {

  public static ImageFilter lastFilter;
  public static Bitmap lastResult;

  @Implementation
  protected static Bitmap process(Bitmap source, ImageFilter filter) {
    lastFilter = filter;
    // The copy is a separate mutable ARGB_8888 bitmap, so assertSame can tie the activity's new
    // source to this exact result.
    lastResult = source.copy(Bitmap.Config.ARGB_8888, true);
    return lastResult;
  }
}
