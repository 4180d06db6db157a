/*
 * Adapts image-list selection to opacity changes by passing the selected index to the held edit
 * activity's setOpacity.
 */
package com.valsanor.splicingpicture.activity;

import photo.picker.SelectableImageAdapter;

public  final class EditOpacityListener implements SelectableImageAdapter.OnImageSelectListener {

    public final EditImageActivity activity;

    public EditOpacityListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageSelected(int index) {
        // The index goes through unchanged, so any range limit depends on setOpacity and the list
        // that reports it.
        this.activity.setOpacity(index);
    }
}
