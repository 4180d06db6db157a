// Stand-in for the Pangle (CSJ) ad SDK class of the same name, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** A splash "ad": a plain placeholder that closes when tapped or after SHOW_MILLIS. */
public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public static final long SHOW_MILLIS = 3000;

    private SplashAdListener listener;
    private boolean closed;

    /**
     * Shows a text placeholder instead of the SDK's rendered ad view.
     */
    public void showSplashView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告 (点击跳过)");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
            close(1);
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        handler.postDelayed(() -> close(3), SHOW_MILLIS);
    }

    private void close(int closeType) {
        if (!closed) {
            closed = true;
            if (listener != null) {
                listener.onSplashAdClose(this, closeType);
            }
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always 2 here; the SDK reports each ad's own interaction type.
     */
    public int getInteractionType() {
        return 2;
    }

    /**
     * Drops the listener, which the SDK sends download progress to.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
