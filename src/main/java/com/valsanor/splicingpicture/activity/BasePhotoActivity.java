/*
 * Routes results from image pick, multi-pick and edit screens to empty hooks that subclasses
 * override. onActivityResult ignores anything but RESULT_OK, then picks the hook by request code,
 * turning a multi-pick path list into file Uris first. mCapturedImageUri is written to the
 * saved-state bundle and read back in initData, so it survives the activity being recreated.
 */
package com.valsanor.splicingpicture.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

import com.valsanor.splicingpicture.R;

import java.io.File;
import java.util.List;

public abstract class BasePhotoActivity extends BaseActivity {
    /**
     * Only saved and restored in this class; nothing here assigns it otherwise.
     */
    public Uri mCapturedImageUri;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bundle is null on first launch, so the Uri stays null then.
        if (savedInstanceState != null) {
            //取出保存的Uri
            mCapturedImageUri = savedInstanceState.getParcelable("mCapturedImageUri");
        }
        AnimationUtils.loadAnimation(this, R.anim.anim_fade_down_in);
    }

    /**
     * 选择图片回调
     *
     * @param imageUri 图片Uri
     */
    public void onImageSelected(Uri imageUri) {
    }

    /**
     * 多选图片回调
     *
     * @param imageUris   图片Uri
     * @param imagePaths  图片路径
     */
    public void onImagesSelected(final Uri[] imageUris, List<String> imagePaths) {
    }

    /**
     * 图片编辑回调
     *
     * @param imageUri  编辑后的图片Uri
     * @param imagePath 编辑后的图片路径
     */
    public void onImageEdited(Uri imageUri, String imagePath) {
    }


    /**
     * 处理图片选择和编辑的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            /* 当操作图片的时候用户选择“取消”不执行回调 */
            switch (requestCode) {
                // 编辑
                case 9940:
                    // The Uri comes from the intent data and the path from "editedImage"; both
                    // reach onImageEdited as read.
                    final Uri imageUri = data.getData();
                    String image = data.getStringExtra("editedImage");
                    onImageEdited(imageUri, image);
                    break;
                // 多图
                case 9960:
                    List<String> value = data.getStringArrayListExtra("selectedImages");
                    // A null or empty list skips the callback. Each path becomes a file Uri at the
                    // same index, so two paths give a two-element array where imageUris[i] matches
                    // value.get(i).
                    if (value != null && value.size() > 0) {
                        Uri[] imageUris = new Uri[value.size()];
                        for (int i = 0; i < imageUris.length; i++) {
                            File file = new File(value.get(i));
                            imageUris[i] = Uri.fromFile(file);
                        }
                        onImagesSelected(imageUris, value);
                    }
                    break;
                // Calls the hook only when both the intent and its data exist; 9990 passes
                // data.getData() straight through.
                case 9980:
                    if (null != data && null != data.getData()) {
                        onImageSelected(data.getData());
                    }
                    break;
                case 9990:
                    onImageSelected(data.getData());
                    break;

            }

        }
    }

    /**
     * 保存状态时保存拍照图片的Uri
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存Uri
        outState.putParcelable("mCapturedImageUri", mCapturedImageUri);

    }
}
