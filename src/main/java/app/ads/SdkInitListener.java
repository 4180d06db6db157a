/*
 * Receives the SDK start result and forwards it to callback, dropping the code and message, only
 * when that field is non-null.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class SdkInitListener implements TTAdSdk.Callback {
    @Override
    public final void fail(int code, String msg) {
        SdkInitCallback sdkInitCallback = this.callback;
        if (sdkInitCallback != null) {
            sdkInitCallback.fail();
        }
    }

    @Override
    public final void success() {
        TTAdSdk.isSdkReady();
        SdkInitCallback sdkInitCallback = this.callback;
        if (sdkInitCallback != null) {
            sdkInitCallback.success();
        }
    }

    public final SdkInitCallback callback = null;
}
