/*
 * Lays the adapter's item views side by side in one horizontal LinearLayout and keeps them in step
 * with the adapter. setAdapter registers an observer whose onChanged sets dataChanged, calls
 * rememberSyncState and refills. fillItems reuses or replaces each child by position and drops
 * extras. After a data change it scrolls back to syncScrollX. Clicks are wired per item and report
 * its position.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A horizontal row of the adapter's item views; a tap reports the item's position. */
public class HListView extends AbsHListView {

  public ListAdapter adapter;
  public OnItemClickListener itemClickListener;
  public LinearLayout itemContainer;

  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      dataChanged = true;
      rememberSyncState();
      fillItems();
    }
  };

  public HListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    itemContainer = new LinearLayout(context);
    itemContainer.setOrientation(LinearLayout.HORIZONTAL);
    addView(itemContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  public void setAdapter(ListAdapter adapter) {
    // The old adapter is unregistered so its changes stop refilling this row.
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(observer);
    }
    fillItems();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  /** Rebuilds the row, reusing the item views that are already there. */
  public void fillItems() {
    int count = adapter == null ? 0 : adapter.getCount();
    for (int i = 0; i < count; i++) {
      // The child at the same index is offered for reuse as the adapter's convertView.
      View old = i < itemContainer.getChildCount() ? itemContainer.getChildAt(i) : null;
      View view = adapter.getView(i, old, itemContainer);
      final int position = i;
      // A new listener on each pass, so the reported position follows the item's current index.
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
          }
        }
      });
      // When the adapter built a new view, it replaces the child at i; a returned old view stays
      // in place.
      if (view != old) {
        if (old != null) {
          itemContainer.removeViewAt(i);
        }
        itemContainer.addView(view, i);
      }
    }
    // Children past the adapter's count are removed from the end.
    while (itemContainer.getChildCount() > count) {
      itemContainer.removeViewAt(count);
    }
    if (dataChanged) {
      dataChanged = false;
      scrollTo(syncScrollX, 0);
    }
  }

  /** Scrolls so the item at position is the first visible one. */
  public void setSelection(final int position) {
    // Posted so that the children have been laid out and getLeft is current when it runs.
    post(new Runnable() {
      @Override
      public void run() {
        if (position >= 0 && position < itemContainer.getChildCount()) {
          scrollTo(itemContainer.getChildAt(position).getLeft(), 0);
        }
      }
    });
  }

  /** Scrolls just enough to bring the item at position into view. */
  public void scrollToItem(int position) {
    if (position < 0 || position >= itemContainer.getChildCount()) {
      return;
    }
    View child = itemContainer.getChildAt(position);
    // Example: scrollX 0, width 500 and a child spanning 400 to 620 give smoothScrollTo(120),
    // putting its right edge at the view's right edge; a child already fully shown causes no
    // scroll.
    if (child.getLeft() < getScrollX()) {
      smoothScrollTo(child.getLeft(), 0);
    } else if (child.getRight() > getScrollX() + getWidth()) {
      smoothScrollTo(child.getRight() - getWidth(), 0);
    }
  }
}
