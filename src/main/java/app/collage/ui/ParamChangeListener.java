/*
 * Passes a toggle adapter's done event to its FilterFragment, whose applySelections copies all
 * four adapter selections into the Parameter and starts a filter run.
 */
package app.collage.ui;

import photo.picker.ToggleImageAdapter;

public final class ParamChangeListener implements ToggleImageAdapter.OnToggleDoneListener {
    public final FilterFragment fragment;

    @Override
    public final void onDone() {
        fragment.applySelections();
    }

    public ParamChangeListener(FilterFragment fragment) {
        this.fragment = fragment;
    }
}
