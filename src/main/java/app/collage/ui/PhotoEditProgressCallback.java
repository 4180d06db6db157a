package app.collage.ui;

import app.menu.ActionMenu;

/**
 * The sticker menu's listener: marks the tapped item and closes the menu; item 3 (delete) removes
 * the selected entity from the canvas and the editor state.
 */
public final class PhotoEditProgressCallback implements ActionMenu.ProgressCallback {
    public final PhotoEditFragment fragment;

    @Override
    public final void onMenuItemSelected(int progress, int state) {
        fragment.stickerMenu.selectItem(progress);
        fragment.stickerMenu.hide();
        if(state == 3) {
            PhotoEditFragment editFragment = this.fragment;
            editFragment.deleteSelected();
        }
    }

    public PhotoEditProgressCallback(PhotoEditFragment fragment) {
        this.fragment = fragment;
    }
}
