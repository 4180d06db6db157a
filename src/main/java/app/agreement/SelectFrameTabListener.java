/*
 * Reacts to a tab on the frame selection screen whose text is an image count, switching the frame
 * adapter to the layouts for that many images.
 */
package app.agreement;

import com.google.android.material.tabs.TabLayout;
import com.valsanor.splicingpicture.activity.SelectFrameActivity;

import java.util.Objects;

import app.layout.BaseLayout;
import photo.picker.ImageResourceAdapter;

public final class SelectFrameTabListener implements TabLayout.OnTabSelectedListener {
    public final SelectFrameActivity activity;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ImageResourceAdapter imageResourceAdapter = this.activity.frameAdapter;
        // The tab text must be a decimal number, or parseInt throws.
        int imageCount = Integer.parseInt(tab.getText().toString());
        Objects.requireNonNull(imageResourceAdapter);
        // A count of 0 or less leaves the adapter unchanged; for example, tab "3" allows 3 picks
        // and loads layoutIds[2].
        if (imageCount > 0) {
            imageResourceAdapter.maxSelectNum = imageCount;
            imageResourceAdapter.resourceIds = BaseLayout.layoutIds[imageCount - 1];
            imageResourceAdapter.notifyDataSetChanged();
        }
    }

    public SelectFrameTabListener(SelectFrameActivity activity) {
        this.activity = activity;
    }
}
