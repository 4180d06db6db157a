/*
 * A dialog button listener that requests the given permissions through the PhotoEditFragment's
 * host activity.
 */
package app.collage.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionRequester;

public final class HostPermissionDialogListener implements DialogInterface.OnClickListener {

    public final PhotoEditFragment host;
    public final String[] permissions;

    public HostPermissionDialogListener(PhotoEditFragment host, String[] permissions) {
        this.host = host;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This casts host.context to FragmentActivity and passes an empty string as the message,
        // where the other permission listeners pass R.string.permission_storage_camera.
        PermissionRequester.requestPermissions((FragmentActivity) host.context, "", permissions);
    }
}
