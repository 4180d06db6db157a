/*
 * Reacts to an update-check answer. When its version code is greater than the installed one and
 * the activity is still alive, it shows a dialog whose confirm button opens the download link
 * through an ACTION_VIEW intent.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import app.util.ViewFinder;

import com.solvalor.base.api.response.UpdateInfo;

/**
 * Tells the user when the update check reports a version newer than the installed one.
 */
public final class UpdateCallback {
    public final Activity activity;

    public UpdateCallback(Activity activity) {
        this.activity = activity;
    }

    /** A null info, or one not newer than the installed version, shows nothing. */
    public void onSuccess(UpdateInfo info) {
        // Equal version codes count as up to date; a finishing activity gets no dialog because it
        // is about to close.
        if (info == null || info.getVerCode() <= ViewFinder.getVersionCode() || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.getVerName())
                .setMessage(info.getContent())
                .setPositiveButton("更新", (dialog, which) -> {
                    // A missing or empty link makes the confirm button only close the dialog.
                    if (info.getUrl() != null && info.getUrl().length() > 0) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
