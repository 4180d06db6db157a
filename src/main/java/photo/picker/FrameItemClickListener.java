package photo.picker;

import android.view.View;

import com.valsanor.splicingpicture.activity.BaseFrameActivity;
import com.valsanor.splicingpicture.entity.FrameItem;

import model.PhotoItem;

public final class FrameItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        FrameItemAdapter.FrameActivityListener callback = frameItemAdapter.listener;
        // With no listener, clicks are ignored; otherwise the listener must be a
        // BaseFrameActivity.
        if (callback != null) {
            FrameItem item = frameItemAdapter.frameItems.get(holder.getAdapterPosition());
            BaseFrameActivity activity = (BaseFrameActivity) callback;
            activity.currentItem.selected = false;

            // Collect the images already chosen in the current frame
            int originalImageCount;
            // Each filled slot's path is inserted at its own slot index while imagePaths is long
            // enough, otherwise appended; from an empty list, paths in slots 0 and 2 give [p0,
            // p2].
            for (originalImageCount = 0; originalImageCount < activity.currentItem.items.size(); ++originalImageCount) {
                PhotoItem item2 = (PhotoItem) activity.currentItem.items.get(originalImageCount);
                if (item2.imagePath != null && item2.imagePath.length() > 0) {
                    if (originalImageCount < activity.imagePaths.size()) {
                        activity.imagePaths.add(originalImageCount, item2.imagePath);
                    } else {
                        activity.imagePaths.add(item2.imagePath);
                    }
                }
            }

            // Only as many slots as both lists allow are filled: 3 saved paths and a 2-slot frame
            // fill at most 2.
            originalImageCount = Math.min(activity.imagePaths.size(), item.items.size());

            // Fill the empty slots of the new frame with those images
            for (int i = 0; i < originalImageCount; ++i) {
                PhotoItem item2 = (PhotoItem) item.items.get(i);
                // Slots that already hold a path keep it.
                if (item2.imagePath == null || item2.imagePath.length() < 1) {
                    item2.imagePath = (String) activity.imagePaths.get(i);
                }
            }

            // The swap comes after the fill so showFrame gets the completed item; the notify
            // redraws both check marks.
            activity.currentItem = item;
            item.selected = true;
            activity.frameAdapter.notifyDataSetChanged();
            activity.showFrame(item);
        }
    }

    public FrameItemClickListener(FrameItemAdapter adapter, FrameItemAdapter.FrameItemHolder holder) {
        this.frameItemAdapter = adapter;
        this.holder = holder;
    }

    public final FrameItemAdapter.FrameItemHolder holder;
    public final FrameItemAdapter frameItemAdapter;
}
