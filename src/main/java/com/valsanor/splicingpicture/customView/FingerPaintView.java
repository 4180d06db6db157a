/*
 * Records finger strokes as lists of view-pixel points and replays them onto any canvas. Each
 * press starts a FingerPath with the current color, size, effect and blend mode, and later move
 * and up points extend the newest path. drawPaths turns every path into a Path and a Paint. onDraw
 * calls it unscaled, while renderBitmap calls it with the photo's margin and scale so the same
 * strokes land on a full-size copy of the photo. pathList is the shared state: whatever it holds
 * is both shown and rendered.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valsanor.splicingpicture.R;

import java.util.ArrayList;

/**
 * The drawing overlay of DrawAction: finger strokes in view pixels (pathList, parcelable so the
 * action can save them), drawn live and rendered into the photo by renderBitmap.
 */
public class FingerPaintView extends View {

  /** Effect 4 draws a soft glowing stroke blended with the chosen mode; 0 is a plain stroke. */
  public static final int EFFECT_GLOW = 4;

  /**
   * Strokes in the order they were started; drawing follows this order, so later strokes paint
   * over earlier ones.
   */
  public ArrayList<FingerPath> pathList = new ArrayList<FingerPath>();
  /**
   * Last touch point, updated on every handled down, move or up.
   */
  public float x, y;
  public float paintSize;
  public int color = Color.WHITE;
  public int effect = 0;
  /**
   * Stored per stroke as its ordinal, and only when the effect is EFFECT_GLOW.
   */
  public PorterDuff.Mode mode;

  public FingerPaintView(Context context) {
    this(context, null);
  }

  public FingerPaintView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paintSize = getResources().getDimension(R.dimen.photo_editor_finger_width);
  }

  public void setPaintColor(int color) {
    this.color = color;
  }

  public int getEffect() {
    return effect;
  }

  public void setPaintEffect(int effect) {
    this.effect = effect;
  }

  public void setPaintSize(float size) {
    this.paintSize = size;
  }

  public void setMode(PorterDuff.Mode mode) {
    this.mode = mode;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float ex = event.getX();
    float ey = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The mode is stored as its ordinal, or -1 when the effect isn't glow or no mode is set;
        // drawPaths turns a value of 0 or more back through PorterDuff.Mode.values(), and -1 means
        // no xfermode.
        FingerPath path = new FingerPath(color, paintSize, effect, effect == EFFECT_GLOW && mode != null ? mode.ordinal() : -1);
        path.add(ex, ey);
        pathList.add(path);
        break;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        // Guards a move or up that arrives when no stroke has been started.
        if (!pathList.isEmpty()) {
          pathList.get(pathList.size() - 1).add(ex, ey);
        }
        break;
      default:
        // Other actions go to View, and x and y are not updated for them.
        return super.onTouchEvent(event);
    }
    x = ex;
    y = ey;
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawPaths(canvas);
  }

  public void drawPaths(Canvas canvas) {
    drawPaths(canvas, 0, 0, 1);
  }

  /** Draws the strokes with view point (x, y) at ((x - dx) * scale, (y - dy) * scale). */
  public void drawPaths(Canvas canvas, float dx, float dy, float scale) {
    for (FingerPath fingerPath : pathList) {
      // A fresh Paint per stroke, so one stroke's mask filter or xfermode never carries into the
      // next.
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setColor(fingerPath.color);
      paint.setStrokeWidth(fingerPath.size * scale);
      if (fingerPath.effect == EFFECT_GLOW) {
        // The blur radius is half the scaled width, so a 20 px stroke at scale 2 is 40 px wide
        // with a 20 px blur.
        paint.setMaskFilter(new BlurMaskFilter(fingerPath.size * scale / 2f, BlurMaskFilter.Blur.NORMAL));
      }
      if (fingerPath.mode >= 0) {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.values()[fingerPath.mode]));
      }
      canvas.drawPath(fingerPath.toPath(dx, dy, scale), paint);
    }
  }

  /**
   * Draws the strokes into a copy of the photo. The photo is shown centred in this view at
   * 1/scale, so view pixels map to photo pixels by removing the margin and multiplying by scale.
   */
  public Bitmap renderBitmap(Bitmap source, float scale) {
    Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(result);
    // Example: view 1080x1920, photo 2160x2160, scale 2: the photo shows at 1080x1080, so marginX
    // is 0 and marginY is (1920 - 1080) / 2 = 420, and view point (540, 960) lands on photo pixel
    // (1080, 1080), the centre.
    float marginX = (getWidth() - source.getWidth() / scale) / 2f;
    float marginY = (getHeight() - source.getHeight() / scale) / 2f;
    drawPaths(canvas, marginX, marginY, scale);
    return result;
  }

  /** One stroke: its points in view pixels and the paint it was drawn with. */
  public static class FingerPath implements Parcelable {
    /**
     * Flat x, y pairs; only the first count pairs are used, and the rest is spare capacity.
     */
    public float[] points = new float[0];
    public int count;
    public int color;
    public float size;
    public int effect;
    public int mode;

    public FingerPath(int color, float size, int effect, int mode) {
      this.color = color;
      this.size = size;
      this.effect = effect;
      this.mode = mode;
    }

    public void add(float px, float py) {
      // Grows when the next pair doesn't fit: the first add makes room for 8 points (16 floats),
      // then capacity doubles to 32, 64 and so on, copying only the used floats.
      if (count * 2 + 2 > points.length) {
        float[] grown = new float[Math.max(16, points.length * 2)];
        System.arraycopy(points, 0, grown, 0, count * 2);
        points = grown;
      }
      points[count * 2] = px;
      points[count * 2 + 1] = py;
      count++;
    }

    public Path toPath(float dx, float dy, float scale) {
      Path path = new Path();
      if (count == 0) {
        return path;
      }
      path.moveTo((points[0] - dx) * scale, (points[1] - dy) * scale);
      // A single touch still leaves a dot.
      path.lineTo((points[0] - dx) * scale + 0.1f, (points[1] - dy) * scale);
      // Point 0 was placed above, so the loop continues from point 1.
      for (int i = 1; i < count; i++) {
        path.lineTo((points[i * 2] - dx) * scale, (points[i * 2 + 1] - dy) * scale);
      }
      return path;
    }

    public FingerPath(Parcel in) {
      count = in.readInt();
      // Sized to exactly count pairs to match the array writeToParcel writes, since readFloatArray
      // needs the lengths to agree; fields are read in the order they were written.
      points = new float[count * 2];
      in.readFloatArray(points);
      color = in.readInt();
      size = in.readFloat();
      effect = in.readInt();
      mode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(count);
      // Writes only the used pairs, not the spare capacity.
      float[] used = new float[count * 2];
      System.arraycopy(points, 0, used, 0, count * 2);
      dest.writeFloatArray(used);
      dest.writeInt(color);
      dest.writeFloat(size);
      dest.writeInt(effect);
      dest.writeInt(mode);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Creator<FingerPath> CREATOR = new Creator<FingerPath>() {
      @Override
      public FingerPath createFromParcel(Parcel in) {
        return new FingerPath(in);
      }

      @Override
      public FingerPath[] newArray(int size) {
        return new FingerPath[size];
      }
    };
  }
}
