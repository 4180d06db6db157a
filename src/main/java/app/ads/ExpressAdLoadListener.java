/*
 * Handles the result of an express ad request for one holder. A failure empties the container,
 * while a non-empty result replaces the held ad, wires its listeners and starts rendering.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Objects;

public final class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    @Override
    public final void onError(int code, String message) {
        this.holder.container.removeAllViews();
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is ignored, so the current ad and loadTime are kept.
        if (!(ads == null || ads.size() == 0)) {
            // The previous ad is destroyed before it is replaced, so only one ad per holder stays
            // alive.
            if (this.holder.expressAd != null) {
                this.holder.expressAd.destroy();
            }
            this.holder.expressAd = ads.get(0);
            // Rotates the ad every 30000 ms, that is, every 30 seconds.
            this.holder.expressAd.setSlideIntervalTime(30000);
            TTNativeExpressAd expressAd = this.holder.expressAd;
            Objects.requireNonNull(this.holder);
            expressAd.setExpressInteractionListener(new ExpressAdRenderListener(this.holder));
            expressAd.setDislikeCallback(this.holder.activity, new DislikeListener(this.holder));
            // Only ads that report interaction type 4 get a download listener.
            if (expressAd.getInteractionType() == 4) {
                expressAd.setDownloadListener(new DownloadStateListener());
            }
            if (this.holder.expressAd != null) {
                this.holder.expressAd.render();
            }
            this.holder.loadTime = System.currentTimeMillis();
        }
    }

    public final ExpressAdHolder holder;

    public ExpressAdLoadListener(ExpressAdHolder holder) {
        this.holder = holder;
    }
}
