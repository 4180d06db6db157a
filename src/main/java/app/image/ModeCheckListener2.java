package app.image;

import android.widget.CompoundButton;

import app.edit.action.DrawAction;

/**
 * When checked, selects mode 2; unchecking and a null host are ignored. A host that is not a
 * DrawAction makes the cast throw.
 */
public final class ModeCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final ModeHost modeListener;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ModeHost modeHost = this.modeListener;
            if (modeHost != null) {
                DrawAction policy = (DrawAction) modeHost;
                policy.selectMode(2);
            }
        }
    }

    public ModeCheckListener2(ModeHost modeHost) {
        this.modeListener = modeHost;
    }
}
