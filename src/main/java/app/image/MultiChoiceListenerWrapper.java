/*
 * Sits between a horizontal list view and a caller's multi-choice listener during an action mode.
 * Each callback goes to the wrapped listener, and the wrapper adds the list-side bookkeeping. Long
 * click is turned off once the mode starts and back on after it ends. Unchecking the last item
 * finishes the mode, and ending the mode wipes the list's check state and requests a new layout.
 */
package app.image;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.valsanor.splicingpicture.customView.AbsHListView;

public final class MultiChoiceListenerWrapper implements AbsListView.MultiChoiceModeListener {
    public AbsHListView listView;
    /**
     * Must be set before the action mode starts, since every callback calls it without a null
     * check.
     */
    public AbsListView.MultiChoiceModeListener wrapped;

    public MultiChoiceListenerWrapper(AbsHListView absHListView) {
        this.listView = absHListView;
    }

    @Override
    @TargetApi(11)
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return this.wrapped.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    @TargetApi(11)
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Long click is disabled only when the wrapped listener accepts the mode; a refused mode
        // leaves the list unchanged.
        if (this.wrapped.onCreateActionMode(actionMode, menu)) {
            this.listView.setLongClickable(false);
            return true;
        }
        return false;
    }

    @Override
    @TargetApi(11)
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.wrapped.onDestroyActionMode(actionMode);
        // Ending the mode drops the list's reference to it and clears both the position map and
        // the id map of checked items.
        this.listView.choiceActionMode = null;
        // Clear all checked positions and ids
        androidx.collection.SparseArrayCompat<Boolean> checkStates = this.listView.checkStates;
        if (checkStates != null) {
            checkStates.clear();
        }
        androidx.collection.LongSparseArray<Integer> checkedIdStates = this.listView.checkedIdStates;
        if (checkedIdStates != null) {
            checkedIdStates.clear();
        }
        // The count and the data-changed flag are reset together with the maps, so the list's
        // bookkeeping agrees that nothing is checked before the relayout runs.
        this.listView.checkedItemCount = 0;
        this.listView.dataChanged = true;
        this.listView.rememberSyncState();
        this.listView.requestLayout();
        this.listView.setLongClickable(true);
    }

    @Override
    @TargetApi(11)
    public final void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
        this.wrapped.onItemCheckedStateChanged(actionMode, position, id, checked);
        // Unchecking the last item finishes the mode, which in turn triggers onDestroyActionMode
        // and its cleanup.
        if (this.listView.getCheckedItemCount() == 0) {
            actionMode.finish();
        }
    }

    @Override
    @TargetApi(11)
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.wrapped.onPrepareActionMode(actionMode, menu);
    }
}
