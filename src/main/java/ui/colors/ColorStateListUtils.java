/*
 * Static helpers for ripple color state lists. createSelectedStateList builds a two-entry list
 * from a source list's pressed colors with each alpha doubled by getStateColorWithAlpha;
 * ensureNonTransparent returns a transparent list for null, and isInteractiveState tests a state
 * set.
 */
package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public final class ColorStateListUtils {
    public static final int[] pressedState = {android.R.attr.state_pressed};
    public static final int[] selectedPressedState = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] selectedState = {android.R.attr.state_selected};

    public static final int[] enabledPressedState = { android.R.attr.state_enabled, android.R.attr.state_pressed };

    public static ColorStateList createSelectedStateList(ColorStateList rippleColor) {
        int[][] states = new int[2][];
        int[] colors = new int[2];

        states[0] = selectedState;
        // Selected rows get the source's selected-and-pressed color. The NOTHING wildcard must
        // come last, because ColorStateList picks the first entry that matches.
        colors[0] = getStateColorWithAlpha(rippleColor, selectedPressedState);
        states[1] = StateSet.NOTHING;
        colors[1] = getStateColorWithAlpha(rippleColor, pressedState);

        return new ColorStateList(states, colors);
    }

    public static int getStateColorWithAlpha(ColorStateList colorStateList, int[] stateSet) {
        int color = 0;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        }
        // Alpha is doubled and capped at 255: alpha 64 becomes 128, and alpha 200 becomes 255. A
        // null list gives color 0, which stays transparent.
        int alpha = Math.min(Color.alpha(color) * 2, 255);
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static ColorStateList ensureNonTransparent(ColorStateList rippleColor) {
        if (rippleColor != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                    && Color.alpha(rippleColor.getDefaultColor()) == 0) {
                Color.alpha(rippleColor.getColorForState(enabledPressedState, 0));
            }
            return rippleColor;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * True only when state_enabled appears together with at least one of focused, pressed or
     * hovered; {enabled, pressed} gives true, {pressed} alone gives false.
     */
    public static boolean isInteractiveState(int[] states) {
        boolean enabled = false, active = false;

        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (
                state == android.R.attr.state_focused ||
                state == android.R.attr.state_pressed ||
                state == android.R.attr.state_hovered
            ) {
                active = true;
            }
        }

        return enabled && active;
    }
}
