/*
 * Keeps the input text's size and the popup's stored textSize in step with the seek bar.
 */
package app.ui;

import android.widget.SeekBar;

public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextStylePopup popup;

    public TextSizeListener(TextStylePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Sizes start at 10: progress 0 gives 10, progress 20 gives 30, matching the popup's
        // initial size.
        popup.inputText.setTextSize(progress + 10.0f);
        popup.textSize = progress + 10.0f;
    }
}
