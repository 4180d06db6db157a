/*
 * Click listener that dismisses its dialog, no matter which view was clicked.
 */
package app.image;

import android.app.Dialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
