package app.collage.ui;

import androidx.viewpager.widget.ViewPager;

import com.valsanor.splicingpicture.fragment.HomeFragment;

/**
 * Keeps the three tab backgrounds in step with the pager position; only onPageSelected reacts.
 */
public final class HomeFragmentPageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeFragment fragment;


    public HomeFragmentPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        // No implementation needed
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No implementation needed
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one flag is true for positions 0 to 2; any other position leaves the backgrounds
        // as they are.
        switch (position) {
            case 0 -> fragment.updateTabBackgrounds(true, false, false);
            case 1 -> fragment.updateTabBackgrounds(false, true, false);
            case 2 -> fragment.updateTabBackgrounds(false, false, true);
        }
    }
}
