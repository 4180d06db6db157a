/*
 * A PopupWindow whose content is one horizontal LinearLayout. addItem appends a TextView for each
 * ActionMenuItem and wires its click to itemListener, and items keeps the same order as the row's
 * children. An item's position is fixed when it is added, so the index passed to the listener
 * matches the index selectItem takes. The popup is focusable and touchable outside, with a
 * transparent background drawable, so a tap outside it dismisses it and fires the dismiss
 * listener.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A small popup row of items shown at a point of an anchor view. A tap on an item tells
 * itemListener the item's position and id; closing the popup tells the DismissCallback.
 */
public class ActionMenu extends PopupWindow {
    /**
     * It is read at click time, so it can be set or replaced after items are added; while it is
     * null, taps do nothing.
     */
    public OnItemSelectedListener itemListener;
    public ArrayList<ActionMenuItem> items = new ArrayList<>();
    public LinearLayout itemRow;
    /**
     * -1 means nothing is highlighted; only selectItem changes it, and a tap does not.
     */
    public int selectedIndex = -1;

    public interface OnItemSelectedListener {
        void onMenuItemSelected(int position, int itemId);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public ActionMenu(Context context) {
        super(context);
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        itemRow.setBackgroundColor(Color.DKGRAY);
        setContentView(itemRow);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addItem(ActionMenuItem item) {
        // position is taken before the item is added, so the first item is 0. Both values are
        // copied into the click handler, so later changes to item.id are not seen.
        final int position = items.size();
        final int itemId = item.id;
        items.add(item);
        TextView view = new TextView(itemRow.getContext());
        view.setText(item.title);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        view.setPadding(24, 12, 24, 12);
        // The icon sits above the title, and a null icon gives a text-only entry.
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onMenuItemSelected(position, itemId);
                }
            }
        });
        itemRow.addView(view);
    }

    public void setCallback(final DismissCallback callback) {
        // This replaces any earlier dismiss listener.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The callback is called without a check, so setCallback must not be given null.
                callback.onDismiss();
            }
        });
    }

    /** Shows the menu at (x, y) inside anchor. */
    public void show(View anchor, int x, int y) {
        int[] location = new int[2];
        // Converts the anchor-relative x and y to window coordinates, which showAtLocation with
        // NO_GRAVITY expects. For example, an anchor at (100, 300) in the window with x 20 and y
        // 40 shows the menu at (120, 340).
        anchor.getLocationInWindow(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
    }

    public void selectItem(int position) {
        selectedIndex = position;
        for (int i = 0; i < itemRow.getChildCount(); i++) {
            // Exactly one child is marked selected, and a position outside the row clears every
            // highlight.
            itemRow.getChildAt(i).setSelected(i == position);
        }
    }

    public void hide() {
        // This is the same as dismiss, so the dismiss callback still fires.
        dismiss();
    }
}
