/*
 * Applies a picked font file to the text editor. The resolved typeface goes to the input box only
 * when it is non-null, but the text item records the path in every case.
 */
package app.collage.ui;

import android.graphics.Typeface;

import app.image.FontUtils;
import photo.picker.FontAdapter;

public final class FontSelectListener implements
        FontAdapter.OnFontSelectedListener {

    // 引用FontLoadTask
    public final FontLoadTask task;

    public FontSelectListener(FontLoadTask task) {
        this.task = task;
    }

    @Override
    public void onFontSelected(String filePath) {
        Typeface typeface = FontUtils.getTypeface(task.fragment.activity, filePath);

        // 存在，设置给编辑框
        if (typeface != null) {
            task.fragment.inputField.setTypeface(typeface);
        }

        task.fragment.textItem.
                setTextFont(filePath, task.fragment.activity);
    }
}
