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
            // Each filled slot's path is inserted at its own slot index while imagePaths is long
            // enough, otherwise appended; from an empty list, paths in slots 0 and 2 give [p0,
            // p2].
            for (int i = 0; i < activity.currentItem.items.size(); ++i) {
                PhotoItem slot = (PhotoItem) activity.currentItem.items.get(i);
                if (slot.imagePath != null && slot.imagePath.length() > 0) {
                    if (i < activity.imagePaths.size()) {
                        activity.imagePaths.add(i, slot.imagePath);
                    } else {
                        activity.imagePaths.add(slot.imagePath);
                    }
                }
            }

            // Only as many slots as both lists allow are filled: 3 saved paths and a 2-slot frame
            // fill at most 2.
            int originalImageCount = Math.min(activity.imagePaths.size(), item.items.size());

            // Fill the empty slots of the new frame with those images
            for (int i = 0; i < originalImageCount; ++i) {
                PhotoItem slot = (PhotoItem) item.items.get(i);
                // Slots that already hold a path keep it.
                if (slot.imagePath == null || slot.imagePath.length() < 1) {
                    slot.imagePath = (String) activity.imagePaths.get(i);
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
