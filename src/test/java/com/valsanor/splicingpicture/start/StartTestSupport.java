package com.valsanor.splicingpicture.start;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.Field;

import app.ads.AdSdkInitializer;

/** Static state the tests share in one JVM: the ad SDK's started flag. */
final class StartTestSupport {
    private StartTestSupport() {}

    static void resetAdSdk() throws Exception {
        for (String name : new String[]{"config", "ready"}) {
            Field f = TTAdSdk.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("ready") ? Boolean.FALSE : null);
        }
        AdSdkInitializer.initialized = false;
        AdSdkInitializer.started = false;
    }
}
