/*
 * Adds postFrame, which schedules the runnable for the view's next animation frame; API 16 is
 * required, and TargetApi performs no runtime check.
 */
package app.image;

import android.annotation.TargetApi;
import android.view.View;

public final class ViewHelperJB extends ViewHelper {
    public ViewHelperJB(View targetView) {
        super(targetView);
    }

    @TargetApi(16)
    public final void postFrame(Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
