/*
 * Forwards a checked state to DrawAction.selectMode with DefaultValues.DEFAULT_INDEX, while its
 * siblings pass the fixed numbers 1, 2 and 3.
 */
package app.image;

import android.widget.CompoundButton;

import app.edit.action.DrawAction;

/**
 * When checked, selects mode DEFAULT_INDEX; unchecking does nothing. A null host is ignored.
 */
public final class DstInModeListener implements CompoundButton.OnCheckedChangeListener {
    public final ModeHost modeHost;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked selects a mode, so a group switch makes one call.
        if (isChecked) {
            if (modeHost != null) {
                // Host must be a DrawAction, otherwise this cast throws ClassCastException.
                DrawAction drawAction = (DrawAction) modeHost;
                // The mode number comes from DefaultValues, so changing that constant changes what
                // this button selects.
                drawAction.selectMode(DefaultValues.DEFAULT_INDEX);
            }
        }
    }

    public DstInModeListener(ModeHost modeHost) {
        this.modeHost = modeHost;
    }
}
