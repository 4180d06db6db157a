/*
 * Builds a popup where the user types text and picks its color, font, size and bold flag, then
 * hands them to OnConfirmListener. The constructor inflates the layout, fills a horizontal color
 * palette, dims the activity window, starts FontLoadTask and attaches TextSizeListener; those
 * helpers write fontList, fontName and textSize back into this object's public fields. Color comes
 * from the palette through onColorSelected or from a picker dialog opened by the color button.
 * Confirm passes the trimmed text and stored fields to the listener, then dismisses; cancel only
 * dismisses. The context must be a FragmentActivity for the color dialog to open.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.valsanor.splicingpicture.R;
import color.ColorChangeListener;
import model.FontItem;
import photo.picker.ColorPaletteAdapter;

public final class TextStylePopup extends PopupWindow implements View.OnClickListener, ColorPaletteAdapter.OnColorSelectedListener {
    public OnConfirmListener confirmListener;
    /**
     * Boxed and unboxed when passed to onConfirm, so it must not be null at confirm.
     */
    public Boolean bold;
    public int textColor;
    public List<FontItem> fontList;
    public Context context;
    /**
     * Null until a font is tapped; confirm passes it on as it is.
     */
    public String fontName;
    public float textSize;
    public ColorPaletteAdapter colorAdapter;
    public RecyclerView fontRecycler;
    public EditText inputText;
    public ImageView confirmButton;
    public SeekBar sizeSeekBar;

    public RecyclerView colorRecycler;
    public ImageView colorButton;

    /**
     * Receives the final text and style; bold is false unless showWithBold set it.
     */
    public interface OnConfirmListener {
        void onConfirm(int color, String fontName, String text, float size, boolean bold);
    }

    public TextStylePopup(Context context, OnConfirmListener listener) {
        super(context);
        bold = Boolean.valueOf(false);
        // Black until a palette or dialog color is picked.
        textColor = Color.BLACK;
        this.context = context;
        this.confirmListener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_text_style, null);
        colorRecycler = (RecyclerView) view.findViewById(R.id.color_palette);
        colorButton = (ImageView) view.findViewById(R.id.color_button);
        confirmButton = (ImageView) view.findViewById(R.id.confirm_button);
        sizeSeekBar = (SeekBar) view.findViewById(R.id.text_size);
        inputText = (EditText) view.findViewById(R.id.input_text);
        fontRecycler = (RecyclerView) view.findViewById(R.id.font_list);
        // Starts at 10, the same offset TextSizeListener adds to progress, so progress 0 keeps
        // this size.
        this.textSize = 10.0f;
        inputText.setTextSize(textSize);
        setContentView(view);
        colorAdapter = new ColorPaletteAdapter(context);
        // The palette scrolls sideways.
        colorRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setAdapter(colorAdapter);
        colorAdapter.fillColors();
        colorButton.setOnClickListener(this);
        // Palette taps call onColorSelected on this popup.
        colorAdapter.listener = this;
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        context.getResources().getDisplayMetrics();
        // Full width, height wraps content.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        // Dims the activity as soon as the popup is built, not when it is shown; DimResetListener
        // restores 1.0 on dismiss.
        setWindowAlpha((Activity) context, 0.8f);
        setOnDismissListener(new DimResetListener(this));
        // Fonts load on the thread pool, so the constructor returns before fontRecycler has any
        // items.
        new FontLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener(this));
    }

    @Override
    public final void onColorSelected(int color) {
        inputText.setTextColor(color);
        this.textColor = color;
    }

    public void showCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Same window-wide dimming as DimmedPopupWindow, applied to the activity rather than the
     * popup.
     */
    public final void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * The only method that changes bold; showCenter keeps its last value.
     */
    public final void showWithBold(View parent, Boolean bold) {
        this.bold = bold;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_button) {
            if (isShowing()) {
                dismiss();
            }
        } else if (id == R.id.color_button) {
            // A default-built dialog; each color change is applied at once, and dismissing it
            // leaves the last color.
            com.jaredrummler.android.colorpicker.ColorPickerDialog dialog = com.jaredrummler.android.colorpicker.ColorPickerDialog.newBuilder().create();
            dialog.setColorPickerDialogListener(new ColorChangeListener() {
                @Override
                public final void onColorChanged(int color) {
                    textColor = color;
                    inputText.setTextColor(color);
                }

                @Override
                public final void onDialogDismissed() {
                }
            });
            // Requires the context to be a FragmentActivity to reach its fragment manager.
            dialog.show(((FragmentActivity) this.context).getSupportFragmentManager(), "dialog_color");
        } else if (id == R.id.confirm_button) {
            // Trimmed, so text of only spaces is passed on as an empty string.
            String text = inputText.getText().toString().trim();
            confirmListener.onConfirm(textColor, fontName, text, textSize, bold);
            // The listener runs before dismiss, while the popup is still showing.
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
