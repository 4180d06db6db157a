/*
 * Holds direct references to the home screen's views, so callers don't repeat findViewById
 * lookups. rootView and root are stored as separate LinearLayout fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the home screen's layout (activity_main).
 */
public final class ActivityMainBinding {
    public final LinearLayout rootView;
    public final LinearLayout root;
    public final FrameLayout flFra;
    public final ImageView ivSetting;
    public final TextView title;

    public ActivityMainBinding(LinearLayout rootView, LinearLayout root, FrameLayout flFra, ImageView ivSetting, TextView title) {
        this.rootView = rootView;
        this.root = root;
        this.flFra = flFra;
        this.ivSetting = ivSetting;
        this.title = title;
    }

    /**
     * Returns rootView, not the root field; this is the top view of the inflated layout.
     */
    public View getRoot() {
        return rootView;
    }
}
