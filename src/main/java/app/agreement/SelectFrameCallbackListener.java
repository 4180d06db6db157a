/*
 * Frame picker listener that only keeps the SelectFrameActivity reference; it declares no methods
 * of its own.
 */
package app.agreement;

import com.valsanor.splicingpicture.activity.SelectFrameActivity;

import photo.picker.ImageResourceAdapter;

public final class SelectFrameCallbackListener implements ImageResourceAdapter.FramePickerListener {
    public final SelectFrameActivity activity;

    public SelectFrameCallbackListener(SelectFrameActivity activity) {
        this.activity = activity;
    }
}
