/*
 * A picker result handler that passes only the first chosen item, as a file Uri and path, to the
 * fragment's onImageSelected.
 */
package app.collage.ui;

import android.net.Uri;

import app.image.FontUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public final class SingleImageResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final MediaResultFragment fragment;

    public SingleImageResultCallback(MediaResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null or empty list leaves onImageSelected uncalled, and any items after the first are
        // ignored.
        if (result != null && result.size() > 0) {
            String path = FontUtils.getMediaPath(result.get(0));
            Uri uri = Uri.fromFile(new File(path));
            fragment.onImageSelected(uri, path);
        }
    }

    @Override
    public void onCancel() {
    }


}
