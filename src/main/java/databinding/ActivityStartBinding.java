/*
 * Holds the splash screen's views, all supplied by the caller: an outer layout, a frame for an ad,
 * an inner layout, a text and an animated image; rootView and root are two separate layouts.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the splash layout (activity_start).
 */
public final class ActivityStartBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adContainer;
    public final RelativeLayout root;
    public final TextView text;
    public final ImageView animImage;

    public ActivityStartBinding(RelativeLayout rootView, FrameLayout adContainer, RelativeLayout root, TextView text, ImageView animImage) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.root = root;
        this.text = text;
        this.animImage = animImage;
    }
}
