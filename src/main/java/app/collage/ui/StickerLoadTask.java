/*
 * Lists the files in the "sticker" asset folder on a background thread and makes one StickerItem
 * per file. On the UI thread, if the fragment is still attached, it copies the items into
 * fragment.stickers, builds a new FilePathAdapter holding their paths, attaches it to the sticker
 * list and sets its callback. A failed listing is printed and gives an empty list.
 */
package app.collage.ui;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.StickerItem;
import photo.picker.FilePathAdapter;

/** Loads sticker asset paths off the UI thread. */
public final class StickerLoadTask extends AsyncTask<Void, Void, List<StickerItem>> {

    public final StickerFragment fragment;

    public StickerLoadTask(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List<StickerItem> doInBackground(Void... params) {
        ArrayList<StickerItem> list = new ArrayList<>();
        // The fragment's context must be set before the task starts, since it is read here off the
        // UI thread.
        AssetManager assets = fragment.context.getAssets();
        try {
            // Only names directly under "sticker" are listed, without descending into subfolders.
            String[] names = assets.list("sticker");
            if (names != null) {
                for (String name : names) {
                    StickerItem item = new StickerItem();
                    item.path = "assets://".concat("sticker").concat("/").concat(name);
                    "sticker".equals("sticker");
                    list.add(item);
                }
            }
        } catch (IOException e) {
            // assets.list is the only call that throws here, so after a failure the returned list
            // is empty.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public final void onPostExecute(List<StickerItem> result) {
        super.onPostExecute(result);
        // If the fragment has lost its UI, the results are dropped so no views are touched.
        if (fragment.isUiAttached()) {
            fragment.stickers.clear();
            fragment.stickers.addAll(result);
            ArrayList<String> paths = new ArrayList<>();
            for (StickerItem item : result) {
                paths.add(item.path);
            }
            // A new adapter is made on each run. Its paths are filled after setAdapter, and
            // notifyDataSetChanged then shows them.
            fragment.stickerAdapter = new FilePathAdapter(fragment.getActivity());
            fragment.stickerList.setAdapter(fragment.stickerAdapter);
            FilePathAdapter adapter = fragment.stickerAdapter;
            adapter.paths.clear();
            adapter.paths.addAll(paths);
            adapter.notifyDataSetChanged();
            fragment.stickerAdapter.callback = new ImageResultHostCallback(this);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
