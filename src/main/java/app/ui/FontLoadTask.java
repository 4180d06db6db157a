/*
 * Reads the font list on a background thread into the popup's fontList, then on the main thread
 * binds it to a horizontal font RecyclerView. Font taps are routed back to the popup through
 * FontSelectListener. AsyncTask runs onPostExecute only after doInBackground returns, so fontList
 * is set before it is read.
 */
package app.ui;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.image.FontUtils;
import model.FontItem;
import photo.picker.FontAdapter;

public final class FontLoadTask extends AsyncTask<Void, Void, Void> {

    public final TextStylePopup popup;

    public FontLoadTask(TextStylePopup popup) {
        this.popup = popup;
    }

    @Override
    public final Void doInBackground(Void... params) {
        popup.fontList = FontUtils.loadFonts(popup.context);
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        popup.fontRecycler.setLayoutManager(new LinearLayoutManager(popup.context, LinearLayoutManager.HORIZONTAL, false));
        FontAdapter adapter = new FontAdapter(popup.context);
        popup.fontRecycler.setAdapter(adapter);
        List<FontItem> fontList = popup.fontList;

        // Clearing first means the adapter holds exactly the loaded fonts, with no duplicates.
        adapter.fonts.clear();
        adapter.fonts.addAll(fontList);
        adapter.notifyDataSetChanged();
        // Fonts tapped before this line runs are not reported.
        adapter.listener = new FontSelectListener(this);
    }
}
