/*
 * One binding type reused by several layouts: root plus two views whose meaning depends on the
 * layout, with kind recorded by the caller. inflateSelectType inflates the select-type layout and
 * picks out its grid and tabs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.valsanor.splicingpicture.R;

/**
 * The view binding shared by three screens: the base shell (root, title bar, content frame), the
 * web screen (root, progress bar, web view) and the select-type screen (root, grid, tabs). The
 * trailing int tells which one it is.
 */
public final class ScreenBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final int kind;

    public ScreenBinding(View root, View firstView, View secondView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }

    public static ScreenBinding inflateSelectType(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the view comes back detached, and the root's
        // layout params from XML are not applied until a parent adds it.
        View view = inflater.inflate(R.layout.activity_select_type, null, false);
        return new ScreenBinding(view, view.findViewById(R.id.select_type_grid), view.findViewById(R.id.select_type_tabs), 0);
    }
}
