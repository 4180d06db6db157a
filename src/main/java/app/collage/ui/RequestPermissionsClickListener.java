/*
 * A dialog button listener that requests the given permissions for a MediaResultFragment, using
 * the storage and camera permission string as the message.
 */
package app.collage.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.valsanor.splicingpicture.R;

import permission.PermissionRequester;

public final class RequestPermissionsClickListener implements DialogInterface.OnClickListener {

    public final MediaResultFragment fragment;
    public final String[] permissions;

    public  RequestPermissionsClickListener(MediaResultFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs fragment.context to be a FragmentActivity, which holds once onAttach has
        // stored it.
        PermissionRequester.requestPermissions((FragmentActivity) fragment.context, fragment.getString(R.string.permission_storage_camera),
                permissions);
    }
}
