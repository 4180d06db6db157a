/*
 * Lists FontItem entries as sample text drawn in each font. Binding picks the sample text and the
 * typeface from the entry. When a row is tapped, FontItemClickListener passes that entry's path to
 * listener.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.image.FontUtils;
import model.FontItem;

import com.valsanor.splicingpicture.R;

public final class FontAdapter extends RecyclerView.Adapter {

    public Context context;

    public LayoutInflater inflater;

    /**
     * May hold null entries; binding gives such rows no text or typeface, but they stay clickable.
     */
    public ArrayList fonts = new ArrayList<>();

    public FontAdapter.OnFontSelectedListener listener;

    public interface OnFontSelectedListener {
        void onFontSelected(String fontPath);
    }

    public FontAdapter(Context ctx) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontHolder holder = (FontHolder) viewHolder;

        if (this.fonts.get(holder.getAdapterPosition()) != null) {
            // Chinese sample text for fonts whose name contains "A-", Latin otherwise
            if (((FontItem) this.fonts.get(holder.getAdapterPosition())).name.contains("A-")) {
                holder.label.setText("你好");
            } else {
                holder.label.setText("ABCabc");
            }

            // Without a path no typeface is set, and the label falls back to the Chinese sample,
            // replacing the Latin one chosen above.
            if (((FontItem) this.fonts.get(holder.getAdapterPosition())).path != null) {
                holder.label.setTypeface(FontUtils.getTypeface(context, ((FontItem) this.fonts.get(holder.getAdapterPosition())).path));
            } else {
                holder.label.setText("你好");
            }
        }

        // Attached to every row, null entries included.
        holder.itemView.setOnClickListener(new FontItemClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_font, parent, false);
        return new FontHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }

    public static final class FontHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public FontHolder(View view) {
            super(view);
            label = view.findViewById(R.id.font_label);
        }
    }
}
