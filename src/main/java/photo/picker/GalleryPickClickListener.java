/*
 * Opens the image picker for the tapped row, or asks for permissions first. With write-storage and
 * camera permissions granted, it starts a PictureSelector gallery limited to images, with the
 * app's image, sandbox and crop engines. The result goes to SelectTypeResultListener together with
 * the row's position. Without the permissions it shows a dialog whose positive button passes the
 * same permission list to SelectTypeOptionsListener.
 */
package photo.picker;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.valsanor.splicingpicture.activity.SelectTypeActivity;
import com.valsanor.splicingpicture.fragment.SandboxPathEngine;

import app.agreement.CloseBuilderListener;
import app.agreement.SelectTypeCallbackListener;
import app.agreement.SelectTypeOptionsListener;
import app.agreement.SelectTypeResultListener;

import app.image.PictureImageEngine;

import crop.ImageCropEngine;
import permission.PermissionRequester;

import com.valsanor.splicingpicture.R;

public final class GalleryPickClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ImagePathAdapter.ImagePathListener callback = imagePathAdapter.listener;
        int position = holder.getAdapterPosition();
        // The adapter's listener must be a SelectTypeCallbackListener, or this cast throws.
        SelectTypeActivity activity = ((SelectTypeCallbackListener) callback).activity;
        // The activity's selectedTab value is used as the largest number of images that may be
        // picked.
        int maxSelectedCount = activity.selectedTab;
        String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        // Both permissions must be granted; if either is missing, the dialog is shown instead.
        if (PermissionRequester.hasPermissions(activity.self, storagePermissions)) {

            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectedCount)
                .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                .setSandboxFileEngine(new SandboxPathEngine())
                .setCropEngine(new ImageCropEngine())
                .forResult(new SelectTypeResultListener(activity, position));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
            builder.setMessage(activity.getString(R.string.permission_storage_camera))
                .setCancelable(true)
                .setPositiveButton("是", new SelectTypeOptionsListener(activity, storagePermissions))
                .setNegativeButton("否", new CloseBuilderListener(builder));

            builder.create().show();
        }
    }

    public GalleryPickClickListener(ImagePathAdapter adapter, ImagePathAdapter.ImagePathHolder holder) {
        this.imagePathAdapter = adapter;
        this.holder = holder;
    }

    public final ImagePathAdapter.ImagePathHolder holder;

    public final ImagePathAdapter imagePathAdapter;
}
