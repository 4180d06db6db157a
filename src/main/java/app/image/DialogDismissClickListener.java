/*
 * Click listener that closes the PhotoEditFragment's menu dialog if it is showing, without
 * checking whether the fragment's UI is attached; with a null tag, clicks do nothing.
 */
package app.image;

import android.view.View;

import app.collage.ui.PhotoEditFragment;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DialogUtils.DialogTag callback;

    public DialogDismissClickListener(DialogUtils.DialogTag dialogTag) {
        this.callback = dialogTag;
    }

    @Override
    public void onClick(View view) {
        PhotoEditFragment fragment;
        if (callback != null) {
            fragment = (PhotoEditFragment) callback;
            // menuDialog must be non-null once a tag is set, or the click throws
            // NullPointerException.
            if (fragment.menuDialog.isShowing()) {
                fragment.menuDialog.dismiss();
            }
        }
    }
}
