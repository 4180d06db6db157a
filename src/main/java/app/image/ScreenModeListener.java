/*
 * Forwards a checked state to DrawAction.selectMode(3) through the stored ModeHost, in the same
 * way as the other mode buttons.
 */
package app.image;

import android.widget.CompoundButton;

import app.edit.action.DrawAction;

/**
 * When checked, selects mode 3; unchecking and a null host are ignored. A host that is not a
 * DrawAction makes the cast throw.
 */
public final class ScreenModeListener implements CompoundButton.OnCheckedChangeListener {
    public final ModeHost modeHost;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reacting only to true avoids a second call from the button that loses its check.
        if (isChecked) {
            if (modeHost != null) {
                DrawAction drawAction = (DrawAction) modeHost;
                drawAction.selectMode(3);
            }
        }
    }

    public ScreenModeListener(ModeHost modeHost) {
        this.modeHost = modeHost;
    }
}
