/*
 * Button listener holding an AlertDialog.Builder; each click creates a dialog from that builder
 * and dismisses it. The permission prompt's negative button uses it.
 */
package com.valsanor.splicingpicture.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public CancelDialogListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.builder.create().dismiss();
    }
}
