/*
 * Records a picked border position into the FilterFragment's shared parameter object; nothing is
 * redrawn or applied here, only the stored index changes.
 */
package app.collage.ui;

import photo.picker.ToggleImageAdapter;

public final class BorderIndexListener
        implements ToggleImageAdapter.OnIndexSelectListener {

    // 外部的FilterFragment
    public final FilterFragment editor;

    public BorderIndexListener(FilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onIndexSelected(int index) {
        editor.parameter.selectedBorderIndex= index;
    }
}
