/*
 * A picker result handler that turns the chosen media into file paths and file Uris, then opens
 * ImageEditActivity on the first one. Each item's path comes from FontUtils.getMediaPath and is
 * wrapped as a file Uri. The editor gets that Uri and path as extras and is started with
 * startActivity, not for a result.
 */
package app.collage.ui;

import android.content.Intent;
import android.net.Uri;

import app.image.FontUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.fragment.HomeFragment;

import java.io.File;
import java.util.ArrayList;

public final class EditImageResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final HomeFragment fragment;

    public EditImageResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        Uri[] images = new Uri[result.size()];
        ArrayList<String> paths = new ArrayList<>();
        int[] orientations = new int[result.size()];
        for(int i = 0; i < result.size(); i++){
            String path = FontUtils.getMediaPath(result.get(i));
            images[i] = Uri.fromFile(new File(path));
            paths.add(path);
            orientations[i] = 0;
        }
        // The result list must hold at least one item. With an empty list, images[0] and
        // paths.get(0) would throw.
        Intent edit = new Intent(fragment.activity, ImageEditActivity.class);
        edit.putExtra("isEditingImage", false);
        edit.putExtra("imageUri", images[0]);
        edit.putExtra("editingImagePath", paths.get(0));
        fragment.startActivity(edit);
    }

    /**
     * Cancelling the picker does nothing.
     */
    @Override
    public void onCancel() {
    }
}
