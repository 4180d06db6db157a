/*
 * Puts the first image picked from the media picker into the frame slot selected on the frame
 * screen. Each item's path comes from FontUtils.getMediaPath, but only the first reaches the view,
 * through setImagePath. Cancelling does nothing.
 */
package app.agreement;

import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valsanor.splicingpicture.activity.AddFrameActivity;
import com.valsanor.splicingpicture.customView.FrameImageView;

import app.image.FontUtils;

import java.io.File;
import java.util.ArrayList;

public final class AddFrameImageResultListener implements OnResultCallbackListener<LocalMedia> {
    public final AddFrameActivity activity;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        Uri[] uris = new Uri[result.size()];
        ArrayList paths = new ArrayList();
        int i = 0;
        while (i < result.size()) {
            String path = FontUtils.getMediaPath(result.get(i));
            paths.add(path);
            uris[i] = Uri.fromFile(new File(path));
            i++;
        }
        // With no slot selected, the picked image is dropped and nothing changes.
        FrameImageView frameImageView = this.activity.selectedImageView;
        if (frameImageView != null) {
            frameImageView.setImagePath((String) paths.get(0));
        }
    }

    public AddFrameImageResultListener(AddFrameActivity activity) {
        this.activity = activity;
    }
}
