/*
 * The base of the horizontal item list: a horizontal scroll view with a click callback that passes
 * only the position. It also keeps a flag for changed data and a saved scroll offset.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Base of the horizontal item list (HListView). */
public class AdapterView extends HorizontalScrollView {

  /** Item taps report the position only. */
  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  /**
   * dataChanged marks that the data changed; syncScrollX holds the offset saved by
   * rememberSyncState.
   */
  public boolean dataChanged;
  public int syncScrollX;

  public AdapterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Keeps the scroll offset so the list can come back to it after its data changed. */
  public void rememberSyncState() {
    syncScrollX = getScrollX();
  }
}
