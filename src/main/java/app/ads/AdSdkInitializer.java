/*
 * Configures and starts the ad SDK at most once per process. Init builds the config with the
 * no-permission controller, then start runs with a listener. The static flags guard each step, so
 * repeated calls do nothing.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdSdkInitializer {
    public static boolean initialized;
    public static boolean started;

    public static void init(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_AD_APP_ID").useTextureView(true).allowShowNotify(true).debug(false).directDownloadNetworkType(4, 3).supportMultiProcess(false).customController(new NoPermissionController()).build());
            initialized = true;
        }
        if (initialized && !started) {
            TTAdSdk.start(new SdkInitListener());
            started = true;
        }
    }
}
