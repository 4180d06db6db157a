/*
 * Once the preview has been laid out, rebuilds its path as a cosine wave across the middle of its
 * width, redraws it, and unregisters itself so this runs only once.
 */
package app.image;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;

import com.valsanor.splicingpicture.customView.PreviewDrawingView;

public final class WavePathLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PreviewDrawingView previewView;

    @Override
    @TargetApi(16)
    public final void onGlobalLayout() {
        int w = previewView.getWidth();
        int h = previewView.getHeight();
        previewView.path.reset();
        // Steps i from 10 to 89, with x at i percent of the width and y at h/2 plus (h/3) times
        // cos(i * 0.0314). For example, with w = 200 and h = 300, i = 10 gives x = 20 and y of
        // about 245.1.
        for (int i = 10; i < 90; i++) {
            float x = i * (w / 100f);
            // h / 3 and h / 2 use integer division, so odd heights lose their fraction.
            float y = (float) (h / 3 * Math.cos((float) (i * 0.031415926535897934))) + (h / 2);
            if (i == 10) {
                previewView.path.moveTo(x, y);
            } else {
                previewView.path.lineTo(x, y);
            }
        }
        previewView.invalidate();
        // Removing the listener stops later layouts from resetting the path.
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public WavePathLayoutListener(PreviewDrawingView previewView) {
        this.previewView = previewView;
    }
}
