/*
 * Reports the splash as finished when the user closes it, and ignores clicks and shows.
 * SplashLoadListener attaches it to the ad once rendering succeeds.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    /**
     * Public and non-final, so it can be swapped or cleared after construction. A null value means
     * close events report nothing.
     */
    public SplashCompletionCallback callback;

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
        // Any close type reports the splash finished.
        SplashCompletionCallback splashCompletionCallback = this.callback;
        if (splashCompletionCallback != null) {
            splashCompletionCallback.onComplete();
        }
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
    }

    public SplashInteractionListener(Activity activity, SplashCompletionCallback splashCompletionCallback) {
        new WeakReference<>(activity);
        this.callback = splashCompletionCallback;
    }
}
