/*
 * Builds the home screen: createContentView inflates the layout and wraps its container, settings
 * icon and title in a binding, and initData later relies on that binding being set. initData runs
 * an update check at most once per calendar day, otherwise reusing the update info cached in
 * preferences. It also puts the home fragment into the container, opens or refreshes the shared
 * database, and clears editor state on a fresh launch. Results from child activities are passed
 * back to this activity's caller.
 */
package com.valsanor.splicingpicture;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.api.ApiClient;
import app.api.AppApi;
import app.database.DatabaseManager;
import app.database.DatabaseOpenHelper;
import app.databinding.ActivityMainBinding;
import app.image.EditorStateHolder;
import app.observer.UpdateObserver;
import app.update.UpdateCallback;
import app.util.ViewFinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solvalor.base.api.response.UpdateInfo;
import com.valsanor.splicingpicture.activity.BaseActivity;
import com.valsanor.splicingpicture.activity.SettingActivity;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.fragment.HomeFragment;

import java.util.Calendar;

/**
 * Main activity
 * Home screen
 */
public class MainActivity extends BaseActivity {

    /**
     * Assigned only in createContentView, so initData must run after it.
     */
    public ActivityMainBinding mainBinding;

    public MainActivity() {
        new Handler();
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        LinearLayout root = (LinearLayout) view;
        // id always holds the view being looked up, so if one is missing the exception names that
        // view; e.g. if the container exists but iv_setting does not, id is iv_setting.
        int id = R.id.fl_fra;
        FrameLayout container = ViewFinder.findChildViewById(view, R.id.fl_fra);
        if (container != null) {
            id = R.id.iv_setting;
            ImageView settingView = ViewFinder.findChildViewById(view, R.id.iv_setting);
            if (settingView != null) {
                id = R.id.tv_main_title;
                TextView titleView = ViewFinder.findChildViewById(view, R.id.tv_main_title);
                if (titleView != null) {
                    // The inflated LinearLayout is passed twice: once as the binding root and once
                    // as itself.
                    mainBinding = new ActivityMainBinding(root, root, container, settingView, titleView);
                    return mainBinding.getRoot();
                }
            }
        }
        // Reached only when one of the three required views is absent from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        UpdateCallback callback = new UpdateCallback(this);
        long lastCheckTime = SPUtils.getInstance().getLong("check_u_time", 0L);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight of the current day in local time; the check below treats a lastCheckTime in
        // [todayStart, todayStart + 24 h) as today, and the default 0 always falls outside it.
        long todayStart = calendar.getTimeInMillis();
        // Already checked today: reuse the cached update info instead of asking the server
        if (lastCheckTime >= todayStart && lastCheckTime < todayStart + 86400000L) {
            String cachedInfo = SPUtils.getInstance().getString("check_update_info");
            if (!(cachedInfo == null || cachedInfo.length() == 0)) {
                // The callback runs on both branches, with null when nothing was cached, so the
                // update flow behaves as if a response had arrived.
                callback.onSuccess(GsonUtils.fromJson(cachedInfo, UpdateInfo.class));
            } else {
                callback.onSuccess(null);
            }
        } else {
            ApiClient client = ApiClient.INSTANCE;
            AppApi api = (AppApi) client.getApi();
            String appId = SPUtils.getInstance().getString("my_appid");
            // The app id stored by ProxyApplication, the version code as text and the version name
            // are sent, and UpdateObserver passes the response to the same callback.
            client.request(api.checkUpdate(appId, String.valueOf(ViewFinder.getVersionCode()), ViewFinder.getVersionName()), new UpdateObserver(callback));
        }

        // The shared title bar from the base binding is reused here with its right-hand control
        // hidden.
        TitleBackBar titleBar = (TitleBackBar) binding.firstView;
        titleBar.setRightVisible(false);

        mainBinding.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        HomeFragment homeFragment = new HomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment fl_fra already holds instead of stacking a second
        // one.
        transaction.replace(R.id.fl_fra, homeFragment);
        transaction.commit();

        // Open a writable database if none is open yet
        if (!DatabaseManager.getInstance(this).isOpen()) {
            DatabaseManager manager = DatabaseManager.getInstance(this);
            // The database field is assigned while holding the manager's lock.
            synchronized (manager) {
                manager.database = new DatabaseOpenHelper(manager.context).getWritableDatabase();
            }
        } else {
            // If the database is already open, it is refreshed instead of reopened.
            DatabaseManager.getInstance(this).refresh();
        }
        // A saved state means the activity is being recreated, so the editor state is kept; only a
        // fresh start clears it.
        if (savedInstanceState == null) {
            EditorStateHolder.getInstance().clear();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result code a child activity returns becomes this activity's own result.
        setResult(resultCode);
    }

    @Override
    public final int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.ys_bg;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
