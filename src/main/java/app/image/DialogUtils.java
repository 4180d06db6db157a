/*
 * Builds a dialog from a layout resource, using a translucent no-title theme, centered, full
 * width, with no dim behind it, and closable by touching outside.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

@SuppressLint("InflateParams")
public final class DialogUtils {
    public static Dialog createTranslucentDialog(Context context, int contentLayoutId) {
        // With a null parent, the layout root's own width and height params are dropped, so the
        // window params below decide the size.
        View contentView = LayoutInflater.from(context).inflate(contentLayoutId, null);

        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;  // 居中显示
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;  // 去除默认灰色遮罩
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度拉满
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度包裹内容
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);  // 设置窗口外可点击取消
        return dialog;
    }

    /**
     * DialogTag and DialogMarker are empty interfaces with no members.
     */
    public interface DialogTag {
    }

    public interface DialogMarker {
    }
}
