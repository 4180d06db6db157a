/*
 * Builds a template picker screen that lists either frames or templates in a three-column grid,
 * depending on an intent flag. initData reads the flag and fills a row of count tabs. It then
 * loads every item and keeps only those whose element count matches the current size filter. Each
 * kept item becomes an asset image path for the grid adapter. The tab listener and the adapter's
 * selection listener both receive this activity, so they can reach its shared fields such as the
 * item lists, filter and adapter.
 */
package com.valsanor.splicingpicture.activity;

import android.os.Bundle;
import android.view.View;

import databinding.ScreenBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.agreement.SelectTypeCallbackListener;
import app.agreement.SelectTypeTabListener;
import app.image.FontUtils;

import com.google.android.material.tabs.TabLayout;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.entity.FrameItem;

import java.util.ArrayList;

import data.FrameRepository;

import photo.picker.ImagePathAdapter;

public class SelectTypeActivity  extends BaseActivity {

    public SelectTypeActivity self;

    public   ScreenBinding selectTypeBinding;

    /**
     * Frame mode offers counts 1 to 10 and template mode offers 1 to 3. These are the display
     * texts of the tabs built in initData.
     */
    public String[] frameCountTabs = new String[]{"1","2","3","4","5","6","7","8","9","10"};
    public String[] templateCountTabs = new String[]{"1","2","3"};

    public RecyclerView frameList;
    public TabLayout tabLayout;
    public int selectedTab = 1;
    public ArrayList<FrameItem> filteredItems = new ArrayList<>();
    public ArrayList<FrameItem> allItems = new ArrayList<>();
    /**
     * Starts at 1, so the first grid shows only items with exactly one entry in items. A value of
     * zero or less would show every item unfiltered.
     */
    public int frameSizeFilter = 1;

    public Boolean selectFrame;
    public ImagePathAdapter frameAdapter;

    public int selectedTemplateIndex = 0;

    @Override
    public final View createContentView() {
        // initData reads selectTypeBinding, so it relies on this method having run first.
        selectTypeBinding = ScreenBinding.inflateSelectType(getLayoutInflater());
        return selectTypeBinding.getRoot();
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.dark_status;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        self=this;
        frameList=(RecyclerView) selectTypeBinding.firstView;
        tabLayout=(TabLayout) selectTypeBinding.secondView;

        ((TitleBackBar) binding.firstView).hideRight2();
        ((TitleBackBar) binding.firstView).setTitleText("选择模板");

        // When the extra is absent, the screen defaults to frame mode.
        selectFrame = getIntent().getBooleanExtra("select_frame",true);

        String[] tabTitles = selectFrame ? frameCountTabs : templateCountTabs;

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // The tag is the zero-based tab index and the text is the one-based count. For
            // example, the tab tagged 2 reads "3".
            tab.setTag(i);
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new SelectTypeTabListener(this));

        // This local unboxed copy of the flag is what the loading and path-building branches below
        // test.
        boolean selectFrame = this.selectFrame;
        // Clearing first means a repeated call replaces the list instead of appending duplicates.
        allItems.clear();
        if(!selectFrame) {
            allItems.addAll(FontUtils.getTemplateItems());
        }else {
            allItems.addAll(FrameRepository.getFrameItems(this));
        }

        // 按图片数量过滤初始数据
        filteredItems.clear();

        if (frameSizeFilter > 0) {
            for (FrameItem item : allItems) {
                // With frameSizeFilter 1, an item whose items list has 2 entries is skipped, and
                // one with 1 entry is kept.
                if (item.items.size() == frameSizeFilter) {
                    filteredItems.add(item);
                }
            }
        } else {
            filteredItems.addAll(allItems);
        }
        // The grid has three columns. The adapter is created after filtering, and its paths are
        // filled only when something matched.
        frameList.setLayoutManager(new GridLayoutManager(self, 3));

        frameAdapter = new ImagePathAdapter(self);

        // If no item matches, the adapter's paths are left as constructed rather than cleared.
        if(filteredItems.size()>0){
            ArrayList<String> paths=new ArrayList<>();
            for (FrameItem frameItem:filteredItems
                 ) {
                String frameName=frameItem.name;
                if (selectFrame) {
                    // In frame mode the stored item name is used as the asset file name directly
                    // under the frame folder.
                    paths.add("file:///android_asset/frame/"+frameName);
                }else {
                    // Template previews add a fixed "_create.png" suffix to the name under the
                    // template asset folder.
                    paths.add("file:///android_asset/template/"+frameName+"_create.png");
                }
            }
            // The old paths are replaced in place and the grid is told to redraw everything.
            frameAdapter.paths.clear();
            frameAdapter.paths.addAll(paths);
            frameAdapter.notifyDataSetChanged();
        }
        frameAdapter.listener = new SelectTypeCallbackListener(this);
        frameList.setAdapter(frameAdapter);

    }

    @Override
    public final void onBack() {
        finish();
    }
}
