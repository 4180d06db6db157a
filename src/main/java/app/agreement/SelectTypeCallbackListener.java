/*
 * Image path listener that only keeps the SelectTypeActivity reference; it declares no methods of
 * its own.
 */
package app.agreement;

import com.valsanor.splicingpicture.activity.SelectTypeActivity;

import photo.picker.ImagePathAdapter;

public final class SelectTypeCallbackListener implements ImagePathAdapter.ImagePathListener {
    public final SelectTypeActivity activity;

    public SelectTypeCallbackListener(SelectTypeActivity activity) {
        this.activity = activity;
    }
}
