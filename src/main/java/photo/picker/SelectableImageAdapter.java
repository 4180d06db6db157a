/*
 * Shows a strip of drawable images with one highlighted as selected, and reports taps. The adapter
 * itself is every row's click listener. A tap clears the old highlight, reports either the row's
 * resource id or its position, and, when selectable, moves the highlight to the tapped row.
 * Binding redraws the highlight from selectedPosition, and onAttachedToRecyclerView stores the
 * RecyclerView that onClick uses to find rows.
 */
package photo.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.GenericRecyclerAdapter;

import com.valsanor.splicingpicture.R;

@SuppressLint("InflateParams")

public final class SelectableImageAdapter extends GenericRecyclerAdapter implements View.OnClickListener {

    /**
     * Must not be null, since onClick calls it without a check.
     */
    public OnImageSelectListener listener;

    public Context context;

    public int[] imageResources;

    /**
     * Set when the adapter is attached; clicks need it.
     */
    public RecyclerView recyclerView;

    /**
     * Starts at 0, so the first image is highlighted until another is tapped.
     */
    public int selectedPosition;

    /**
     * Holds color values passed to setBackgroundColor, not resource ids.
     */
    public int normalColor;

    public int selectedColor;

    /**
     * Set to true by the constructor. When it is false, taps are still reported and the old
     * highlight is cleared, but no new highlight is shown.
     */
    public boolean selectable;

    /**
     * Also makes images fill their cell through CENTER_CROP.
     */
    public boolean useResourceIds;

    public interface OnImageSelectListener {
        void onImageSelected(int index);
    }

    public SelectableImageAdapter(Context ctx, int[] imageIds,
                                  OnImageSelectListener callback, int defaultBg, int selectedBg,
                                  boolean resourceIds) {
        super();
        context = ctx;
        imageResources = imageIds;
        listener = callback;
        normalColor = defaultBg;
        selectedColor = selectedBg;
        useResourceIds = resourceIds;
        selectable = true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectableImageHolder holder = (SelectableImageHolder) viewHolder;
        int image = imageResources[position];
        holder.image.setImageResource(image);
        // Recycled rows need both branches, or they would keep an old highlight.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(selectedColor);
        } else {
            holder.itemView.setBackgroundColor(normalColor);
        }
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildPosition(v);
        // Null when the selected row is off screen; binding restores its color when the row comes
        // back.
        RecyclerView.ViewHolder oldHolder = recyclerView.findViewHolderForPosition(selectedPosition);
        if (oldHolder != null && oldHolder.itemView != null) {
            oldHolder.itemView.setBackgroundColor(normalColor);
        }
        // Report either the resource id itself or its position
        if (useResourceIds) {
            // For example, with ids {a, b, c} a tap on the second row reports b, or 1 when
            // useResourceIds is false.
            listener.onImageSelected(imageResources[position]);
        } else {
            listener.onImageSelected(position);
        }
        if (selectable) {
            selectedPosition = position;
            v.setBackgroundColor(selectedColor);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selectable_image, null);
        SelectableImageHolder holder = new SelectableImageHolder(view, this.useResourceIds);
        // One shared listener serves every row; onClick works out the tapped row from the view.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return imageResources.length;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static final class SelectableImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public SelectableImageHolder(View v, boolean centerCrop) {
            super(v);
            image = v.findViewById(R.id.image_view);
            if (centerCrop) {
                this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
