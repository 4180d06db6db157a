/*
 * Holds storage path constants under the app's external files directory, plus dp and sp to pixel
 * conversions and a reader for the channel metadata value.
 */
package app.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;
import com.valsanor.splicingpicture.ProxyApplication;

public final class StoragePaths {
    /**
     * Evaluated when the class loads, so ProxyApplication.instance must already be set and the
     * external files directory available before any member here is first used.
     */
    public static final String ROOT_DIR = ProxyApplication.instance.getExternalFilesDir("").toString();

    public static final String TEMP_DIR = ROOT_DIR + "/Temp";
    private static final String FILES_DIR = ROOT_DIR + "/files";
    public static final String FILTER_DIR = FILES_DIR + "/filter";
    public static final String CROP_DIR = FILES_DIR + "/crop";
    public static final String FRAME_DIR = FILES_DIR + "/frame";
    public static final String BACKGROUND_DIR = FILES_DIR + "/background";
    public static final String STICKER_DIR = FILES_DIR + "/sticker";
    private static final String EDITED_DIR = FILES_DIR + "/edited";
    private static final String EDITED_IMAGES_DIR = EDITED_DIR + "/images";
    private static final String EDITED_THUMBNAILS_DIR = EDITED_DIR + "/thumbnails";

    /**
     * Returns an unrounded float; for example, 10dp at density 2.0 gives 20px.
     */
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return dp * displayMetrics.density;
    }

    /**
     * Reads the app_channel manifest metadata value as a string. It returns "" if the package
     * lookup fails, and String.valueOf turns a missing key into "null".
     */
    public static String getChannelName() {
        PackageManager pm = Utils.getApp().getPackageManager();
        String pkg = Utils.getApp().getPackageName();
        String channel = "";
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Object value = info.metaData.get("app_channel");
            channel = String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;// 当前缩放因子
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 15sp at scale 1.5 gives 22.5 + 0.5, which is 23.
        return (int) (spValue * fontScale + 0.5f);
    }
}
