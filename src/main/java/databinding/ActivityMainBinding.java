/*
 * Groups the text panel's confirm button, colour button, list and text field under their root
 * layout; the caller finds each view and passes it in.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The views of the text panel (layout 0x7f0b0049) that TextEditFragment binds. */
public final class ActivityMainBinding {
    public final LinearLayout rootView;
    public final ImageView okButton;
    public final ImageView colorButton;
    public final RecyclerView recyclerView;
    public final EditText editText;

    public ActivityMainBinding(LinearLayout rootView, ImageView okButton, ImageView colorButton,
                               RecyclerView recyclerView, EditText editText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.colorButton = colorButton;
        this.recyclerView = recyclerView;
        this.editText = editText;
    }

    /**
     * Returns the layout passed in as rootView, for the caller to attach or show.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
