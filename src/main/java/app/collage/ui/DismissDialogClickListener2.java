package app.collage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dialog button handler that works only through the builder given at construction.
 */
public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public DismissDialogClickListener2(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.create().dismiss();
    }
}
