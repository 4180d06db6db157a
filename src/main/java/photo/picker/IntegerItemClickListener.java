/*
 * Passes the tapped swatch's color from ColorPaletteAdapter.items to the adapter's listener, and
 * does nothing when no listener is set.
 */
package photo.picker;

import android.view.View;

public final class IntegerItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ColorPaletteAdapter.OnColorSelectedListener callback = colorPaletteAdapter.listener;
        if (callback != null) {
            // The position is read at click time, so it follows the row's current place.
            int color = ((Integer) colorPaletteAdapter.items.get(holder.getAdapterPosition())).intValue();
            callback.onColorSelected(color);
        }
    }

    public IntegerItemClickListener(ColorPaletteAdapter adapter, ColorPaletteAdapter.ColorHolder holder) {
        this.colorPaletteAdapter = adapter;
        this.holder = holder;
    }

    public final ColorPaletteAdapter.ColorHolder holder;
    public final ColorPaletteAdapter colorPaletteAdapter;
}
