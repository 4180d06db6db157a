package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

import g0.a0_2;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean applyBottomInset;

    @Override
    public final a0_2 onApplyWindowInsets(View view, a0_2 insets, ViewUtils.RelativePadding initialPadding) {
        int bottomPadding;
        int leftPadding;
        BottomSheetBehavior bottomSheetBehavior = behavior;
        // The top inset is stored on every pass, whatever the padding flags say.
        bottomSheetBehavior.insetTop = insets.f();
        boolean isLayoutRtl = ViewUtils.isLayoutRtl(view);
        // When a flag is off, that side keeps the view's current padding.
        int initialBottomPadding = view.getPaddingBottom();
        int initialLeftPadding = view.getPaddingLeft();
        int initialRightPadding = view.getPaddingRight();
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            bottomSheetBehavior.insetBottom = insets.c();
            // This adds the inset to the initial padding, not the current one, so repeated inset
            // passes don't stack: 16 + 48 gives 64 every time.
            bottomPadding = initialPadding.bottom + bottomSheetBehavior.insetBottom;
        } else {
            bottomPadding = initialBottomPadding;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // In RTL layouts the left edge is the end side, so the end padding is used here.
            leftPadding = insets.d() + (isLayoutRtl ? initialPadding.end : initialPadding.start);
        } else {
            leftPadding = initialLeftPadding;
        }
        int rightPadding = initialRightPadding;
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            rightPadding = insets.e() + (isLayoutRtl ? initialPadding.start : initialPadding.end);
        }
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding,
                bottomPadding);
        if (applyBottomInset) {
            bottomSheetBehavior.gestureInsetBottom = insets.a.f().d;
        }
        // Runs only when a bottom value above was taken from the insets.
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets || applyBottomInset) {
            bottomSheetBehavior.K();
        }
        // The insets are returned unchanged for further dispatch.
        return insets;
    }

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean applyBottomInset) {
        this.behavior = behavior;
        this.applyBottomInset = applyBottomInset;
    }
}
