package app.collage.ui;

import androidx.viewpager.widget.ViewPager;

import com.valsanor.splicingpicture.fragment.HomeFragment;

/**
 * Keeps the three tab backgrounds in step with the pager position; only b reacts.
 */
public final class HomeFragmentPageChangeListener implements ViewPager.j_2 {

    public final HomeFragment fragment;


    public HomeFragmentPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(int i) {
        // No implementation needed
    }

    @Override
    public void c(int i, float v) {
        // No implementation needed
    }

    @Override
    public void b(int i) {
        // Exactly one flag is true for positions 0 to 2; any other position leaves the backgrounds
        // as they are.
        switch (i) {
            case 0 -> fragment.updateTabBackgrounds(true, false, false);
            case 1 -> fragment.updateTabBackgrounds(false, true, false);
            case 2 -> fragment.updateTabBackgrounds(false, false, true);
        }
    }
}
