/*
 * Places the rendered express ad into the holder's container. Clicks, shows and render failures
 * leave the container unchanged.
 */
package app.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ExpressAdRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    @Override
    public final void onAdClicked(View view, int type) {
    }

    @Override
    public final void onAdShow(View view, int type) {
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        System.currentTimeMillis();
        long unused = this.holder.loadTime;
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        System.currentTimeMillis();
        long unused = this.holder.loadTime;
        // Clearing first keeps a single ad view in the container, so a rotated ad replaces the old
        // one instead of stacking beside it.
        this.holder.container.removeAllViews();
        this.holder.container.addView(view);
    }

    public final ExpressAdHolder holder;

    public ExpressAdRenderListener(ExpressAdHolder holder) {
        this.holder = holder;
    }
}
