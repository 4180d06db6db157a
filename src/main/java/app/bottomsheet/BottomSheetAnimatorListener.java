package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import o2.g_2;

/**
 * Forwards each animation frame's value to the behavior's shape drawable.
 */
public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator was built with float values.
        float value = (float) animation.getAnimatedValue();
        g_2 animationHandler = behavior.materialShapeDrawable;
        // Without a shape drawable, frames are dropped.
        if (animationHandler != null) {
            animationHandler.p(value);
        }
    }

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
