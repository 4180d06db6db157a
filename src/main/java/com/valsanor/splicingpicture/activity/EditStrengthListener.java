/*
 * Adapts image-list selection to strength changes by handing each selected value, unchanged, to
 * the held edit activity's setStrength.
 */
package com.valsanor.splicingpicture.activity;

import photo.picker.SelectableImageAdapter;

public final class EditStrengthListener implements SelectableImageAdapter.OnImageSelectListener {
    public final  EditImageActivity activity;

    public EditStrengthListener(EditImageActivity activity) {
        this.activity =activity;
    }

    @Override
    public final void onImageSelected(int strength) {
        this.activity.setStrength(strength);
    }
}
