package app.agreement;

import android.content.DialogInterface;

import com.valsanor.splicingpicture.activity.SelectFrameActivity;

import permission.PermissionRequester;

/**
 * Every button requests the permissions in items with the text of string resource 2131820859. The
 * clicked index is ignored.
 */
public final class SelectFrameOptionsListener implements DialogInterface.OnClickListener {
    public final SelectFrameActivity activity;
    public final String[] items;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SelectFrameActivity selectFrameActivity = this.activity;
        PermissionRequester.requestPermissions(selectFrameActivity.self, selectFrameActivity.getString(2131820859), this.items);
    }

    public SelectFrameOptionsListener(SelectFrameActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }
}
