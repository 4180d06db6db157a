/*
 * Keeps references to the editor's views plus one mutable int, mode.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The views of editor_layout that PhotoEditFragment uses. */
public final class EditorLayoutBinding {
    public final RelativeLayout rootView;
    public final RecyclerView pickerList;
    public final View canvasContainer;
    public final View titleBar;
    /**
     * The only field that is not final; nothing here sets it, so it reads 0 until a caller assigns
     * it.
     */
    public int mode;

    public EditorLayoutBinding(RelativeLayout rootView, RecyclerView pickerList, View canvasContainer, View titleBar) {
        this.rootView = rootView;
        this.pickerList = pickerList;
        this.canvasContainer = canvasContainer;
        this.titleBar = titleBar;
    }
}
