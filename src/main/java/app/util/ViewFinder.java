/*
 * Static helpers shared by the app: a null-tolerant child-view lookup, the installed version read
 * from the package manager, the clock, directory deletion, and one lazily made WeChat API handle.
 * When appContext is set it is the context for the package and WeChat calls; otherwise the utility
 * library's application is used.
 */
package app.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * The app's shared helpers: child-view lookup, the app config set at start, and small tools.
 */
public final class ViewFinder {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static Application appContext;

    public static boolean debug;

    private static IWXAPI wxApi;

    private ViewFinder() {}

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A null root gives null instead of throwing; the cast is unchecked, so a wrong T only
        // fails at the caller's assignment.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    private static PackageInfo packageInfo() {
        Application app = appContext != null ? appContext : Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package name, and the checked exception is rethrown
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static boolean deleteDir(File dir) {
        return FileUtils.delete(dir);
    }

    public static synchronized IWXAPI getWxApi() {
        // The method is synchronized around this null check, so concurrent first calls create and
        // register only one handle.
        if (wxApi == null) {
            Application app = appContext != null ? appContext : Utils.getApp();
            wxApi = WXAPIFactory.createWXAPI(app, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }
}
