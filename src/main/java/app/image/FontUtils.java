/*
 * Static helpers for media: which file path of a picked LocalMedia to read, the built-in frame
 * templates, the fonts and typefaces from assets, the drawable id tables of the filter panel, and
 * the heap headroom. Nothing is cached: each call builds new lists. The tables are shared static
 * arrays, and borders, textures and overlays are the same arrays as their thumbnail tables, so
 * writing an entry in one changes both.
 */
package app.image;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.valsanor.splicingpicture.entity.FrameItem;

import com.luck.picture.lib.entity.LocalMedia;
import com.valsanor.splicingpicture.R;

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
        // A cut item with an empty cut path falls through to the sandbox copy.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getSandboxPath())) {
            return media.getSandboxPath();
        }
        // The real path is the last fallback and is returned without a check.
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
        // count is both the template number and its number of slots.
        for (int count = 1; count <= 3; count++) {
            FrameItem item = new FrameItem();
            item.name = "template_" + count;
            item.frameImage = "assets://template/" + item.name + ".png";
            item.thumbnail = "assets://template/" + item.name + "_create.png";
            for (int i = 0; i < count; i++) {
                PhotoItem slot = new PhotoItem();
                slot.index = i;
                // Every slot of a template shares the same mask file.
                slot.mask = "assets://template/" + item.name + "_mask.png";
                // 300 is the 340 px frame width minus two 20 px borders. For example, 3 slots give
                // 300/3 = 100, so x is 20, 120 and 220. 2 slots give x of 20 and 170. The division
                // is integer division, so any remainder is left at the right edge.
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
            // list returns the bare entry names of the fonts folder, so the loop rebuilds each
            // asset path.
            String[] names = context.getAssets().list("fonts");
            if (names != null) {
                for (String name : names) {
                    // For example, "handwrite.ttf" gives the name "handwrite" and the path
                    // "fonts/handwrite.ttf". A file name with no dot makes lastIndexOf return -1,
                    // and substring then throws, which this method does not catch.
                    fonts.add(new FontItem(name.substring(0, name.lastIndexOf('.')), "fonts/" + name));
                }
            }
        } catch (IOException e) {
            // list throws before anything is added, so an unreadable folder gives an empty list.
            e.printStackTrace();
        }
        return fonts;
    }

    /** The typeface of a FontItem path, or null when it cannot be opened. */
    public static Typeface getTypeface(Context context, String path) {
        try {
            // A missing or broken font throws a RuntimeException, which becomes null here, so
            // callers must check the result.
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- filter panel images

    /** Thumbnails of the filter panel's four strips; index 0 is "none". */
    public static int[] borderImages = {R.drawable.filter_none, R.drawable.border_1, R.drawable.border_2, R.drawable.border_3};
    /**
     * Each entry's index matches the strip position, so one selected index picks both the
     * thumbnail and the drawn image.
     */
    public static int[] textureImages = {R.drawable.filter_none, R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3};
    public static int[] overlayImages = {R.drawable.filter_none, R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3};
    /**
     * Index 0 is the shared no-filter thumbnail, so filter n is at index n, from 1 to 22.
     */
    public static int[] filterImages = {R.drawable.filter_none, R.drawable.filter_1, R.drawable.filter_2,
            R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6, R.drawable.filter_7,
            R.drawable.filter_8, R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12,
            R.drawable.filter_13, R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16, R.drawable.filter_17,
            R.drawable.filter_18, R.drawable.filter_19, R.drawable.filter_20, R.drawable.filter_21, R.drawable.filter_22};

    /** The images the renderer draws, by the same index (0 is never drawn). */
    public static int[] borders = borderImages;
    /**
     * This is the same array object as textureImages, not a copy.
     */
    public static int[] textures = textureImages;
    public static int[] overlays = overlayImages;

    /** Blend mode of each texture: 1 multiply, 2 overlay, otherwise screen. */
    public static int[] textureModes = {0, 1, 2, 3};

    /** Bytes the heap can still grow by. */
    public static long availableMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Used memory is total minus free, and the headroom is max minus used. For example, max
        // 256 MB, total 100 MB and free 20 MB give 256 − 80 = 176 MB.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
