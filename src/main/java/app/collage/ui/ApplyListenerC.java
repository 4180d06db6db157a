package app.collage.ui;

import photo.picker.ToggleImageAdapter;

/**
 * When toggling is done, the editor applies all current selections together, not just the last
 * one.
 */
public final class ApplyListenerC implements
        ToggleImageAdapter.OnToggleDoneListener {

    // 外部的FilterFragment
    public final FilterFragment editor;

    public ApplyListenerC(FilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onDone() {
        editor.applySelections();
    }
}
