package app.image;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * The app's shared media helpers: paths of picked media, the template list, fonts, and the
 * filter panel's images.
 */
public final class FontUtils {
    private FontUtils() {}

    // ---- picked media paths

    /** The file the app can read: the crop output when cut, else the sandbox copy, else the real path. */
    public static String getMediaPath(LocalMedia media) {
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getSandboxPath())) {
            return media.getSandboxPath();
        }
        return media.getRealPath();
    }

    // ---- templates

    // ---- fonts

    // ---- filter panel images
}
