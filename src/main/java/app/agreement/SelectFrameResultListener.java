/*
 * Forwards the images picked on the frame selection screen to EditImageActivity. For each item it
 * builds a file URI string from FontUtils.getMediaPath and keeps the picker's sandbox path. It
 * then starts the editor with both lists, the selectType given at construction, an orientation
 * array and false scrapbook and shape flags. Cancelling does nothing.
 */
package app.agreement;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valsanor.splicingpicture.activity.EditImageActivity;
import com.valsanor.splicingpicture.activity.SelectFrameActivity;

import app.image.FontUtils;

import java.io.File;
import java.util.ArrayList;

public final class SelectFrameResultListener implements OnResultCallbackListener<LocalMedia> {
    public final SelectFrameActivity activity;
    public final int selectType;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        Uri[] uris = new Uri[result.size()];
        ArrayList uriStrings = new ArrayList();
        ArrayList sandboxPaths = new ArrayList();
        // Nine entries, and the loop writes zero for each picked item, so every orientation passed
        // on is 0.
        int[] orientations = new int[9];
        for (int i = 0; i < result.size(); i++) {
            LocalMedia localMedia = result.get(i);
            String path = FontUtils.getMediaPath(localMedia);
            uris[i] = Uri.fromFile(new File(path));
            uriStrings.add(uris[i].toString());
            // The second list holds the picker's sandbox paths, index-aligned with the URI
            // strings.
            sandboxPaths.add(localMedia.getSandboxPath());
            orientations[i] = 0;
        }
        Intent intent = new Intent(this.activity.self, EditImageActivity.class);
        intent.putExtra("photo_uri_list", uriStrings);
        intent.putExtra("photo_path_list", sandboxPaths);
        intent.putExtra("selectType", this.selectType);
        intent.putExtra("photo_orientation_list", orientations);
        intent.putExtra("is_scrap_book", false);
        intent.putExtra("is_shape", false);
        this.activity.startActivity(intent);
    }

    public SelectFrameResultListener(SelectFrameActivity activity, int selectType) {
        this.activity = activity;
        this.selectType = selectType;
    }
}
