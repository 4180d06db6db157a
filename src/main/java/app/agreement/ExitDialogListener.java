/*
 * Click listener that dismisses the given dialog and then finishes the given StartActivity, so one
 * tap closes the dialog and ends that screen; both references are fixed at construction.
 */
package app.agreement;

import android.app.Dialog;
import android.view.View;

import com.valsanor.splicingpicture.activity.StartActivity;

public final class ExitDialogListener implements View.OnClickListener
{
    public final StartActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        activity.finish();
    }

    public ExitDialogListener(StartActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
}
