/*
 * Handles taps on the photo entity's pop-up menu. It marks the tapped row, hides the menu, and
 * then acts on the fragment's selected entity: id 3 deletes it, and id 1 opens the image editor
 * for it and waits for a result. Any other id only closes the menu.
 */
package app.collage.ui;

import android.content.Intent;

import com.valsanor.splicingpicture.activity.ImageEditActivity;

import app.menu.ActionMenu;

public final class EditMenuListener implements ActionMenu.OnItemSelectedListener {
    /**
     * Request code that PhotoEditFragment receives back when the editor finishes.
     */
    private static final int GET_IMAGE_FROM_CROP = 994;

    public final PhotoEditFragment fragment;

    public EditMenuListener(PhotoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemSelected(int position, int itemId) {
        fragment.photoMenu.selectItem(position);
        fragment.photoMenu.hide();
        // Ids 3 and 1 must match the ActionMenuItem ids that PhotoEditFragment.onCreate builds.
        if (itemId == 3) {
            fragment.deleteSelected();
        } else if (itemId == 1) {
            // 编辑图片操作
            Intent intent = new Intent(fragment.getContext(), ImageEditActivity.class);
            // selectedEntity is set by onEntityDoubleClick before this menu is shown, so here it
            // is non-null.
            intent.putExtra("imageUri", fragment.selectedEntity.imageUri);
            intent.putExtra("isEditingImage", true);
            // 传递编辑图片的路径
            intent.putExtra("editingImagePath", fragment.selectedEntity.imagePath);
            fragment.startActivityForResult(intent, GET_IMAGE_FROM_CROP);
        }
    }
}
