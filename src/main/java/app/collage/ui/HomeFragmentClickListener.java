/*
 * A click listener that opens the home fragment's image picker whenever the view is tapped.
 */
package app.collage.ui;

import android.view.View;

import com.valsanor.splicingpicture.fragment.HomeFragment;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeFragmentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openImagePicker();
    }
}
