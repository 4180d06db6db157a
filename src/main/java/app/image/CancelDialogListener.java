/*
 * Dialog button listener that cancels the dialog it was clicked in, whichever button it is
 * attached to.
 */
package app.image;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final DialogUtils.DialogMarker callback;

    public CancelDialogListener(DialogUtils.DialogMarker dialogMarker) {
        this.callback = dialogMarker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // cancel() runs the dialog's cancel listener and then dismisses it, unlike a plain
        // dismiss().
        dialogInterface.cancel();
    }
}
