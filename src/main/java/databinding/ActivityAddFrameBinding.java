/*
 * Holds references to the add-frame screen's views. The caller hands in every view except the edit
 * panel, which the constructor looks up inside root itself, so root must already hold the inflated
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valsanor.splicingpicture.R;

/** The views of activity_add_frame that AddFrameActivity and its tab listener use. */
public final class ActivityAddFrameBinding {
    public final RelativeLayout root;
    public final TabLayout tabLayout;
    public final ImageView pickBackgroundView;
    public final ImageView pickColorView;
    public final RecyclerView colorRecyclerView;
    public final SeekBar cornerSeekBar;
    public final RelativeLayout containerLayout;
    public final SeekBar spaceSeekBar;
    public final LinearLayout controlPanel;
    public final View editPanel;

    public ActivityAddFrameBinding(RelativeLayout root, TabLayout tabLayout, ImageView pickBackgroundView, ImageView pickColorView,
                                   RecyclerView colorRecyclerView, SeekBar cornerSeekBar, RelativeLayout containerLayout,
                                   SeekBar spaceSeekBar, LinearLayout controlPanel) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pickBackgroundView = pickBackgroundView;
        this.pickColorView = pickColorView;
        this.colorRecyclerView = colorRecyclerView;
        this.cornerSeekBar = cornerSeekBar;
        this.containerLayout = containerLayout;
        this.spaceSeekBar = spaceSeekBar;
        this.controlPanel = controlPanel;
        // Looked up by id rather than passed in; findViewById returns null when the layout has no
        // edit_panel, and editPanel then stays null.
        this.editPanel = root.findViewById(R.id.edit_panel);
    }
}
