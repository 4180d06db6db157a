/*
 * Stores the chosen filter position in the FilterFragment's parameter; the filter itself runs
 * elsewhere, and this only updates the index.
 */
package app.collage.ui;

import photo.picker.ToggleImageAdapter;

public final class FilterIndexListener
        implements ToggleImageAdapter.OnIndexSelectListener {

    // 外部的FilterFragment
    public final FilterFragment editor;

    public FilterIndexListener(FilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onIndexSelected(int position) {
        editor.parameter.selectedFilterIndex = position;
    }
}
