/*
 * Keeps a circle or a two-line band as the editable focus area, moves and resizes it from touch,
 * draws its outline and pushes each change to the FocusAction's GL filters. onTouchEvent tracks
 * one- and two-finger gestures through mode. It changes either circleX, circleY and circleRadius
 * or pointA, pointB and linearRadius, according to focusType, then calls updateFilter and redraws.
 * updateFilter flips y so it counts from the bottom before handing values over, then asks the
 * action's surface view to render. The outline is drawn only while displayFocus is set.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.valsanor.splicingpicture.R;

import app.edit.action.FocusAction;

/**
 * The focus shape of FocusAction over the image: a circle (type 0) or a band around the line
 * pointA-pointB (type 1). One finger moves it, two fingers resize it; each change goes straight to
 * the action's preview filter (y counted from the bottom, as GL does).
 */
public class FocusImageView extends View {

  /** Marker: the listener is the FocusAction itself. */
  public interface OnImageFocusListener {
  }

  public float focusStrokeWidth;
  public float circleRadius, circleX, circleY;
  public float minLinearRadius, maxLinearRadius, linearRadius;
  public float oldDist, distance, scaleFactor;
  /**
   * Scratch points for the band's two edge lines, rewritten on every draw.
   */
  public PointF firstA = new PointF(), firstB = new PointF(), secondA = new PointF(), secondB = new PointF();
  public PointF pointA = new PointF(), pointB = new PointF();
  /**
   * start is the last point of a one-finger drag.
   */
  public PointF start = new PointF(), mid = new PointF();
  public boolean displayFocus;
  public int focusType;
  /** 0 none, 1 drag, 2 pinch. */
  public int mode;
  public int viewWidth, viewHeight;
  public OnImageFocusListener focusListener;
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public FocusImageView(Context context) {
    super(context);
    focusStrokeWidth = getResources().getDimension(R.dimen.photo_editor_focus_stroke_width);
    minLinearRadius = getResources().getDimension(R.dimen.photo_editor_min_linear_focus_radius);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.WHITE);
  }

  public float[] getCircle() {
    return new float[]{circleX, circleY, circleRadius};
  }

  public void setDisplayFocus(boolean display) {
    displayFocus = display;
    invalidate();
  }

  public void setFocusType(int type) {
    focusType = type;
    invalidate();
  }

  public void setViewSize(int width, int height) {
    viewWidth = width;
    viewHeight = height;
  }

  public void setOnImageFocusListener(OnImageFocusListener listener) {
    focusListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mode = 1;
        start.set(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // Distance between the two fingers when the second one lands; the first pinch step is
        // measured against it.
        oldDist = spacing(event);
        mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        mode = 2;
        break;
      case MotionEvent.ACTION_MOVE:
        // Moves by the change since the last event and then resets start, so the shape follows the
        // finger without drift: going from (100, 100) to (110, 95) adds (10, -5).
        if (mode == 1) {
          float dx = event.getX() - start.x;
          float dy = event.getY() - start.y;
          if (focusType == 0) {
            circleX += dx;
            circleY += dy;
          } else {
            pointA.offset(dx, dy);
            pointB.offset(dx, dy);
          }
          start.set(event.getX(), event.getY());
        } else if (mode == 2 && event.getPointerCount() > 1) {
          distance = spacing(event);
          scaleFactor = distance / oldDist;
          if (focusType == 0) {
            // The circle only has a lower bound.
            circleRadius = Math.max(minLinearRadius, circleRadius * scaleFactor);
          } else {
            linearRadius = Math.min(maxLinearRadius, Math.max(minLinearRadius, linearRadius * scaleFactor));
          }
          oldDist = distance;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        // Lifting either finger ends the gesture; a finger left down does nothing until the next
        // ACTION_DOWN.
        mode = 0;
        break;
      default:
        return super.onTouchEvent(event);
    }
    updateFilter();
    invalidate();
    return true;
  }

  private float spacing(MotionEvent event) {
    return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
  }

  /** Hands the shape to the action's preview filter. */
  public void updateFilter() {
    // Without a FocusAction listener nothing is sent and no render is requested.
    if (!(focusListener instanceof FocusAction)) {
      return;
    }
    FocusAction action = (FocusAction) focusListener;
    int height = getHeight();
    if (focusType == 0 && action.circleFilter != null) {
      action.circleFilter.setCenter(new float[]{circleX, height - circleY});
      action.circleFilter.setRadius(circleRadius);
    } else if (focusType == 1 && action.linearFilter != null) {
      // View y grows downward and the filter's y upward, so y becomes height - y.
      float ay = height - pointA.y;
      float by = height - pointB.y;
      // The line through A and B as a, b, c in a*x + b*y + c = 0: A (0, 0) and B (10, 0) give (0,
      // -10, 0), the line y = 0.
      action.linearFilter.setLine(new float[]{by - ay, pointA.x - pointB.x, ay * pointB.x - pointA.x * by});
      action.linearFilter.setRadius(linearRadius);
    }
    action.activity.surfaceView.requestRender();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!displayFocus) {
      return;
    }
    paint.setStrokeWidth(focusStrokeWidth);
    if (focusType == 0) {
      canvas.drawCircle(circleX, circleY, circleRadius, paint);
      return;
    }
    // Two lines parallel to A-B, linearRadius away on each side.
    float dx = pointB.x - pointA.x;
    float dy = pointB.y - pointA.y;
    float length = (float) Math.hypot(dx, dy);
    // A and B on the same spot give no direction; dividing by a zero length would make the offsets
    // NaN.
    if (length == 0) {
      return;
    }
    // The unit normal of A-B times linearRadius: A (0, 0), B (100, 0) and radius 20 give (0, 20),
    // so the lines run at y = 20 and y = -20.
    float nx = -dy / length * linearRadius;
    float ny = dx / length * linearRadius;
    firstA.set(pointA.x + nx, pointA.y + ny);
    firstB.set(pointB.x + nx, pointB.y + ny);
    secondA.set(pointA.x - nx, pointA.y - ny);
    secondB.set(pointB.x - nx, pointB.y - ny);
    canvas.drawLine(firstA.x, firstA.y, firstB.x, firstB.y, paint);
    canvas.drawLine(secondA.x, secondA.y, secondB.x, secondB.y, paint);
  }
}
