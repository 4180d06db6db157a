/*
 * Shows drawable resources as images. Tapping a row runs PickImageClickListener, which opens the
 * gallery picker and asks for exactly maxSelectNum images for that row.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;

public final class ImageResourceAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Not set by the constructor; it must be assigned before the adapter is attached, since
     * getItemCount reads its length.
     */
    public int[] resourceIds;

    /**
     * Must be a SelectFrameCallbackListener before a row is tapped.
     */
    public FramePickerListener listener;

    /**
     * Used as both the minimum and the maximum pick count.
     */
    public int maxSelectNum = 1;

    public interface FramePickerListener {
    }

    public static final class ResourceImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ResourceImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    public ImageResourceAdapter(Context ctx) {
        context = ctx;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResourceImageHolder holder = (ResourceImageHolder) viewHolder;
        int sampleImageId = resourceIds[holder.getAdapterPosition()];
        holder.image.setImageResource(sampleImageId);
        holder.itemView.setOnClickListener(new PickImageClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_image, null);
        return new ResourceImageHolder(view);
    }

    @Override
    public final int getItemCount() {
        return resourceIds.length;
    }
}
