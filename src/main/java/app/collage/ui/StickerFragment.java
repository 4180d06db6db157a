/*
 * Shows the sticker list as a grid with four columns. The view is returned before any stickers are
 * loaded: StickerLoadTask fills stickers and creates stickerAdapter later, so the list has no
 * adapter and shows nothing until it finishes.
 */
package app.collage.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;

import java.util.ArrayList;

import app.image.StoragePaths;
import photo.picker.FilePathAdapter;

public class StickerFragment extends MediaResultFragment {
    public static final String assetRoot = StoragePaths.ROOT_DIR.concat("/assets");
    public RecyclerView stickerList;
    /**
     * Raw list that StickerLoadTask fills with StickerItem objects.
     */
    public ArrayList stickers = new ArrayList();
    public FilePathAdapter stickerAdapter;
    public ArrayList<String> stickerPaths = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_fragment, container, false);
        getArguments().getString("packageType");
        stickerList = (RecyclerView) view.findViewById(R.id.sticker_list_view);
        int spanCount = 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        stickerList.setLayoutManager(gridLayoutManager);
        // The thread pool lets the asset listing run alongside other AsyncTasks instead of waiting
        // in the serial queue.
        new StickerLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }
}
