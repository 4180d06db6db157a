/*
 * Static geometry and view helpers: a centre-crop matrix, dp-to-pixel conversion, releasing a
 * view's bitmap background, and a scale factor measured against a 640-pixel side.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

public final class ImageUtils {
    public static final int BASE_VALUE = 0;

    static {
        Environment.getExternalStorageDirectory().toString().concat("/").concat("PhotoCollage");
    }

    /**
     * Moves the content's centre onto the view's centre, then scales about that centre by the
     * larger of the two ratios so the content covers the view. Example: a 200x100 view with
     * 100x100 content gives scale 2, so the content spans x 0..200 and y -50..150.
     */
    public static Matrix createCenterCropMatrix(float width, float height, float contentWidth, float contentHeight) {
        float max = Math.max(width / contentWidth, height / contentHeight);
        Matrix matrix = new Matrix();
        matrix.postTranslate((width - contentWidth) / 2.0f, (height - contentHeight) / 2.0f);
        matrix.postScale(max, max, width / 2.0f, height / 2.0f);
        return matrix;
    }

    public static float dpToPx(Context context, float dp) {
        // Example: density 2.0 turns 16 dp into 32 px.
        return context.getResources().getDisplayMetrics().density * dp;
    }

    public static void recycleView(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        // The background is swapped for transparent before recycling, so the view no longer draws
        // the bitmap that is about to be recycled.
        view.setBackgroundColor(0);
        if (background != null && (background instanceof BitmapDrawable)) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Returns the factor that brings the shorter side up to 640: 320x480 gives min 0.5 and so 2.0.
     * A shorter side of 640 or more, or of zero or less, gives 1.
     */
    public static float computeScale(int width, int height) {
        float min = Math.min(width, height) / 640.0f;
        return (min >= 1.0f || min <= 0.0f) ? 1.0f : 1.0f / min;
    }
}
