package app.agreement;

import com.valsanor.splicingpicture.activity.BaseFrameActivity;

import app.menu.ActionMenu;

/**
 * Image entity menu handler. It records the index and closes the menu, and for action 2 it also
 * removes the selected entity.
 */
public final class BaseFrameEntityListener implements ActionMenu.ProgressCallback {
    public final BaseFrameActivity activity;

    @Override // app.menu.ActionMenu.ProgressCallback
    public final void onProgress(int index, int action) {
        this.activity.imageMenu.setSelectedIndex(index);
        this.activity.imageMenu.dismiss();
        if (action == 2) {
            BaseFrameActivity baseFrameActivity = this.activity;
            baseFrameActivity.entityView.removeEntity(baseFrameActivity.selectedEntity);
        }
    }

    public BaseFrameEntityListener(BaseFrameActivity baseFrameActivity) {
        this.activity = baseFrameActivity;
    }
}
