/*
 * Dialog button listener whose onClick does nothing, for buttons that need no action of their own.
 */
package com.valsanor.splicingpicture.customView;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
