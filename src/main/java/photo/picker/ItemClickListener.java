/*
 * Click handler for one tool row in the picker. It fetches the clicked ToolItem at the holder's
 * current adapter position, casts the adapter's listener to PhotoEditFragment, and dispatches on
 * the item's title by comparing it with string resources. The branches open the text popup, start
 * the picture selector for up to nine images or for one, confirm deletion, show the progress
 * dialog, or start the sticker screen for a result. Branches that need permissions check them
 * first and otherwise show a dialog whose positive button asks for them. Nothing happens when the
 * adapter has no listener.
 */
package photo.picker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.valsanor.splicingpicture.activity.AddStickActivity;

import crop.ImageCropEngine;

import permission.PermissionRequester;

import model.ToolItem;

import app.collage.ui.DismissClickListener;
import app.collage.ui.DismissDialogClickListener;
import app.collage.ui.FragmentPermissionDialogListener;
import app.collage.ui.HostPermissionDialogListener;
import app.collage.ui.ImagePickerResultCallback;
import app.collage.ui.PhotoEditFragment;
import app.collage.ui.PickerHostCallback;
import app.collage.ui.RequestPermissionsClickListener;
import app.collage.ui.SandboxUriTransformEngine;
import app.collage.ui.SingleImageResultCallback;
import app.collage.ui.SingleImageTransformEngine;

import app.image.CancelDialogListener;
import app.image.ConfirmDialogListener;
import app.image.PictureImageEngine;

import com.valsanor.splicingpicture.R;

public final class ItemClickListener implements View.OnClickListener {
    public final PickerAdapter adapter;
    public final PickerAdapter.PickerViewHolder holder;

    @Override
    public void onClick(View v)
    {
        PickerAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            // The position is read at click time rather than bind time, so the item matches the
            // row's current place; a row without a position gives NO_POSITION (-1), and get then
            // throws.
            ToolItem item = (ToolItem) adapter.items.get(holder.getAdapterPosition());
            // The listener must be a PhotoEditFragment, or this cast throws ClassCastException.
            PhotoEditFragment fragment = (PhotoEditFragment) listener;
            // Titles are compared with resource strings in the current locale, and the first
            // matching branch wins.
            if (item.title.equals(fragment.context.getString(R.string.modelId6))) {
                if (fragment.textInputView != null)
                    fragment.textInputView.startAnimation(fragment.animation);
                fragment.textInputPopup.showWithBold((FrameLayout) fragment.layoutBinding.canvasContainer, false);
            }
            else if (item.title.equals(fragment.context.getString(R.string.modelId6_2))) {
                /* picking from the gallery needs storage and camera permissions */
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // Multi-select gallery: up to nine images, with the sandbox engine and results
                // passed to ImagePickerResultCallback for this fragment.
                if (PermissionRequester.hasPermissions(fragment.context, permissions)) {
                    PictureSelector.create(fragment.context)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(9)
                            .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                            .setSandboxFileEngine(new SandboxUriTransformEngine())
                            .setCropEngine(new ImageCropEngine())
                            .forResult(new ImagePickerResultCallback(fragment));
                } else {
                    // Without both permissions, a cancelable dialog asks: its positive button
                    // requests the same permission array, and its negative button dismisses.
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                    builder.setMessage(fragment.getString(R.string.permission_storage_camera))
                            .setCancelable(true)
                            .setPositiveButton("是", new RequestPermissionsClickListener(fragment, permissions))
                            .setNegativeButton("否", new DismissDialogClickListener(builder));
                    builder.create().show();
                }
            }
            else if (item.title.equals(fragment.context.getString(R.string.delete_item))) {
                // The delete confirmation needs the fragment's UI attached and an activity that is
                // not finishing; otherwise the click does nothing.
                if (fragment.isUiAttached() == true) {
                    Activity activity = fragment.getActivity();
                    PickerHostCallback callback = new PickerHostCallback(fragment);
                    if (activity != null && activity.isFinishing() == false) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Not cancelable, so only OK or Cancel closes it, and both route through
                        // the same PickerHostCallback.
                        builder.setTitle("删除照片")
                            .setMessage("是否要删除已拼的背景和所有照片?")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new ConfirmDialogListener(callback))
                            .setNegativeButton(android.R.string.cancel, new CancelDialogListener(callback));
                        builder.create().show();
                    }
                }
            }
            else if (item.title.equals(fragment.context.getString(R.string.modelId65))) {
                fragment.progressDialog.show();
            }
            else if (item.title.equals(fragment.context.getString(R.string.modelId60))) {
                if (fragment.isUiAttached() == true) {
                    fragment.isUiAttached();
                    // An open text popup is dismissed before the gallery opens.
                    if (fragment.textInputPopup.isShowing() == true) {
                        fragment.textInputPopup.dismiss();
                    }

                    /* picking from the gallery needs storage and camera permissions */
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (PermissionRequester.hasPermissions(fragment.context, permissions)) {
                        // Single-image variant with its own transform engine and result callback.
                        PictureSelector.create(fragment.context)
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(1)
                                .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                                .setSandboxFileEngine(new SingleImageTransformEngine())
                                .setCropEngine(new ImageCropEngine())
                                .forResult(new SingleImageResultCallback(fragment));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                        builder.setMessage(fragment.getString(R.string.permission_storage_camera))
                                .setCancelable(true)
                                .setPositiveButton("是", new FragmentPermissionDialogListener(fragment, permissions))
                                .setNegativeButton("否", new DismissDialogClickListener(builder));
                        builder.create().show();
                    }
                }
            }
            else if (item.title.equals(fragment.context.getString(R.string.modelId66))) {
                // Stickers need only the storage permission; the camera is not requested here.
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionRequester.hasPermissions(fragment.context, permissions)) {
                    Intent intent = new Intent(fragment.getActivity(), AddStickActivity.class);
                    intent.putExtra("packageType", "sticker");
                    // Request code 996 marks this launch when the result reaches the fragment's
                    // onActivityResult.
                    fragment.startActivityForResult(intent, 996);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                    builder.setMessage(fragment.getString(R.string.permission_storage))
                            .setCancelable(true)
                            .setPositiveButton("是", new HostPermissionDialogListener(fragment, permissions))
                            .setNegativeButton("否", new DismissClickListener(builder));
                    builder.create().show();
                }
            }
        }
    }

    public ItemClickListener(PickerAdapter adapter, PickerAdapter.PickerViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }
}
