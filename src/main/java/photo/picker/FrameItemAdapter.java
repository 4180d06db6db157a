/*
 * Shows frame layouts as thumbnails, with a check mark on the selected one. Binding draws each
 * FrameItem's thumbnail and shows or hides the mark from its selected flag. Tapping a thumbnail
 * runs FrameItemClickListener, which moves the selection, refills the new frame's slots and
 * refreshes this adapter.
 */
package photo.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.entity.FrameItem;

import java.util.ArrayList;

import app.image.BitmapUtils;

import com.valsanor.splicingpicture.R;

public final class FrameItemAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so selected flags changed by the click listener show up on the next
     * refresh.
     */
    public ArrayList<FrameItem> frameItems;

    /**
     * FrameItemClickListener casts this to BaseFrameActivity, so it must be one when a tap
     * arrives; taps do nothing while it is null.
     */
    public FrameActivityListener listener;

    public interface FrameActivityListener {
    }

    public static final class FrameItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View checkMark;
        public FrameItemHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.checkMark = view.findViewById(R.id.selected);
        }
    }

    public FrameItemAdapter(ArrayList<FrameItem> itemList, FrameActivityListener callback) {
        this.frameItems = itemList;
        this.listener = callback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FrameItemHolder holder = (FrameItemHolder) viewHolder;
        BitmapUtils.displayImage(holder.image.getContext(), holder.image, this.frameItems.get(holder.getAdapterPosition()).thumbnail);
        if (this.frameItems.get(holder.getAdapterPosition()).selected) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            // Reset explicitly because recycled holders keep the previous row's visibility.
            holder.checkMark.setVisibility(View.GONE);
        }

        // Only the image takes taps, not the whole row.
        holder.image.setOnClickListener(new FrameItemClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_frame, parent, false);
        return new FrameItemAdapter.FrameItemHolder(view);
    }

    @Override
    public final int getItemCount() {
        return frameItems.size();
    }
}
