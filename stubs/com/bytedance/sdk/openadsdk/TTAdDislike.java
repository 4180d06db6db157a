// Stand-in for the Pangle (CSJ) ad SDK class of the same name, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

/**
 * Has no methods here, unlike the SDK's interface, which shows the dislike dialog.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
