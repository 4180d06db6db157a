/*
 * Holds the home screen's views, all passed in by the caller: an ad frame, the pick-image,
 * template, photo-free and frame buttons, three tab views, a ViewPager and polygonSelectView.
 * Nothing here wires listeners or pages; the fields only give the fragment direct access to each
 * view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Views of the home fragment's layout (fragment_home).
 */
public final class FragmentHomeBinding {
    public final LinearLayout root;
    public final FrameLayout adContainer;
    public final RelativeLayout pickImageButton;
    public final RelativeLayout templateButton;
    /**
     * The tabs are typed as plain View, so any kind of view can serve as one.
     */
    public final View tabOne;
    public final View tabTwo;
    public final View tabThree;
    public final RelativeLayout photoFreeButton;
    public final RelativeLayout frameButton;
    public final ViewPager viewPager;
    public final ImageView polygonSelectView;

    public FragmentHomeBinding(LinearLayout root, FrameLayout adContainer, RelativeLayout pickImageButton, RelativeLayout templateButton, View tabOne, View tabTwo, View tabThree, RelativeLayout photoFreeButton, RelativeLayout frameButton, ViewPager viewPager, ImageView polygonSelectView) {
        this.root = root;
        this.adContainer = adContainer;
        this.pickImageButton = pickImageButton;
        this.templateButton = templateButton;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.photoFreeButton = photoFreeButton;
        this.frameButton = frameButton;
        this.viewPager = viewPager;
        this.polygonSelectView = polygonSelectView;
    }
}
