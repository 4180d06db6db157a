/*
 * Puts the activity window back to full opacity when the text style popup is dismissed, undoing
 * its 0.8 dim.
 */
package app.ui;

import android.app.Activity;
import android.widget.PopupWindow;

public final class DimResetListener implements PopupWindow.OnDismissListener {
    public final TextStylePopup popup;

    public DimResetListener(TextStylePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        // The popup's context must be an Activity, or this cast throws.
        popup.setWindowAlpha((Activity) popup.context, 1.0f);
    }
}
