/*
 * Dialog button handler that builds an AlertDialog from the builder it was given and dismisses
 * that built instance whenever any button is clicked.
 */
package app.collage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DismissClickListener
        implements DialogInterface.OnClickListener {

    // 外部的构建器
    public final AlertDialog.Builder builder;

    public DismissClickListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = builder.create();

        // 关闭窗口
        alertDialog.dismiss();
    }
}
