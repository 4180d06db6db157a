package app.collage.ui;

import app.menu.ActionMenu;

/**
 * Pushes every progress step to the sticker menu; only state 3 also redraws the selected entity in
 * the photo view.
 */
public final class PhotoEditProgressCallback implements ActionMenu.ProgressCallback {
    public final PhotoEditFragment fragment;

    @Override
    public final void onProgress(int progress, int state) {
        fragment.stickerMenu.setProgress(progress);
        fragment.stickerMenu.refresh();
        if(state == 3) {
            PhotoEditFragment editFragment = this.fragment;
            editFragment.photoView.updateEntity(editFragment.selectedEntity);
        }
    }

    public PhotoEditProgressCallback(PhotoEditFragment fragment) {
        this.fragment = fragment;
    }
}
