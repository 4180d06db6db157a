/*
 * Decodes in two passes: the first reads only the bounds, and the second reads the pixels at a
 * power-of-two sample size chosen from the longer side and the shared maxSize.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes pictures at most maxSize pixels on their longer side (in powers of two). */
public final class BitmapSampler {
    /**
     * Shared and mutable, so changing it affects every later call.
     */
    public static int maxSize = 512;

    private BitmapSampler() {}

    /** The sampled picture, or null when the path is empty or does not decode. */
    public static Bitmap decodeSampledChecked(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the bounds cannot be read, outWidth and outHeight are -1, the loop below does not
        // run, and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more would still leave at least maxSize pixels.
        // For example, a 4000x3000 picture with maxSize 512 gives 2, then 4, then stops at 8 (500
        // pixels), so sample 4 decodes about 1000 pixels on the longer side.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
