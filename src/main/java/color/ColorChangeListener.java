/*
 * Adapts the colour picker library's listener to two abstract callbacks that drop the dialog id,
 * so subclasses cannot tell several picker dialogs apart.
 */
package color;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/** The colour picker dialog's listener, told only the colour and the dismissal. */
public abstract class ColorChangeListener implements ColorPickerDialogListener {
    public abstract void onColorChanged(int color);

    public abstract void onDialogDismissed();

    @Override
    public void onColorSelected(int dialogId, int color) {
        onColorChanged(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        onDialogDismissed();
    }
}
