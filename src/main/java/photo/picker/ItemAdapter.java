/*
 * List adapter that binds ItemInfo entries in one of two layouts, chosen once at construction: a
 * plain thumbnail-and-label row, or an extended row that shows either an edit panel (order 1) or a
 * regular container. Rows are recycled through an ItemViewHolder stored as the view's tag. In
 * extended mode, turning animateItems on and refreshing makes every order-1 row run the shared
 * wobble animation and show its delete button, and a long press on an edit icon switches this on
 * through the EditorContext's adapter. Click listeners are attached only while actionListener is
 * set.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsanor.splicingpicture.entity.ItemInfo;

import java.util.List;
import java.util.Objects;

import app.edit.action.EditorContext;

import callbacks.ItemActionListener;

import app.image.BitmapUtils;

import com.valsanor.splicingpicture.R;

public final class ItemAdapter extends ArrayAdapter<ItemInfo> {

    /**
     * Picks the layout and binding path. It is set in the constructor, and recycled holders only
     * have the fields their layout filled, so changing it later would bind against missing views.
     */
    public boolean extended = false;
    public LayoutInflater inflater;
    /**
     * Read on every bind, so after changing it the adapter needs notifyDataSetChanged for visible
     * rows to start or stop wobbling.
     */
    public boolean animateItems = false;
    /**
     * A single Animation instance shared by every row that wobbles.
     */
    public Animation wobbleAnimation;
    public ItemActionListener actionListener;

    public ItemAdapter(Context context, List<ItemInfo> items, boolean extended) {
        // The layout id given to the superclass is never inflated, because getView below inflates
        // its own layouts.
        super(context, R.layout.photo_editor_item_list_extended, items);
        this.inflater = LayoutInflater.from(context);
        this.extended = extended;
        this.wobbleAnimation =
            AnimationUtils.loadAnimation(getContext(), R.anim.photo_editor_shaking);
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final ItemInfo item = getItem(position);

        ItemViewHolder holder;
        View view;

        // A new view is inflated only when there is nothing to recycle; otherwise the holder from
        // the tag is reused, which is why every branch below resets text, colors and visibility.
        if (convertView == null) {
            holder = new ItemViewHolder();

            if (extended == true) {
                view = inflater.inflate(R.layout.photo_editor_item_list_extended, parent, false);
                holder.container = view.findViewById(R.id.main_layout);
            }
            else {
                view = inflater.inflate(R.layout.photo_editor_item_list, parent, false);
            }

            holder.icon = view.findViewById(R.id.thumbnail);
            holder.selectedMark = view.findViewById(R.id.selected);
            holder.titleView = view.findViewById(R.id.label);

            // These views exist only in the extended layout, so in plain mode these holder fields
            // stay null.
            if (extended == true) {
                holder.editPanel = view.findViewById(R.id.normal_layout);
                holder.dividerView = view.findViewById(R.id.separator);
                holder.editIcon = view.findViewById(R.id.normal_thumb);
                holder.editLabel = view.findViewById(R.id.normal_label);
                holder.editMark = view.findViewById(R.id.normal_mark);
                holder.deleteButton = view.findViewById(R.id.delete);
            }

            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }

        // Locked items use the selected bottom-bar text color, and unlocked items the normal one.
        int activeColor = getContext().getResources().getColor(R.color.image_edit_text_selected_bottombar);
        int normalColor = getContext().getResources().getColor(R.color.image_edit_text_normal_bottombar);
        if (extended == false) {
            holder.titleView.setText(item.key);
            // In plain mode a locked item loads its image from type and an unlocked one from path.
            if (item.locked == true) {
                holder.titleView.setTextColor(activeColor);
                holder.selectedMark.setVisibility(View.GONE);
                BitmapUtils.displayImage(
                    getContext(), holder.icon, item.type
                );
            }
            else {
                holder.titleView.setTextColor(normalColor);
                holder.selectedMark.setVisibility(View.GONE);
                BitmapUtils.displayImage(
                    getContext(), holder.icon, item.path
                );
            }
        }
        else {
            // All three sections are hidden first so a recycled row never keeps the section shown
            // for its previous item.
            holder.container.setVisibility(View.GONE);
            holder.editPanel.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            // Order 1 puts the item in the edit panel, and any other order uses the container.
            if (item.order == 1) {
                BitmapUtils.displayImage(
                    getContext(), holder.editIcon, item.path
                );
                holder.editPanel.setVisibility(View.VISIBLE);
                holder.editLabel.setText(item.key);
                if (item.locked == true) {
                    holder.editLabel.setTextColor(activeColor);
                    holder.editMark.setVisibility(View.GONE);
                }
                else {
                    holder.editLabel.setTextColor(normalColor);
                    holder.editMark.setVisibility(View.GONE);
                }
            }
            else {
                holder.container.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.key);
                if (item.locked == true) {
                    holder.titleView.setTextColor(activeColor);
                    // A locked item falls back to path when type is null or empty.
                    if (item.type != null && item.type.length() > 0) {
                        holder.selectedMark.setVisibility(View.GONE);
                        BitmapUtils.displayImage(getContext(), holder.icon, item.type);
                    }
                    else {
                        holder.selectedMark.setVisibility(View.GONE);
                        BitmapUtils.displayImage(getContext(), holder.icon, item.path);
                    }
                }
                else {
                    holder.titleView.setTextColor(normalColor);
                    holder.selectedMark.setVisibility(View.GONE);
                    BitmapUtils.displayImage(getContext(), holder.icon, item.path);
                }

                // The separator shows only when the next item has order 1; the bounds check stops
                // the last row from reading past the end. Example: with orders 0, 0, 1 only
                // position 1 shows it, and position 2 keeps it hidden from the reset above.
                if ((position + 1 < getCount()) && getItem(position + 1).order == 1) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.dividerView.setVisibility(View.GONE);
                }
            }

            if (item.order == 1) {
                if (animateItems == true) {
                    // The shared animation is reset once it has ended, before it is started again
                    // on this row.
                    if (wobbleAnimation.hasEnded() == true) {
                        wobbleAnimation.reset();
                    }
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    view.startAnimation(wobbleAnimation);
                }
                else {
                    holder.deleteButton.setVisibility(View.GONE);
                    // Rows that do not wobble clear any animation a recycled view may still carry.
                    view.clearAnimation();
                }
            }
            else {
                holder.deleteButton.setVisibility(View.GONE);
                view.clearAnimation();
            }

            // These listeners capture the position of this bind and are replaced on every bind.
            // actionListener must be an EditorContext (the list actions' base).
            if (actionListener != null) {
                holder.editIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((EditorContext) actionListener).selectItem(position);
                        }
                    }
                );
                holder.editIcon.setOnLongClickListener(
                   new View.OnLongClickListener() {
                       @Override
                       public final boolean onLongClick(View v) {
                           // Sets wobble mode on the adapter held by the EditorContext and
                           // refreshes it, which rebinds every visible row through the
                           // animateItems branch above; returning true consumes the long press.
                           ItemAdapter adapter = ((EditorContext) actionListener).itemAdapter;
                           adapter.animateItems = true;
                           adapter.notifyDataSetChanged();
                           return true;
                       }
                   }
                );
                holder.deleteButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Objects.requireNonNull(actionListener);
                        }
                    }
                );
                holder.container.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((EditorContext) actionListener).selectItem(position);
                        }
                    }
                );
            }
        }

        return view;
    }

    /**
     * Cached child views of one row; which fields are filled depends on the value of extended when
     * the row was inflated.
     */
    public final class ItemViewHolder {
        public ImageView icon;
        public TextView titleView;

        public View container;

        public View editPanel;
        public ImageView editIcon;
        public TextView editLabel;
        public View editMark;
        public View deleteButton;
        public View dividerView;
        public View selectedMark;
    }
}
