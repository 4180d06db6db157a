/*
 * Handles the text entity's menu in the frame editor by marking the chosen item, closing the menu,
 * and then acting on the selected entity through the sticker view or the text popup.
 */
package app.agreement;

import com.valsanor.splicingpicture.activity.BaseFrameActivity;
import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;
import com.valsanor.splicingpicture.multitouch.controller.TextEntity;

import app.menu.ActionMenu;
import app.text.TextStyle;
import app.ui.TextStylePopup;

public final class BaseFrameTextEditListener implements ActionMenu.OnItemSelectedListener {
    public final BaseFrameActivity activity;

    @Override // app.menu.ActionMenu.OnItemSelectedListener
    public final void onMenuItemSelected(int index, int action) {
        // The menu is marked and hidden before the action, so it closes even when the action does
        // nothing.
        this.activity.textMenu.selectItem(index);
        this.activity.textMenu.hide();
        // Action 3 removes the selected entity and action 1 opens the text popup. Any other value
        // only closes the menu.
        if (action == 3) {
            this.activity.stickerView.removeEntity(this.activity.selectedEntity);
        } else if (action == 1) {
            ImageEntity imageEntity = this.activity.selectedEntity;
            // Only a TextEntity with a non-null style opens the popup; image entities and text
            // without a style are skipped.
            if (imageEntity instanceof TextEntity) {
                TextStyle textStyle = ((TextEntity) imageEntity).textStyle;
                if (textStyle != null) {
                    // Text, colour and font are copied into the popup before showWithBold runs, so
                    // they are in place from the entity's current style.
                    TextStylePopup textStylePopup = this.activity.textStylePopup;
                    textStylePopup.inputText.setText(textStyle.text);
                    textStylePopup.textColor = textStyle.color;
                    textStylePopup.fontName = textStyle.fontName;
                    this.activity.textStylePopup.showWithBold(this.activity.stickerView, Boolean.TRUE);
                }
            }
        }
    }

    public BaseFrameTextEditListener(BaseFrameActivity baseFrameActivity) {
        this.activity = baseFrameActivity;
    }
}
