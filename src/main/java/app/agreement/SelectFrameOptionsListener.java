package app.agreement;

import android.content.DialogInterface;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.SelectFrameActivity;

import permission.PermissionRequester;

/**
 * Every button requests the permissions in items with the text of string resource
 * permission_storage_camera. The clicked index is ignored.
 */
public final class SelectFrameOptionsListener implements DialogInterface.OnClickListener {
    public final SelectFrameActivity activity;
    public final String[] items;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionRequester.requestPermissions(this.activity.self, this.activity.getString(R.string.permission_storage_camera), this.items);
    }

    public SelectFrameOptionsListener(SelectFrameActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }
}
