package androidx.navigation;

import android.view.LayoutInflater;
import android.view.View;

import com.valsanor.splicingpicture.R;

/**
 * The view binding shared by three screens: the base shell (root, title bar, content frame), the
 * web screen (root, progress bar, web view) and the select-type screen (root, grid, tabs). The
 * trailing int tells which one it is.
 */
public final class g_2 {
    public final View b;
    public final View c;
    public final View d;
    public final int e;

    public g_2(View root, View c, View d, int kind) {
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = kind;
    }

    public View a() {
        return b;
    }

    public static g_2 c(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_select_type, null, false);
        return new g_2(view, view.findViewById(R.id.select_type_grid), view.findViewById(R.id.select_type_tabs), 0);
    }
}
