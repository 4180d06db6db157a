/*
 * Runs when the user accepts the start dialog. It closes the dialog, records the app id and
 * channel through SPUtils, configures ViewFinder and starts the ad SDK. It then marks the first
 * launch as done, starts UMConfigure with the channel and loads the splash ad.
 */
package app.agreement;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;
import com.valsanor.splicingpicture.ProxyApplication;
import com.valsanor.splicingpicture.activity.StartActivity;

import app.ads.AdSdkInitializer;
import app.image.StoragePaths;
import app.util.ViewFinder;

public final class StartDialogClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String channelName = StoragePaths.getChannelName();
        ProxyApplication applicationContext = ProxyApplication.sharedInstance;
        SPUtils.getInstance().put("my_appid", "YOUR_APP_ID");
        SPUtils.getInstance().put("app_channel", channelName);
        // ViewFinder gets the application context, with debug off, before the ad SDK starts.
        ViewFinder.appContext = applicationContext;
        ViewFinder.debug = false;
        AdSdkInitializer.init(this.activity.self);
        SharedPreferences.Editor edit = this.activity.preferences.edit();
        edit.putBoolean("isFirst", false);
        // commit writes synchronously, so isFirst is stored as false before the analytics and
        // splash steps run.
        edit.commit();
        UMConfigure.init(this.activity.self, "YOUR_UMENG_APP_KEY", StoragePaths.getChannelName(), 1, "");
        this.activity.loadSplashAd();
    }

    public StartDialogClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
