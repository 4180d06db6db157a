/*
 * Drives a splash ad from load to display. On a successful render it shows the ad in the given
 * container and hands interaction events to the supplied listener, while every load or render
 * error ends the splash through the completion callback.
 */
package app.ads;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Load and render failures report the splash finished through the callback, when set.
 */
public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        error.getMsg();
        error.getCode();
        SplashCompletionCallback splashCompletionCallback = this.callback;
        if (splashCompletionCallback != null) {
            splashCompletionCallback.onComplete();
        }
    }

    /**
     * Nothing happens on load, because display waits for the render callback.
     */
    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        error.getMsg();
        error.getCode();
        SplashCompletionCallback splashCompletionCallback = this.callback;
        if (splashCompletionCallback != null) {
            splashCompletionCallback.onComplete();
        }
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        // A null ad is skipped without reporting completion, so the callback is not run.
        if (ad != null) {
            ad.showSplashView(this.container);
            // Attaching the listener passes close events on, which is how a shown splash later
            // reports completion.
            ad.setSplashAdListener(this.splashAdListener);
            if (ad.getInteractionType() == 4) {
                ad.setDownloadListener(new DownloadActiveListener());
            }
        }
    }

    public final CSJSplashAd.SplashAdListener splashAdListener;
    public final SplashCompletionCallback callback;
    public final ViewGroup container;

    public SplashLoadListener(SplashCompletionCallback callback, ViewGroup container, CSJSplashAd.SplashAdListener listener) {
        this.callback = callback;
        this.container = container;
        this.splashAdListener = listener;
    }
}
