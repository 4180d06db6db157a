/*
 * Bridges the sticker ActionMenu to PhotoEditFragment: it reads the fragment's stickerMenu and
 * calls deleteSelected, so that menu must exist before the first tap.
 */
package app.collage.ui;

import app.menu.ActionMenu;

/**
 * The sticker menu's listener: marks the tapped item and closes the menu; item 3 (delete) removes
 * the selected entity from the canvas and the editor state.
 */
public final class StickerMenuListener implements ActionMenu.OnItemSelectedListener {
    public final PhotoEditFragment fragment;

    @Override
    public final void onMenuItemSelected(int position, int itemId) {
        // The highlight is set before the menu is hidden, and the row views keep it, so the tapped
        // entry is still marked if the menu is shown again.
        fragment.stickerMenu.selectItem(position);
        fragment.stickerMenu.hide();
        // Any other id only moves the highlight and closes the menu.
        if(itemId == 3) {
            fragment.deleteSelected();
        }
    }

    public StickerMenuListener(PhotoEditFragment fragment) {
        this.fragment = fragment;
    }
}
