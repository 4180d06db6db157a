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
        // -2 is WRAP_CONTENT, so the popup sizes to its inflated layout.
        setWidth(-2);
        setHeight(-2);
        setFocusable(false);
        // Not focusable but outside-touchable: taps outside close it without the popup taking key
        // focus.
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        // Dims the host as soon as the popup is built, before it is shown; the dismiss listener
        // resets alpha to 1.0.
        setWindowAlpha(this.activity, 0.8f);
        setOnDismissListener(new PopupDismissListener(this));
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every call also re-adds FLAG_DIM_BEHIND; only alpha changes between dim and restore.
     */
    public final void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        // 2 = FLAG_DIM_BEHIND
        mContext.getWindow().addFlags(2);
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
