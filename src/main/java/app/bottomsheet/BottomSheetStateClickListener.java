package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h0.d_2;

/**
 * Moves the sheet to the state fixed at construction and always reports the action handled.
 */
public final class BottomSheetStateClickListener implements d_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    @Override
    public final boolean a(View v) {
        behavior.setState(state);
        return true;
    }

    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }
}
