/*
 * Dialog button listener that, when given a marker, empties the shared editor state and then
 * resets and redraws the host's photo view.
 */
package app.image;

import android.content.DialogInterface;

import app.collage.ui.PickerHostCallback;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final DialogUtils.DialogMarker callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogUtils.DialogMarker dialogMarker = this.callback;
        if (dialogMarker != null) {
            // The marker must be a PickerHostCallback, or the cast throws. The singleton is
            // emptied before the view is reset and refreshed, in that order.
            PickerHostCallback pickerHostCallback = (PickerHostCallback) dialogMarker;
            EditorStateHolder.getInstance().clear();
            pickerHostCallback.host.photoView.reset();
            pickerHostCallback.host.photoView.refresh();
        }
    }

    public ConfirmDialogListener(DialogUtils.DialogMarker dialogMarker) {
        this.callback = dialogMarker;
    }
}
