/*
 * Button click handler that builds a new AlertDialog from the stored builder and dismisses it at
 * once, whichever button was pressed.
 */
package app.agreement;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class CloseBuilderListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.builder.create().dismiss();
    }

    public CloseBuilderListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }
}
