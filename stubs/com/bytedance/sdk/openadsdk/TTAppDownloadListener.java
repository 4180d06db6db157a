// Stand-in for the Pangle (CSJ) ad SDK class of the same name, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long total, long current, String fileName, String appName);

    void onDownloadPaused(long total, long current, String fileName, String appName);

    void onDownloadFailed(long total, long current, String fileName, String appName);

    void onDownloadFinished(long total, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
