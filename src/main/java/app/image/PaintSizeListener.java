/*
 * Maps seek-bar progress linearly onto the range from minSize to maxSize and applies the result to
 * the preview's paint size.
 */
package app.image;

import android.widget.SeekBar;

import com.valsanor.splicingpicture.customView.PreviewDrawingView;

public final class PaintSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final float maxSize;
    public final float minSize;
    public final PreviewDrawingView previewView;
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Treats progress as a percentage: with min 2, max 12 and progress 50, the size is 0.5 *
        // 10 + 2 = 7. Progress 0 gives min and progress 100 gives max.
        this.previewView.setPaintSize(progress / 100.0F * (this.maxSize - this.minSize) + this.minSize);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public PaintSizeListener(float maxSize, float minSize, PreviewDrawingView previewView) {
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.previewView = previewView;
    }
    
}
