/*
 * Click listener that closes the fragment's menu dialog only when the fragment reports its UI
 * attached and the dialog is showing; with a null tag, clicks do nothing.
 */
package app.image;

import android.view.View;

import app.collage.ui.PhotoEditFragment;

public final class CheckedDismissClickListener implements View.OnClickListener {
    public final DialogUtils.DialogTag callback;

    public CheckedDismissClickListener(DialogUtils.DialogTag dialogTag) {
        this.callback = dialogTag;
    }

    @Override
    public void onClick(View view) {
        PhotoEditFragment fragment;
        if (callback != null) {
            fragment = (PhotoEditFragment) callback;
            if (fragment.isUiAttached()) {
                fragment.isUiAttached();
                // The isShowing check avoids dismissing a dialog that is already closed;
                // menuDialog must be non-null here.
                if (fragment.menuDialog.isShowing()) {
                    fragment.menuDialog.dismiss();
                }
            }
        }
    }
}
