/*
 * Shows an inflated layout in a non-focusable popup that can sit at the bottom of a parent view,
 * dimming the activity window to 0.8 alpha from construction. PopupDismissListener calls
 * setWindowAlpha with 1.0 when it closes, so the dim lasts exactly as long as the popup.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valsanor.splicingpicture.R;

public final class DimmedPopupWindow extends PopupWindow implements View.OnClickListener {
    public Activity activity;

    public DimmedPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View mMenuView = LayoutInflater.from(activity).inflate(R.layout.popup_layout_2, null);
        setContentView(mMenuView);
        // The popup sizes to its inflated layout.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the activity underneath keeps key input while the popup is up.
        setFocusable(false);
        setOutsideTouchable(true);
        update();
        // A transparent background drawable, together with outside touch, lets a tap outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setWindowAlpha(this.activity, 0.8f);
        setOnDismissListener(new PopupDismissListener(this));
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup, and adds FLAG_DIM_BEHIND;
     * it is called with 0.8 on creation and 1.0 on dismiss.
     */
    public final void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
