/*
 * Sets the frame screen's background from the media picker's result, using the first picked item's
 * file path. The path comes from FontUtils.getMediaPath. The old background bitmap is recycled,
 * and the new URI, path and sampled bitmap are stored on the activity. The container is then
 * redrawn with the new bitmap. Cancelling changes nothing.
 */
package app.agreement;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valsanor.splicingpicture.activity.AddFrameActivity;

import app.image.BitmapSampler;
import app.image.FontUtils;

import java.io.File;
import java.util.ArrayList;

public final class AddFrameBackgroundResultListener implements OnResultCallbackListener<LocalMedia> {
    public final AddFrameActivity activity;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        Uri[] uris = new Uri[result.size()];
        ArrayList paths = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            String path = FontUtils.getMediaPath(result.get(i));
            uris[i] = Uri.fromFile(new File(path));
            paths.add(path);
        }
        AddFrameActivity addFrameActivity = this.activity;
        // Only index 0 is read, so result must not be empty.
        Uri uri = uris[0];
        String path = (String) paths.get(0);
        // Runs before backgroundBitmap is replaced, while the old bitmap is still reachable.
        addFrameActivity.recycleBackgroundBitmap();
        addFrameActivity.backgroundUri = uri;
        addFrameActivity.backgroundPath = path;
        addFrameActivity.backgroundBitmap = BitmapSampler.decodeSampledChecked(path);
        addFrameActivity.containerLayout.setBackground(new BitmapDrawable(addFrameActivity.getResources(), addFrameActivity.backgroundBitmap));
    }

    public AddFrameBackgroundResultListener(AddFrameActivity activity) {
        this.activity = activity;
    }
}
