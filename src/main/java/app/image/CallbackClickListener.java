/*
 * Click listener that casts its tag to PhotoEditFragment and asks it to delete the selected item;
 * with a null tag, clicks are ignored.
 */
package app.image;

import android.view.View;

import app.collage.ui.PhotoEditFragment;

public final class CallbackClickListener implements View.OnClickListener {
    public final DialogUtils.DialogTag callback;

    @Override
    public void onClick(View view) {
        PhotoEditFragment fragment;
        if (callback != null) {
            // Any tag that is not a PhotoEditFragment throws ClassCastException on click.
            fragment = (PhotoEditFragment) callback;
            fragment.deleteSelected();
        }
    }

    public CallbackClickListener(DialogUtils.DialogTag dialogTag) {
        this.callback = dialogTag;
    }
}
