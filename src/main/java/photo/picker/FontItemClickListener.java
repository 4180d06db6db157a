package photo.picker;

import android.view.View;

import model.FontItem;

public final class FontItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        FontAdapter.OnFontSelectedListener callback = fontAdapter.listener;
        // With no listener set, clicks are ignored.
        if (callback != null) {
            // The position is read at click time; the path passed on may be null, since
            // FontAdapter allows a null entry and a null path.
            FontItem font = (FontItem) fontAdapter.fonts.get(holder.getAdapterPosition());
            String fontPath = font != null ? font.path : null;
            callback.onFontSelected(fontPath);
        }
    }

    public FontItemClickListener(FontAdapter adapter, FontAdapter.FontHolder holder) {
        this.fontAdapter = adapter;
        this.holder = holder;
    }

    public final FontAdapter.FontHolder holder;
    public final FontAdapter fontAdapter;
}
