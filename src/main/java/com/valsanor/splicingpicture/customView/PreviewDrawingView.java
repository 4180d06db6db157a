/*
 * Shows how thick a stroke will be: the caller fills the public path, and setPaintSize changes the
 * white, round-capped stroke width and redraws. An empty path draws nothing.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** The paint-size dialog's preview: draws path with the chosen stroke width. */
public class PreviewDrawingView extends View {

  public Path path = new Path();
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PreviewDrawingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(Color.WHITE);
  }

  public void setPaintSize(float size) {
    paint.setStrokeWidth(size);
    // Redraws at once so the preview follows the size control.
    invalidate();
  }

  public float getPaintSize() {
    return paint.getStrokeWidth();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawPath(path, paint);
  }
}
