/*
 * Cancel listener that holds a dialog tag, but its onCancel has no body, so cancelling a dialog it
 * is set on runs nothing extra.
 */
package app.image;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogUtils.DialogTag callback;

    public DialogCancelListener(DialogUtils.DialogTag dialogTag) {
        this.callback = dialogTag;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
