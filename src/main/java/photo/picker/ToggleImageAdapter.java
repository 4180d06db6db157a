/*
 * Shows a strip of images, one highlighted with the orange background and the rest black, and
 * tracks which one is selected. The selection moves either by a tap, which the adapter handles as
 * every row's click listener, or by code calling selectItem. Both paths update selectedPosition
 * and notify indexListener; only a tap also calls doneListener. Binding redraws the highlight from
 * selectedPosition, and selectedView remembers the highlighted row so the next change can clear
 * it.
 */
package photo.picker;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;

@SuppressLint("InflateParams")

public final class ToggleImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Not set by the constructor; assign it before any tap or selectItem call, as both call it
     * without a check.
     */
    public OnIndexSelectListener indexListener;

    public int[] imageResources;

    /**
     * Stored when the adapter is attached; selectItem and onClick both need it, so neither may run
     * before.
     */
    public RecyclerView recyclerView;

    /**
     * The row currently drawn as selected, or null when that row is not on screen.
     */
    public View selectedView;

    /**
     * Starts at 0, so the first image is highlighted before any choice is made.
     */
    public int selectedPosition;

    /**
     * Holds color resource ids, applied with setBackgroundResource.
     */
    public int normalBackground;

    public int selectedBackground;

    public OnToggleDoneListener doneListener;

    public interface OnIndexSelectListener {
        void onIndexSelected(int index);
    }

    public static final class ToggleImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ToggleImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.filter_image);
        }
    }

    public interface OnToggleDoneListener {
        void onDone();
    }

    public ToggleImageAdapter(int[] imageIds, ToggleImageAdapter.OnToggleDoneListener callback) {
        this.imageResources = imageIds;
        this.doneListener = callback;
        this.normalBackground = R.color.black;
        this.selectedBackground = R.color.orange;
    }

    /**
     * Selects from code without calling doneListener. For example, selectItem(3) while row 3 is on
     * screen clears the previous view, highlights row 3, stores 3 and reports 3.
     */
    public final void selectItem(int newIndex) {
        if (this.selectedView != null) {
            // Clears the highlight through the remembered view rather than looking the row up by
            // position.
            this.selectedView.setBackgroundResource(this.normalBackground);
        }

        // If no row is shown for that position the highlight is skipped (onBindViewHolder sets it
        // when the row comes into view), but selectedPosition and the callback still update.
        RecyclerView.ViewHolder selected = this.recyclerView.findViewHolderForPosition(newIndex);
        this.selectedView = selected != null ? selected.itemView : null;
        if (this.selectedView != null) {
            this.selectedView.setBackgroundResource(this.selectedBackground);
        }
        this.selectedPosition = newIndex;
        this.indexListener.onIndexSelected(newIndex);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ToggleImageAdapter.ToggleImageHolder holder = (ToggleImageAdapter.ToggleImageHolder)viewHolder;
        int image = this.imageResources[position];
        holder.image.setImageResource(image);
        // Recycled rows need both branches, or they would keep an old highlight.
        if (this.selectedPosition == position) {
            holder.itemView.setBackgroundResource(this.selectedBackground);
        } else {
            holder.itemView.setBackgroundResource(this.normalBackground);
        }
    }

    @Override
    public void onClick(View v) {
        int position = this.recyclerView.getChildPosition(v);
        // Here the old row is looked up by position, whereas selectItem uses selectedView.
        RecyclerView.ViewHolder oldHolder = this.recyclerView.findViewHolderForPosition(this.selectedPosition);
        if (oldHolder != null && oldHolder.itemView != null) {
            oldHolder.itemView.setBackgroundResource(this.normalBackground);
        }

        this.selectedPosition = position;
        this.indexListener.onIndexSelected(position);
        v.setBackgroundResource(this.selectedBackground);
        this.selectedView = v;
        // Runs after the selection is stored and reported, so the done callback sees the new
        // index.
        this.doneListener.onDone();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_toggle_image, null);
        ToggleImageAdapter.ToggleImageHolder holder = new ToggleImageAdapter.ToggleImageHolder(view);
        // One shared listener serves every row; onClick finds the tapped row from its view.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.imageResources.length;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
