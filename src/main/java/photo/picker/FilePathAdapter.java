/*
 * Lists sticker image paths as thumbnails. Each bind loads the entry's toString() through
 * BitmapUtils.displayImage and attaches a fresh AssetFileClickListener. That listener reads paths
 * and callback back from this adapter when its row is tapped.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.image.BitmapUtils;
import app.image.GenericRecyclerAdapter;
import callback.ResultCallback;

import com.valsanor.splicingpicture.R;

public final class FilePathAdapter extends GenericRecyclerAdapter {

    /**
     * Must be an ImageResultHostCallback by the time a row is tapped; AssetFileClickListener casts
     * it and rejects null.
     */
    public ResultCallback callback;

    public Context context;

    public ArrayList paths = new ArrayList<>();

    public FilePathAdapter(Context ctx) {
        super();
        this.context = ctx;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilePathAdapter.FilePathHolder filePathHolder = (FilePathAdapter.FilePathHolder)holder;
        // A new listener is made on each bind; it keeps the holder and reads the position only on
        // click.
        filePathHolder.container.setOnClickListener(new AssetFileClickListener(this, filePathHolder));
        BitmapUtils.displayImage(this.context, filePathHolder.image, this.paths.get(position).toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_sticker, parent, false);
        return new FilePathHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    public static final class FilePathHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView image;
        public FilePathHolder(View view) {
            super(view);
            container = view.findViewById(R.id.sticker_container);
            image = view.findViewById(R.id.thumbnail);
        }
    }
}
