/*
 * Builds the settings screen from the settings layout and wires up its rows. createContentView
 * looks up each required child view in order and throws if one is absent. The found views go into
 * a binding object. initData then shows the installed version name and attaches the row actions.
 * The clear-cache row deletes the app's external files folder. The privacy and terms rows open
 * WebActivity with the "url" and "title" extras that WebActivity reads on start.
 */
package com.valsanor.splicingpicture.activity;

import app.util.ViewFinder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;

import java.io.File;

import databinding.SettingBinding;

public class SettingActivity extends BaseActivity {

    public SettingActivity self;

    public SettingBinding settingBinding;

    @Override
    public final View createContentView() {
        // Views are checked in layout order. id always names the view currently being looked up,
        // so the final exception reports the first one missing.
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        int id = R.id.setting_general_label;
        // The two label views are only checked for presence. They are not kept in the binding.
        if (ViewFinder.findChildViewById(view, R.id.setting_general_label) != null) {
            id = R.id.setting_clear_cache;
            TextView clearCacheItem = ViewFinder.findChildViewById(view, R.id.setting_clear_cache);
            if (clearCacheItem != null) {
                id = R.id.setting_privacy;
                TextView privacyPolicyItem = ViewFinder.findChildViewById(view, R.id.setting_privacy);
                if (privacyPolicyItem != null) {
                    id = R.id.setting_about_label;
                    if (ViewFinder.findChildViewById(view, R.id.setting_about_label) != null) {
                        id = R.id.setting_terms;
                        TextView userAgreementItem = ViewFinder.findChildViewById(view, R.id.setting_terms);
                        if (userAgreementItem != null) {
                            id = R.id.setting_version;
                            TextView versionText = ViewFinder.findChildViewById(view, R.id.setting_version);
                            if (versionText != null) {
                                // The layout root must be a LinearLayout for this cast to succeed.
                                LinearLayout root = (LinearLayout) view;
                                settingBinding = new SettingBinding(root, clearCacheItem, privacyPolicyItem, userAgreementItem, versionText);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // For example, if the privacy row is missing, id is still setting_privacy when the chain
        // breaks. The message then names that resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.dark_status;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        self = this;
        ((TitleBackBar) binding.firstView).setTitleText("设置");
        ((TitleBackBar) binding.firstView).hideRight2();
        ((TitleBackBar) binding.firstView).setClickTitleBack(new TitleBackBar.BackClickListener() {
            @Override
            public final void onBack() {
                finish();
            }
        });

        TextView tv = settingBinding.versionText;
        String versionName;
        try {
           // The version name comes from this app's own package info, read with no extra flags.
           versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }catch (PackageManager.NameNotFoundException ne) {
            ne.printStackTrace();
            // If the package lookup throws NameNotFoundException, a fixed version string is shown
            // instead, so the text is never left unset by that failure.
            versionName = "1.0.1";
        }
        tv.setText(versionName);

        settingBinding.clearCacheItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole external files directory for this app is the cache root that gets
                // deleted.
                String rootDir = getExternalFilesDir(null).getPath();
                boolean isDone = ViewFinder.deleteDir(new File(rootDir));
                // The toast appears only when deleteDir reports success. A failed delete gives no
                // feedback.
                if (isDone) {
                    Toast.makeText(self, "已清理缓存", Toast.LENGTH_SHORT).show();
                }
            }
        });

        settingBinding.privacyPolicyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebActivity loads the "url" extra and uses "title" as its bar title.
                Intent i = new Intent(self, WebActivity.class);
                i.putExtra("url", "https://agreement.example/privacy.html");
                i.putExtra("title", "隐私政策");
                startActivity(i);
            }
        });

        settingBinding.userAgreementItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row follows the same pattern as the privacy row, with the terms page and
                // its title.
                Intent i = new Intent(self, WebActivity.class);
                i.putExtra("url", "https://agreement.example/terms.html");
                i.putExtra("title", "用户协议");
                startActivity(i);
            }
        });
    }

}
