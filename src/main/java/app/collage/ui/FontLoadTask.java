/*
 * Loads the font list off the main thread and then fills the text editor's horizontal font list
 * with it. The background step writes its result into the fragment, and the main-thread step reads
 * it back. This relies on AsyncTask running onPostExecute only after doInBackground has returned.
 */
package app.collage.ui;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FontUtils;
import model.FontItem;
import photo.picker.FontAdapter;

import java.util.List;

public final class FontLoadTask extends AsyncTask<Void, Void, Void> {

    // 引用TextEditFragment
    public final TextEditFragment fragment;

    public FontLoadTask(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    // load font in another thread
    @Override
    public Void doInBackground(Void... voids) {
        List<FontItem> items = FontUtils.loadFonts(fragment.activity);
        fragment.fonts = items;
        return null;
    }

    // set adapter
    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // 字体列表的排列方向
        fragment.fontList.setLayoutManager(new LinearLayoutManager(fragment.activity,
                RecyclerView.HORIZONTAL, false));

        // 字体列表的适配器
        FontAdapter emptyTypefaceAdapter = new FontAdapter(fragment.activity);
        fragment.fontList.setAdapter(emptyTypefaceAdapter);
        List<FontItem> fonts = fragment.fonts;
        // The adapter's own list is cleared and refilled from the loaded fonts, then notified, so
        // its rows show exactly the loaded set; the select listener is attached after that.
        emptyTypefaceAdapter.fonts.clear();
        emptyTypefaceAdapter.fonts.addAll(fonts);
        emptyTypefaceAdapter.notifyDataSetChanged();

        // 注册字体监听器
        emptyTypefaceAdapter.listener = new FontSelectListener(this);
    }
}
