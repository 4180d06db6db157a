/*
 * A dialog button listener that requests the given permissions through the HomeFragment's
 * activity, with the storage and camera permission string as the message.
 */
package app.collage.ui;

import android.content.DialogInterface;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.fragment.HomeFragment;

import permission.PermissionRequester;

public final class HomeFragmentPermissionDialogListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final String[] permissions;

    public HomeFragmentPermissionDialogListener(HomeFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // fragment.activity is passed as is, with no cast, unlike the listeners that work from a
        // context.
        PermissionRequester.requestPermissions(fragment.activity, fragment.getString(R.string.permission_storage_camera),
                permissions);
    }
}
