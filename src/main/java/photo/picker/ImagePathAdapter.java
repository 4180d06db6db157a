/*
 * Shows image paths as Glide-loaded thumbnails. Tapping any row runs GalleryPickClickListener,
 * which opens the gallery picker for that row's position.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import com.valsanor.splicingpicture.R;

public final class ImagePathAdapter extends RecyclerView.Adapter {
    public interface ImagePathListener {

    }

    public static final class ImagePathHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImagePathHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    public final Context context;
    /**
     * Holds String paths; binding casts each entry to String.
     */
    public ArrayList paths = new ArrayList<>();
    /**
     * Must be a SelectTypeCallbackListener before a row is tapped, since the click listener casts
     * it.
     */
    public ImagePathAdapter.ImagePathListener listener;

    public ImagePathAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImagePathHolder holder = (ImagePathHolder) viewHolder;
        String imagePath = (String) this.paths.get(holder.getAdapterPosition());
        // Glide loads the image asynchronously and ties the request to context's lifecycle.
        Glide.with(this.context).load(imagePath).into(holder.image);
        holder.itemView.setOnClickListener(new GalleryPickClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With no parent given, the row's root layout attributes are not applied, and RecyclerView
        // supplies default layout params.
        View view = inflater.inflate(R.layout.item_image, null);
        return new ImagePathHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }
}
