/*
 * Handles the text entity's menu. It marks and hides the menu, deletes the selected entity for id
 * 3, and for id 1 fills PhotoEditFragment's shared TextStylePopup with the selected TextEntity's
 * text, color and font and shows it over the canvas container. The popup's confirm callback in
 * PhotoEditFragment then applies the changes.
 */
package app.collage.ui;

import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;
import com.valsanor.splicingpicture.multitouch.controller.TextEntity;

import app.ui.TextStylePopup;
import app.menu.ActionMenu;
import app.text.TextStyle;

public final class TextMenuListener implements ActionMenu.OnItemSelectedListener {
    public final PhotoEditFragment fragment;

    public TextMenuListener(PhotoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemSelected(int position, int itemId) {
        fragment.textEntityMenu.selectItem(position);
        fragment.textEntityMenu.hide();  // 关闭菜单
        if (itemId == 3) { // 删除操作
            fragment.deleteSelected();
        } else if (itemId == 1) { // 编辑文本操作
            ImageEntity selectedEntity = fragment.selectedEntity;
            // Nothing happens if the selection is not a TextEntity or has no textStyle.
            if (selectedEntity instanceof TextEntity) {
                // 获取文本实体的样式
                TextStyle textStyle = ((TextEntity) selectedEntity).textStyle;
                if (textStyle != null) {
                    TextStylePopup popup = fragment.textInputPopup;
                    popup.inputText.setText(textStyle.text);
                    popup.textColor = textStyle.color;
                    // Only the text, color and font are preset here; the size keeps whatever value
                    // the popup held before.
                    popup.fontName = textStyle.fontName;
                    // 显示文本编辑弹窗，并传入原有的文本样式
                    fragment.textInputPopup.showWithBold(fragment.layoutBinding.canvasContainer, Boolean.TRUE);
                }
            }
        }
    }
}
