package app.image;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.FontItem;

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

    /** The fonts shipped in assets/fonts, named after their files; path is the asset path. */
    public static List<FontItem> loadFonts(Context context) {
        List<FontItem> fonts = new ArrayList<>();
        try {
            String[] names = context.getAssets().list("fonts");
            if (names != null) {
                for (String name : names) {
                    fonts.add(new FontItem(name.substring(0, name.lastIndexOf('.')), "fonts/" + name));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    /** The typeface of a FontItem path, or null when it cannot be opened. */
    public static Typeface getTypeface(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- filter panel images
}
