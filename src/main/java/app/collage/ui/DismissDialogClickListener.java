/*
 * A dialog button listener that, on any click, dismisses a dialog built from the stored builder.
 */
package app.collage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public final AlertDialog.Builder builder;

    public DismissDialogClickListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This creates a new dialog from the builder and dismisses that dialog. The dialog and
        // which arguments are not read.
        builder.create().dismiss();
    }

}
