/*
 * Tracks whether an express ad's app download is in progress, and ignores every other event except
 * idle.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public final class DownloadStateListener implements TTAppDownloadListener {
    public boolean downloadStarted = false;

    @Override
    public final void onDownloadActive(long total, long current, String fileName, String appName) {
        // Set on the first progress report and cleared only by onIdle, so a new download after an
        // idle state flips it again.
        if (!this.downloadStarted) {
            this.downloadStarted = true;
        }
    }

    @Override
    public final void onDownloadFailed(long total, long current, String fileName, String appName) {
    }

    @Override
    public final void onDownloadFinished(long total, String fileName, String appName) {
    }

    @Override
    public final void onDownloadPaused(long total, long current, String fileName, String appName) {
    }

    @Override
    public final void onIdle() {
        this.downloadStarted = false;
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
    }
}
