/*
 * Saves the selected overlay position into the FilterFragment's parameter, the same object that
 * PreviewFragment backs up and restores on cancel.
 */
package app.collage.ui;

import photo.picker.ToggleImageAdapter;

public final class OverlayIndexListener
        implements ToggleImageAdapter.OnIndexSelectListener {

    // 外部的FilterFragment
    public final FilterFragment editor;

    public OverlayIndexListener(FilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onIndexSelected(int index) {
        editor.parameter.selectedOverlayIndex = index;
    }
}
