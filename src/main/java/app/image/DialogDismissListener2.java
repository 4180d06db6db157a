package app.image;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler whose only effect is dismissing the dialog it was given.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
