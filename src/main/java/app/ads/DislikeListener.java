/*
 * Clears the shared holder's container when the user picks any dislike option, which removes the
 * shown express ad. Cancel and show events are ignored, and one instance is created for each
 * loaded ad.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        this.holder.container.removeAllViews();
    }

    @Override
    public final void onShow() {
    }

    public final ExpressAdHolder holder;

    public DislikeListener(ExpressAdHolder holder) {
        this.holder = holder;
    }
}
