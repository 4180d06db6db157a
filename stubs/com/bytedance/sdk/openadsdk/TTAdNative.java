// Stand-in for the Pangle (CSJ) ad SDK class of the same name, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Answers on the main thread: a load fails (code 4000) until the SDK is started; a splash whose
 * express size is not positive fails to render.
 */
public final class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Ignores timeoutMillis and loads nothing over the network; the SDK fetches the ad and fails
     * it after that timeout.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        handler.post(() -> {
            if (!TTAdSdk.isSdkReady()) {
                listener.onSplashLoadFail(new CSJAdError(4000, "sdk not ready"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd();
            listener.onSplashLoadSuccess(ad);
            if (slot.expressWidth <= 0 || slot.expressHeight <= 0) {
                listener.onSplashRenderFail(ad, new CSJAdError(4001, "bad express size"));
            } else {
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (!TTAdSdk.isSdkReady()) {
                listener.onError(4000, "sdk not ready");
                return;
            }
            // Gives one ad whatever slot.adCount says; the SDK may return up to that many.
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight)));
        });
    }
}
