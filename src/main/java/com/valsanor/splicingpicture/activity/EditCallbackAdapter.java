/*
 * Holds the edit activity as the preview fragment's host callback and overrides no methods itself.
 */
package com.valsanor.splicingpicture.activity;

import app.collage.ui.PreviewFragment;

public final class EditCallbackAdapter implements PreviewFragment.HostActivityCallback {
    public final EditImageActivity activity;

    public EditCallbackAdapter(EditImageActivity activity) {
        this.activity = activity;
    }


}
