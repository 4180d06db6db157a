/*
 * Hosts a StickerFragment in the container view and passes the intent's packageType string to it
 * through fragment arguments. The title bar hides its second right-hand action, and back handling
 * depends on which fragment occupies the container.
 */
package com.valsanor.splicingpicture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;

import app.util.ViewFinder;

import app.collage.ui.StickerFragment;

public class AddStickActivity extends BaseActivity {

    /**
     * This default is replaced in initData by the intent extra, which is null when the extra is
     * absent.
     */
    public String packageType = "background";

    @Override
    public final int getStatusBarColor() {
        return R.color.dark_status;
    }
    //初始化布局
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_add_stick, null, false);
        // The container must exist, because initData places the fragment into it by id.
        if (ViewFinder.findChildViewById(view, R.id.container) == null) {
            String resourceName = view.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (RelativeLayout) view;
    }
    //初始化数据
    @Override
    public final void initData(Bundle savedInstanceState) {
        ((TitleBackBar) binding.firstView).hideRight2();
        packageType = getIntent().getStringExtra("packageType");
        StickerFragment stickerFragment = new StickerFragment();
        Bundle bundle = new Bundle();
        // The fragment reads packageType from its arguments rather than from the activity.
        bundle.putString("packageType", packageType);
        stickerFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, stickerFragment);
        transaction.commit();
    }
    //关闭当前页面
    @Override
    public final void onBack() {
        finish();
    }
    //按back键调用的
    @Override
    public final void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // When the StickerFragment is showing, back behaves normally. Otherwise this pops the
        // framework fragment manager, not the support one that added the StickerFragment.
        if (fragment != null && fragment instanceof StickerFragment) {
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
