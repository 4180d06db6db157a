/*
 * Runnable that scrolls a horizontal scroll view to its right end by scrolling to its first
 * child's measured width, which the view clamps to its farthest position. The child must already
 * be measured, so it suits posting after layout.
 */
package com.valsanor.splicingpicture.activity;

import android.widget.HorizontalScrollView;

public final class ScrollToEndRunnable implements Runnable {
    public final HorizontalScrollView scrollView;

    public ScrollToEndRunnable(HorizontalScrollView horizontalScrollView) {
        this.scrollView = horizontalScrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(scrollView.getChildAt(0).getMeasuredWidth(), 0);
    }
}
