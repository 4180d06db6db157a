/*
 * Stores the tapped font path on the popup for confirm and shows the input text in that typeface
 * at once.
 */
package app.ui;

import app.image.FontUtils;
import photo.picker.FontAdapter;

public final class FontSelectListener implements FontAdapter.OnFontSelectedListener {
    public final FontLoadTask loadTask;

    public FontSelectListener(FontLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onFontSelected(String path) {
        // Stays null until a font is tapped.
        loadTask.popup.fontName = path;
        loadTask.popup.inputText.setTypeface(FontUtils.getTypeface(loadTask.popup.context, path));
    }
}
