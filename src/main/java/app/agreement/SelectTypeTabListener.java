/*
 * Rebuilds the template list when a slot-count tab is chosen on the type selection screen. The tab
 * text sets both selectedTab and frameSizeFilter. filteredItems is then refilled from allItems,
 * and the adapter's preview paths are replaced to match it one for one. A grid position is
 * therefore also an index into filteredItems.
 */
package app.agreement;

import com.google.android.material.tabs.TabLayout;
import com.valsanor.splicingpicture.activity.SelectTypeActivity;
import com.valsanor.splicingpicture.entity.FrameItem;

import java.util.ArrayList;
import java.util.Iterator;

import photo.picker.ImagePathAdapter;

public final class SelectTypeTabListener implements TabLayout.OnTabSelectedListener {
    public final SelectTypeActivity activity;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab text must parse as an integer; otherwise parseInt throws before anything is
        // cleared.
        this.activity.selectedTab = Integer.parseInt(tab.getText().toString());
        this.activity.filteredItems.clear();
        this.activity.frameSizeFilter = Integer.parseInt(tab.getText().toString());
        ArrayList previewPaths = new ArrayList();
        SelectTypeActivity selectTypeActivity = this.activity;
        // A positive count keeps only items with that many slots; a negative count falls through
        // to the else branch and keeps all.
        if (selectTypeActivity.frameSizeFilter > 0) {
            Iterator<FrameItem> it = selectTypeActivity.allItems.iterator();
            while (it.hasNext()) {
                FrameItem next = it.next();
                if (next.items.size() == this.activity.frameSizeFilter) {
                    this.activity.filteredItems.add(next);
                    if (this.activity.selectFrame) {
                        previewPaths.add("file:///android_asset/frame/" + next.name);
                    } else {
                        previewPaths.add("file:///android_asset/template/" + next.name + "_create.png");
                    }
                }
            }
        } else {
            // A count of 0 keeps every item in filteredItems, each with its preview.
            selectTypeActivity.filteredItems.addAll(selectTypeActivity.allItems);
            for (FrameItem next : selectTypeActivity.allItems) {
                previewPaths.add(selectTypeActivity.selectFrame ? "file:///android_asset/frame/" + next.name
                        : "file:///android_asset/template/" + next.name + "_create.png");
            }
        }
        ImagePathAdapter imagePathAdapter = this.activity.frameAdapter;
        imagePathAdapter.paths.clear();
        imagePathAdapter.paths.addAll(previewPaths);
        imagePathAdapter.notifyDataSetChanged();
    }

    public SelectTypeTabListener(SelectTypeActivity activity) {
        this.activity = activity;
    }
}
