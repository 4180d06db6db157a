/*
 * Tracks whether an app download from a splash ad has reported progress, and ignores every other
 * download event.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public final class DownloadActiveListener implements TTAppDownloadListener {
    public boolean downloadStarted = false;

    @Override
    public final void onDownloadActive(long total, long current, String fileName, String appName) {
        // Latches true on the first progress report, and nothing in this class resets it, so later
        // pauses, failures or finishes leave it set.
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
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
    }
}
