// Stand-in for the Pangle (CSJ) ad SDK class of the same name, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    /**
     * The SDK's enum also has LOAD.
     */
    PRELOAD
}
