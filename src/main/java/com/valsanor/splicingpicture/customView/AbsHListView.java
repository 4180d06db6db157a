/*
 * Holds the horizontal list's choice-mode state: the action mode, the checked flag for each
 * position, the checked ids and their count. It has no logic of its own; getCheckedItemCount
 * returns the stored count, which its writers must keep in step with the states.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

/** The horizontal list's choice state (read by app.image.MultiChoiceListenerWrapper). */
public class AbsHListView extends AdapterView {

  public ActionMode choiceActionMode;
  public SparseArrayCompat<Boolean> checkStates;
  public LongSparseArray<Integer> checkedIdStates;
  public int checkedItemCount;

  public AbsHListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getCheckedItemCount() {
    return checkedItemCount;
  }
}
