/*
 * RecyclerView adapter that shows a raw list of ToolItem entries as icon-and-title rows and gives
 * each bound row an ItemClickListener. Binding and clicks both cast entries to ToolItem, so items
 * must hold only that type, and ItemClickListener expects listener to be a PhotoEditFragment.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.ToolItem;

import com.valsanor.splicingpicture.R;

public final class PickerAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ArrayList items = new ArrayList<>();
    public OnItemClickListener listener;

    /**
     * An empty marker interface, so clicks reach the host by casting rather than through a method.
     */
    public interface OnItemClickListener {}

    public static final class PickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public PickerViewHolder(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.picker_tool_icon);
            this.titleView = itemView.findViewById(R.id.picker_tool_title);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerViewHolder pickerHolder = (PickerViewHolder) holder;
        ToolItem item = (ToolItem) items.get(position);

        pickerHolder.imageView.setImageResource(item.icon);
        pickerHolder.titleView.setText(item.title);

        // A new listener is attached on each bind; it looks up the position only when clicked, so
        // recycled rows stay correct.
        pickerHolder.itemView.setOnClickListener(new ItemClickListener(this, pickerHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_picker_tool, parent, false);
        return new PickerViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public PickerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
}
