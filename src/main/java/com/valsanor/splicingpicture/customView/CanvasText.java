/*
 * Draws one text item at its position and handles touches on it. refreshText measures the message
 * and clamps the position so the text stays inside the viewWidth x viewHeight layer. It then
 * rebuilds the text and delete-handle rectangles that drawing and hit testing both use.
 * onTouchEvent selects the text on a touch inside it and drags it with the finger. On release it
 * reports a single tap if the finger stayed within touch slop. A touch on the shown handle opens a
 * confirmation dialog whose positive button goes through DeleteViewClickListener.
 */
package com.valsanor.splicingpicture.customView;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * One movable text of the text layer, a view as large as the layer. A touch on the text selects
 * and drags it, a tap without moving reports a single tap; the selected text shows a frame and a
 * delete handle at its top-right corner, which asks before deleting. Touches elsewhere pass on.
 */
public class CanvasText extends View {
    public interface OnSingleTapListener {
        void onSingleTap(CanvasText text);
    }

    public interface OnTextSelectedListener {
        void onTextSelected(CanvasText text);
    }

    public interface OnTextRemoveListener {
        void onTextRemoved(CanvasText text);
    }

    public TextDataItem textData;
    public boolean textSelected;
    public final RectF textBounds = new RectF();
    public final RectF deleteBounds = new RectF();
    /**
     * The size of the layer the text is kept within, fixed at construction.
     */
    private final int viewWidth;
    private final int viewHeight;
    /**
     * The delete handle's diameter is 20 dp, for example 60 px at density 3.
     */
    private final float handleSize;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSingleTapListener singleTapListener;
    private OnTextSelectedListener selectedListener;
    private OnTextRemoveListener removeTextListener;
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public CanvasText(Context context, TextDataItem textData, int viewWidth, int viewHeight) {
        super(context);
        this.textData = textData;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        handleSize = 20 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
        // The selection frame uses 8 px dashes with 6 px gaps.
        framePaint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
        handlePaint.setColor(Color.RED);
        refreshText();
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setSelectedListener(OnTextSelectedListener listener) {
        selectedListener = listener;
    }

    public void setRemoveTextListener(OnTextRemoveListener listener) {
        removeTextListener = listener;
    }

    public void setNewTextData(TextDataItem item) {
        textData = item;
        refreshText();
    }

    public void setTextSelected(boolean selected) {
        textSelected = selected;
        invalidate();
    }

    /** Measures the text again and keeps it inside the layer. */
    public void refreshText() {
        Rect bounds = new Rect();
        textData.textPaint.getTextBounds(textData.message, 0, textData.message.length(), bounds);
        // The clamp keeps x between 0 and viewWidth minus the text width. For example, a 300-wide
        // text at x 800 in a 1000-wide layer moves to 700; a text wider than the layer is pinned
        // to 0.
        textData.xPos = Math.max(0, Math.min(textData.xPos, viewWidth - bounds.width()));
        textData.yPos = Math.max(0, Math.min(textData.yPos, viewHeight - bounds.height()));
        textBounds.set(textData.xPos, textData.yPos, textData.xPos + bounds.width(), textData.yPos + bounds.height());
        // The handle is a square of handleSize centred on the text's top-right corner, so half of
        // it lies outside the text.
        deleteBounds.set(textBounds.right - handleSize / 2, textBounds.top - handleSize / 2,
                textBounds.right + handleSize / 2, textBounds.top + handleSize / 2);
        invalidate();
    }

    /** The text alone, as the saved collage shows it. */
    public void drawText(Canvas canvas) {
        Rect bounds = new Rect();
        textData.textPaint.getTextBounds(textData.message, 0, textData.message.length(), bounds);
        // getTextBounds is measured from the baseline origin, with a negative top. Subtracting
        // left and top puts the text's top-left at xPos, yPos, matching textBounds: a top of -30
        // at yPos 100 gives a baseline of 130.
        canvas.drawText(textData.message, textData.xPos - bounds.left, textData.yPos - bounds.top, textData.textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
        // The frame and handle appear only in onDraw while selected; drawText alone leaves them
        // out.
        if (textSelected) {
            canvas.drawRect(textBounds, framePaint);
            canvas.drawOval(deleteBounds, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested before the text bounds because it overlaps the text's
                // corner, and it counts only while the text is selected.
                if (textSelected && deleteBounds.contains(x, y)) {
                    new AlertDialog.Builder(getContext()).setMessage("删除文字?")
                            .setPositiveButton("是", new DeleteViewClickListener(this, this))
                            .setNegativeButton("否", null).show();
                    return true;
                }
                if (!textBounds.contains(x, y)) {
                    // Returning false lets views below take the touch, and this view then gets no
                    // MOVE or UP for that gesture.
                    return false;
                }
                setTextSelected(true);
                if (selectedListener != null) {
                    selectedListener.onTextSelected(this);
                }
                // lastX/lastY track the previous point for the drag deltas; downX/downY keep the
                // start point for the slop test.
                lastX = downX = x;
                lastY = downY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the finger leaves the slop circle, dragging stays true for the rest of the
                // gesture; the text still follows every delta, even inside the slop.
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                textData.xPos += x - lastX;
                textData.yPos += y - lastY;
                lastX = x;
                lastY = y;
                // refreshText clamps after each move, so the text stops at an edge while lastX and
                // lastY keep following the finger.
                refreshText();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is reported only when the finger never left the slop circle.
                if (!dragging && singleTapListener != null) {
                    singleTapListener.onSingleTap(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** Takes view out of its parent and tells the remove listener. */
    public void deleteView(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
        // The listener is told after the view has been detached.
        if (removeTextListener != null) {
            removeTextListener.onTextRemoved(this);
        }
    }
}
