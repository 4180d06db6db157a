package app.image;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.valsanor.splicingpicture.entity.FrameItem;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import model.PhotoItem;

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

    /**
     * The templates for 1..3 photos under assets/template/: "template_n.png" is the 340x400 frame
     * laid over the photos, "template_n_create.png" its preview, "template_n_mask.png" the mask of
     * each slot; the slots stand side by side inside the frame's 20 px border.
     */
    public static ArrayList<FrameItem> getTemplateItems() {
        ArrayList<FrameItem> items = new ArrayList<>();
        for (int count = 1; count <= 3; count++) {
            FrameItem item = new FrameItem();
            item.name = "template_" + count;
            item.frameImage = "assets://template/" + item.name + ".png";
            item.thumbnail = "assets://template/" + item.name + "_create.png";
            for (int i = 0; i < count; i++) {
                PhotoItem slot = new PhotoItem();
                slot.index = i;
                slot.mask = "assets://template/" + item.name + "_mask.png";
                slot.x = 20 + i * (300 / count);
                slot.y = 20;
                item.items.add(slot);
            }
            items.add(item);
        }
        return items;
    }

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
