package app.image;

import android.widget.CompoundButton;

import app.edit.action.DrawAction;

/**
 * When checked, selects mode 3; unchecking and a null host are ignored. A host that is not a
 * DrawAction makes the cast throw.
 */
public final class ModeCheckListener3 implements CompoundButton.OnCheckedChangeListener {
    public final ModeHost modeListener;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ModeHost modeHost = this.modeListener;
            if (modeHost != null) {
                DrawAction policy = (DrawAction) modeHost;
                policy.selectMode(3);
            }
        }
    }

    public ModeCheckListener3(ModeHost modeHost) {
        this.modeListener = modeHost;
    }
}
