/*
 * Application startup that stores itself in two static fields and pre-initializes the UMConfigure
 * analytics SDK. The formal SDK setup, the stored app id and channel, the ViewFinder globals and
 * the ad SDK run only when the stored isFirst flag is false.
 */
package com.valsanor.splicingpicture;

import android.app.Application;
import android.content.SharedPreferences;

import app.ads.AdSdkInitializer;
import app.image.StoragePaths;
import app.util.ViewFinder;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

public class ProxyApplication extends Application {
    public static ProxyApplication sharedInstance;
    public static ProxyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        sharedInstance = this;

        /**
         * Log switch
         */
        UMConfigure.setLogEnabled(false);
        /**
         * Pre-initialization
         */
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", StoragePaths.getChannelName());

        String firstRunKey = "isFirst";
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE);
        // The flag defaults to true, so on a new install the block below is skipped; this class
        // only reads the flag.
        Boolean isFirst = sharedPreferences.getBoolean(firstRunKey, true);
        if (!isFirst) {
            /**
             * Formal initialization
             */
            UMConfigure.init(sharedInstance, "YOUR_UMENG_APP_KEY", StoragePaths.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, "");


            String channelName = StoragePaths.getChannelName();
            // MainActivity reads my_appid back when it requests the update check.
            SPUtils.getInstance().put("my_appid", "1005");
            SPUtils.getInstance().put("app_channel", channelName);
            ViewFinder.appContext = this;
            ViewFinder.debug = false;
            AdSdkInitializer.init(this);
        }
    }
}
