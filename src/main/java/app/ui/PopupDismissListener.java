/*
 * Returns the activity window to full opacity when the DimmedPopupWindow closes, reversing its 0.8
 * dim.
 */
package app.ui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final DimmedPopupWindow popup;

    public PopupDismissListener(DimmedPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {

        popup.setWindowAlpha(popup.activity, 1.0f);
    }
}
