/*
 * A picker result handler that converts every chosen item to a file path and a file Uri and hands
 * both to the fragment's onImagesSelected.
 */
package app.collage.ui;

import android.net.Uri;

import app.image.FontUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public final class ImagePickerResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final MediaResultFragment fragment;

    public ImagePickerResultCallback(MediaResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        // A null or empty list is ignored, so onImagesSelected is never called with empty arrays.
        if (list != null && list.size() > 0) {
            Uri[] uris = new Uri[list.size()];
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String path = FontUtils.getMediaPath(list.get(i));
                uris[i] = Uri.fromFile(new File(path));
                paths.add(path);
            }
            // uris and paths share one order: uris[i] is the file Uri of paths.get(i).
            fragment.onImagesSelected(uris, paths);
        }
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
