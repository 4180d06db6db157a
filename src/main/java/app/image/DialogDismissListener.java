/*
 * Click listener bound to one dialog that dismisses it on every click; the tag is optional, and
 * the dialog is dismissed whether or not a tag was given.
 */
package app.image;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogUtils.DialogTag callback;

    public DialogDismissListener(Dialog dialog, DialogUtils.DialogTag dialogTag) {
        this.dialog = dialog;
        this.callback = dialogTag;
    }

    @Override
    public void onClick(View view) {
        // dismiss() closes the dialog without running its cancel listener.
        this.dialog.dismiss();
        DialogUtils.DialogTag dialogTag = this.callback;
        if (dialogTag != null) {
            Objects.requireNonNull(dialogTag);
        }
    }
}
