// Stand-in for Umeng analytics' UMConfigure (com.umeng.umsdk:common): the served 9.8.9 class fails
// JVM verification under Robolectric. Records the calls and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean logEnabled;
    public static String preInitKey;
    public static String initKey;
    public static String channel;

    private UMConfigure() {}

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channelName) {
        preInitKey = appKey;
        channel = channelName;
    }

    /**
     * Only records key and channel; deviceType and pushSecret are ignored, and nothing starts or
     * is sent.
     */
    public static void init(Context context, String appKey, String channelName, int deviceType, String pushSecret) {
        initKey = appKey;
        channel = channelName;
    }
}
