package app.collage.ui;

import app.menu.ActionMenu;

/**
 * Pushes every progress step to the sticker menu; only state 3 also redraws the selected entity in
 * the photo view.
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
