/*
 * Converts a pixel count to dp using the display's density, rounding halves up for non-negative
 * input.
 */
package app.ads;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {}

    /** Pixels to dp, rounded: 1080 px at density 3 gives 360. */
    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
