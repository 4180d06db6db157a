/*
 * Shows one tab per photo count and a three-column grid of layout thumbnails. The grid starts on
 * BaseLayout.layoutIds[0] to match the first tab. Tab changes and thumbnail taps go to
 * SelectFrameTabListener and SelectFrameCallbackListener, which both receive this activity.
 */
package com.valsanor.splicingpicture.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;

import app.agreement.SelectFrameCallbackListener;
import app.agreement.SelectFrameTabListener;
import app.layout.BaseLayout;
import photo.picker.ImageResourceAdapter;

/**
 * Lists the polygon layouts by photo count: tab n shows the thumbnails BaseLayout.layoutIds[n-1]
 * and a tap on one picks n photos for EditImageActivity.
 */
public class SelectFrameActivity extends BaseActivity {

    public SelectFrameActivity self;

    /**
     * Tab position i stands for photo count i+1, so BaseLayout.layoutIds needs an entry for each
     * of the nine tabs.
     */
    public String[] countTabs = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    public RecyclerView frameList;
    public TabLayout tabLayout;
    public ImageResourceAdapter frameAdapter;

    @Override
    public final View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_select_frame, null, false);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        self = this;
        frameList = findViewById(R.id.select_frame_grid);
        tabLayout = findViewById(R.id.select_frame_tabs);

        ((TitleBackBar) binding.firstView).hideRight2();
        ((TitleBackBar) binding.firstView).setTitleText(getString(R.string.select_frame_label));

        // resourceIds is read by getItemCount, so it is set before the adapter is attached.
        frameAdapter = new ImageResourceAdapter(self);
        frameAdapter.resourceIds = BaseLayout.layoutIds[0];
        frameAdapter.listener = new SelectFrameCallbackListener(this);
        // Three thumbnails per row.
        frameList.setLayoutManager(new GridLayoutManager(self, 3));
        frameList.setAdapter(frameAdapter);

        // The tabs are added before the listener is registered, so the first tab's automatic
        // selection does not fire it.
        for (String title : countTabs) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new SelectFrameTabListener(this));
    }

    @Override
    public final void onBack() {
        finish();
    }
}
