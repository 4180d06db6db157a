/*
 * Writes the chosen texture position into the FilterFragment's parameter; PreviewFragment's cancel
 * path later reselects the texture adapter from this value.
 */
package app.collage.ui;

import photo.picker.ToggleImageAdapter;

public final class TextureIndexListener
        implements ToggleImageAdapter.OnIndexSelectListener {

    // 外部的FilterFragment
    public final FilterFragment editor;

    public TextureIndexListener(FilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onIndexSelected(int index) {
        editor.parameter.selectedTextureIndex = index;
    }
}
