package app.agreement;

import android.content.DialogInterface;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.AddFrameActivity;

import permission.PermissionRequester;

/**
 * Every button requests the permissions in items with the text of string resource
 * permission_storage_camera. The clicked index is ignored.
 */
public final class AddFrameOptionsListener implements DialogInterface.OnClickListener {
    public final AddFrameActivity activity;
    public final String[] items;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionRequester.requestPermissions(this.activity.activity, this.activity.getString(R.string.permission_storage_camera), this.items);
    }

    public AddFrameOptionsListener(AddFrameActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }
}
