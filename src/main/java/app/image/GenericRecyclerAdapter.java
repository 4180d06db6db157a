/*
 * Abstract RecyclerView adapter base, typed by its view holder, that adds no members of its own.
 */
package app.image;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
