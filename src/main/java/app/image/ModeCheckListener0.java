package app.image;

import android.widget.CompoundButton;

import app.edit.action.DrawAction;

/**
 * When checked, selects mode DEFAULT_INDEX; unchecking does nothing. A null host is ignored.
 */
public final class ModeCheckListener0 implements CompoundButton.OnCheckedChangeListener {
    public final ModeHost modeListener;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ModeHost modeHost = this.modeListener;
            if (modeHost != null) {
                // Host must be a DrawAction, otherwise this cast throws ClassCastException.
                DrawAction policy = (DrawAction) modeHost;
                policy.selectMode(DefaultValues.DEFAULT_INDEX);
            }
        }
    }

    public ModeCheckListener0(ModeHost modeHost) {
        this.modeListener = modeHost;
    }
}
