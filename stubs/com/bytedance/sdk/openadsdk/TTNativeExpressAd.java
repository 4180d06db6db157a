// Stand-in for the Pangle (CSJ) ad SDK class of the same name, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner "ad": render gives a plain placeholder view whose close mark reports a dislike. */
public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(android.view.View view, int type);

        void onAdShow(android.view.View view, int type);

        void onRenderFail(android.view.View view, String msg, int code);

        void onRenderSuccess(android.view.View view, float width, float height);
    }

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void render() {
        if (listener == null || destroyed) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout view = new LinearLayout(context);
        view.setBackgroundColor(Color.rgb(187, 222, 251));
        view.setMinimumHeight((int) (height * density));
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        view.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setPadding(24, 0, 24, 0);
        close.setGravity(Gravity.CENTER);
        // Tapping the mark reports a dislike at once, with fixed reason 0 and no dialog; the SDK
        // instead shows a dialog where the user picks a reason.
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
        });
        view.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listener.onRenderSuccess(view, width, height);
        listener.onAdShow(view, 1);
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * Empty here, so a rotating banner never changes; the SDK uses this as the carousel interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public int getInteractionType() {
        return 2;
    }

    /**
     * Ignores the listener, since nothing is ever downloaded.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
