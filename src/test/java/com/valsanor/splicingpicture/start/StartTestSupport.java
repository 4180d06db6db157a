/*
 * Keeps the statics shared by tests in one JVM. backend() starts a single BackendStandIn on first
 * use and points app.api.baseUrl at its address. resetAdSdk() clears TTAdSdk's private config and
 * ready and both AdSdkInitializer flags, so the next ad start begins from nothing.
 */
package com.valsanor.splicingpicture.start;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.Field;

import app.ads.AdSdkInitializer;
import backend.BackendStandIn;

/**
 * Static state the tests share in one JVM: the ad SDK's started flag, and one backend stand-in
 * (ApiClient keeps the service it built first, so the base URL is set once).
 */
final class StartTestSupport {
    private static BackendStandIn backend;

    private StartTestSupport() {}

    static synchronized BackendStandIn backend() throws Exception {
        if (backend == null) {
            backend = new BackendStandIn(2, "2.0");
            System.setProperty("app.api.baseUrl", backend.start());
        }
        return backend;
    }

    static void resetAdSdk() throws Exception {
        for (String name : new String[]{"config", "ready"}) {
            Field f = TTAdSdk.class.getDeclaredField(name);
            f.setAccessible(true);
            // Static fields take a null target. ready gets Boolean.FALSE because a primitive
            // boolean field rejects null, and a null config makes the stub's start() fail until
            // init runs again.
            f.set(null, name.equals("ready") ? Boolean.FALSE : null);
        }
        AdSdkInitializer.initialized = false;
        AdSdkInitializer.started = false;
    }
}
