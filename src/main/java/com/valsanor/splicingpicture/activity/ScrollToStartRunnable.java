package com.valsanor.splicingpicture.activity;

import android.widget.HorizontalScrollView;

public final class ScrollToStartRunnable implements Runnable {
    public final HorizontalScrollView scrollView;

    public ScrollToStartRunnable(HorizontalScrollView horizontalScrollView) {
        this.scrollView = horizontalScrollView;
    }

    @Override
    public final void run() {
        // 17 is View.FOCUS_LEFT, so this jumps to the left edge of the content.
        this.scrollView.fullScroll(17);
    }
}
