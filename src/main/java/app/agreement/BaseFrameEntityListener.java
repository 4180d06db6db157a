package app.agreement;

import com.valsanor.splicingpicture.activity.BaseFrameActivity;

import app.menu.ActionMenu;

/**
 * Image entity menu handler. It records the index and closes the menu, and for action 3 (delete) it also
 * removes the selected entity.
 */
public final class BaseFrameEntityListener implements ActionMenu.OnItemSelectedListener {
    public final BaseFrameActivity activity;

    @Override // app.menu.ActionMenu.OnItemSelectedListener
    public final void onMenuItemSelected(int index, int action) {
        this.activity.imageMenu.selectItem(index);
        this.activity.imageMenu.hide();
        if (action == 3) {
            this.activity.stickerView.removeEntity(this.activity.selectedEntity);
        }
    }

    public BaseFrameEntityListener(BaseFrameActivity baseFrameActivity) {
        this.activity = baseFrameActivity;
    }
}
