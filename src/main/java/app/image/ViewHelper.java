/*
 * Wraps a view and forwards two calls to it. TargetApi only silences lint, so callers must already
 * run on Honeycomb or Ice Cream Sandwich or later respectively.
 */
package app.image;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ViewHelper extends ViewWrapperBase {
    public ViewHelper(View targetView) {
        super(targetView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final boolean isHardwareAccelerated() {
        return view.isHardwareAccelerated();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final void setScrollXCompat(int scrollX) {
        view.setScrollX(scrollX);
    }
}
