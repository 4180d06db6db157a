/*
 * Forwards the toggle adapter's done event to the held FilterFragment, which then applies its
 * current selections.
 */
package app.collage.ui;

import photo.picker.ToggleImageAdapter;

public final class ApplyListener implements
        ToggleImageAdapter.OnToggleDoneListener {

    // 外部的FilterFragment
    public final FilterFragment editor;

    // 构造器
    public ApplyListener(FilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onDone() {
        editor.applySelections();
    }
}
