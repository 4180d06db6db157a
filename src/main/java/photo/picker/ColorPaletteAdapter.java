/*
 * Shows a grid of fixed color swatches and reports the tapped color. fillColors copies the static
 * colors table into items. Each bind paints a swatch with its entry and attaches an
 * IntegerItemClickListener, which passes that color to listener if one is set. The list stays
 * empty until fillColors runs.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.valsanor.splicingpicture.R;

public final class ColorPaletteAdapter extends RecyclerView.Adapter {

    /**
     * Optional; taps are ignored while it is null.
     */
    public ColorPaletteAdapter.OnColorSelectedListener listener;

    /**
     * Holds boxed Integer colors, which binding passes as they are to setBackgroundColor.
     */
    public ArrayList items = new ArrayList<>();

    public LayoutInflater inflater;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;
        public ColorHolder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.color_swatch);
        }
    }

    public static final int[] colors = new int[]{-13709150, -2, -920587, -533, -16161, -4075780, -5843032, -4985870, -211005, -136721, -475952, -749647, -14575885, -661001, -3238952, -1249544, -3814423, -5119260, -1640197, -1596, -4939, -82298, -6243722};

    public ColorPaletteAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so calling it twice lists all 23 colors twice.
     */
    public final void fillColors() {
        for(int i = 0; i < colors.length; ++i) {
            this.items.add(Integer.valueOf(colors[i]));
        }

        // Uses a full refresh, since every row may have changed.
        this.notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorHolder holder = (ColorHolder) viewHolder;
        holder.swatch.setBackgroundColor(((Integer)this.items.get(position)).intValue());
        holder.itemView.setOnClickListener(new IntegerItemClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_color_palette, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
