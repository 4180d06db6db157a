/*
 * Opens the image picker for a frame row, or asks for permissions first. With write-storage and
 * camera permissions granted, it opens a PictureSelector gallery limited to images. The minimum
 * and maximum count are both maxSelectNum, so exactly that many must be chosen. The result and the
 * row's position go to SelectFrameResultListener. Otherwise a dialog explains the need, and its
 * positive button passes the permissions to SelectFrameOptionsListener.
 */
package photo.picker;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;

import app.agreement.CancelBuilderListener;
import app.agreement.SelectFrameCallbackListener;
import app.agreement.SelectFrameOptionsListener;
import app.agreement.SelectFrameResultListener;
import app.agreement.SelectFrameTransformEngine;

import app.image.PictureImageEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.valsanor.splicingpicture.activity.SelectFrameActivity;

import crop.ImageCropEngine;
import permission.PermissionRequester;

import com.valsanor.splicingpicture.R;

public final class PickImageClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ImageResourceAdapter.FramePickerListener callback = imageResourceAdapter.listener;
        int maxSelectNum = imageResourceAdapter.maxSelectNum;
        int position = holder.getAdapterPosition();
        // Throws ClassCastException unless the adapter's listener is a
        // SelectFrameCallbackListener.
        SelectFrameActivity activity = ((SelectFrameCallbackListener) callback).activity;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionRequester.hasPermissions(activity.self, permissions)) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(maxSelectNum)
                .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                .setSandboxFileEngine(new SelectFrameTransformEngine())
                .setCropEngine(new ImageCropEngine())
                .forResult(new SelectFrameResultListener(activity, position));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
            // The negative button dismisses through CancelBuilderListener; the dialog can also be
            // cancelled.
            builder.setMessage(activity.getString(R.string.permission_storage_camera)).setCancelable(true).setPositiveButton("是", new SelectFrameOptionsListener(activity, permissions)).setNegativeButton("否", new CancelBuilderListener(builder));
            builder.create().show();
        }
    }

    public PickImageClickListener(ImageResourceAdapter adapter, ImageResourceAdapter.ResourceImageHolder holder) {
        this.imageResourceAdapter = adapter;
        this.holder = holder;
    }

    public final ImageResourceAdapter.ResourceImageHolder holder;
    public final ImageResourceAdapter imageResourceAdapter;
}
