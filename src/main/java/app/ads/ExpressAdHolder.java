/*
 * Shared mutable state for one banner slot. The load, render and dislike listeners all read it,
 * and they replace its ad and change its container.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ExpressAdHolder {
    public Activity activity;
    public TTAdNative adLoader;
    public ViewGroup container;
    public TTNativeExpressAd expressAd;
    /**
     * Millisecond timestamp of the last successful load, which stays 0 until a load succeeds.
     */
    public long loadTime = 0;

    public ExpressAdHolder(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
}
