/*
 * Dialog button listener that ignores every click and leaves all state unchanged.
 */
package com.valsanor.splicingpicture.activity;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
