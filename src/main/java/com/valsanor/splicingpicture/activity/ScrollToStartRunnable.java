/*
 * Runnable that returns a horizontal scroll view to its leftmost position with fullScroll; as a
 * Runnable, the jump can be posted to run after layout.
 */
package com.valsanor.splicingpicture.activity;

import android.view.View;
import android.widget.HorizontalScrollView;

public final class ScrollToStartRunnable implements Runnable {
    public final HorizontalScrollView scrollView;

    public ScrollToStartRunnable(HorizontalScrollView horizontalScrollView) {
        this.scrollView = horizontalScrollView;
    }

    @Override
    public final void run() {
        // Jumps to the left edge of the content.
        this.scrollView.fullScroll(View.FOCUS_LEFT);
    }
}
