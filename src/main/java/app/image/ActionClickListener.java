/*
 * Click listener that, when given a tag, casts the tag to PhotoEditFragment and calls isUiAttached
 * on it; with a null tag, clicks do nothing.
 */
package app.image;

import android.view.View;

import app.collage.ui.PhotoEditFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final DialogUtils.DialogTag callback;

    public ActionClickListener(DialogUtils.DialogTag dialogTag) {
        this.callback = dialogTag;
    }

    @Override
    public void onClick(View view) {
        PhotoEditFragment fragment;
        if (callback != null) {
            // A tag of any other DialogTag type throws ClassCastException here.
            fragment = (PhotoEditFragment) callback;
            fragment.isUiAttached();
        }
    }
}
