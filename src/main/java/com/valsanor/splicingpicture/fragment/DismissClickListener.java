/*
 * Dialog button listener that keeps an AlertDialog.Builder; on click it calls create() on that
 * builder and dismisses the dialog that call returns. It ignores the clicked dialog and the button
 * index.
 */
package com.valsanor.splicingpicture.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public DismissClickListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        builder.create().dismiss();
    }
}
