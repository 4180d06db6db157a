/*
 * Draws captions over the image with a filled text paint and an optional outline paint at the same
 * position. onDraw sets both paints to firstTextSize and draws either the centred caption or the
 * top caption. In meme mode it then switches to secondTextSize for the bottom caption. Each draw
 * method first shrinks both paints until the caption fits between the side margins, then records
 * its baseline in textX/textY, or textX2/textY2 for the bottom caption.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valsanor.splicingpicture.R;

/**
 * The caption overlay of TextAction: meme mode draws text at the top and text2 at the bottom, plain
 * mode draws text in the centre. The same draw methods render the captions into the photo.
 */
public class CaptionImageView extends ImageView {

  /** Markers: the listeners are the TextAction itself. */
  public interface OnChangeDirectionListener {
  }

  public interface OnDrawCaptionListener {
  }

  public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public float strokeWidth;
  /**
   * firstTextSize sizes the top or plain caption and secondTextSize the bottom one. fit shrinks
   * the paints, not these fields, so every draw starts again from them.
   */
  public float firstTextSize, secondTextSize, originalTextSize;
  public float minTextSize, maxTextSize;
  public float topMarginCaption, bottomMarginCaption, leftRightMarginCaption;
  public float textX, textY, textX2, textY2;
  public int textColor = Color.WHITE;
  public int strokeColor = Color.BLACK;
  public int minTouchDist;
  public PointF lastTouch = new PointF();
  public boolean drawStroke = true;
  public boolean isMeme = true;
  public String text = "";
  public String text2 = "";
  public String fontName;
  public OnChangeDirectionListener changeDirectionListener;
  public OnDrawCaptionListener drawCaptionListener;

  public CaptionImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    // These sizes come from dp: at density 2 the text starts at 80 px, ranges from 24 to 160 px,
    // and the outline is 6 px.
    originalTextSize = 40 * density;
    firstTextSize = originalTextSize;
    secondTextSize = originalTextSize;
    minTextSize = 12 * density;
    maxTextSize = 80 * density;
    strokeWidth = 3 * density;
    minTouchDist = (int) (8 * density);
    topMarginCaption = getResources().getDimension(R.dimen.photo_editor_top_margin_caption);
    bottomMarginCaption = getResources().getDimension(R.dimen.photo_editor_bottom_margin_caption);
    leftRightMarginCaption = getResources().getDimension(R.dimen.photo_editor_left_right_margin_caption);
    textPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);
  }

  public void setIsMeme(boolean meme) {
    isMeme = meme;
    invalidate();
  }

  public void setText(String text) {
    this.text = text;
    invalidate();
  }

  public void setText2(String text2) {
    this.text2 = text2;
    invalidate();
  }

  public void setOnChangeDirectionListener(OnChangeDirectionListener listener) {
    changeDirectionListener = listener;
  }

  public void setOnDrawCaptionListener(OnDrawCaptionListener listener) {
    drawCaptionListener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Both sizes are reset on every draw because fit may have shrunk the paints the last time.
    textPaint.setTextSize(firstTextSize);
    strokePaint.setTextSize(firstTextSize);
    strokePaint.setStrokeWidth(strokeWidth);
    if (!isMeme) {
      drawCaption(canvas, getWidth(), getHeight(), leftRightMarginCaption, text);
    } else {
      drawTopCaption(canvas, getWidth(), getHeight(), topMarginCaption, leftRightMarginCaption, text);
      // The bottom caption starts from its own size, not from the size the top caption was shrunk
      // to.
      textPaint.setTextSize(secondTextSize);
      strokePaint.setTextSize(secondTextSize);
      drawBottomCaption(canvas, getWidth(), getHeight(), bottomMarginCaption, leftRightMarginCaption, text2);
    }
  }

  /** Plain caption, centred in a width x height area. */
  public void drawCaption(Canvas canvas, int width, int height, float leftRightMargin, String caption) {
    if (!fit(width, leftRightMargin, caption)) {
      return;
    }
    // Horizontal centring: for width 1000 and a text 600 wide, x is 200.
    textX = (width - textPaint.measureText(caption)) / 2f;
    // Puts the text's vertical middle at mid-height. ascent is negative, so with ascent -40 and
    // descent 10 the baseline is height/2 + 15.
    textY = height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
    drawText(canvas, caption, textX, textY);
  }

  public void drawTopCaption(Canvas canvas, int width, int height, float topMargin, float leftRightMargin,
      String caption) {
    if (!fit(width, leftRightMargin, caption)) {
      return;
    }
    textX = (width - textPaint.measureText(caption)) / 2f;
    // The baseline is placed so the text's ascent starts at topMargin.
    textY = topMargin - textPaint.ascent();
    drawText(canvas, caption, textX, textY);
  }

  public void drawBottomCaption(Canvas canvas, int width, int height, float bottomMargin, float leftRightMargin,
      String caption) {
    if (!fit(width, leftRightMargin, caption)) {
      return;
    }
    textX2 = (width - textPaint.measureText(caption)) / 2f;
    // The baseline is placed so the descent ends bottomMargin above the bottom edge.
    textY2 = height - bottomMargin - textPaint.descent();
    drawText(canvas, caption, textX2, textY2);
  }

  /** Shrinks the paints until the caption fits between the margins (not below minTextSize). */
  private boolean fit(int width, float leftRightMargin, String caption) {
    // A null or empty caption draws nothing.
    if (caption == null || caption.length() == 0) {
      return false;
    }
    float available = width - 2 * leftRightMargin;
    // For width 1000 and margins of 50, the available width is 900. The loop stops at minTextSize
    // even when the caption is still wider than that, and the caption is then drawn at that size.
    while (textPaint.measureText(caption) > available && textPaint.getTextSize() > minTextSize) {
      float size = Math.max(minTextSize, textPaint.getTextSize() - 1);
      textPaint.setTextSize(size);
      strokePaint.setTextSize(size);
    }
    return true;
  }

  private void drawText(Canvas canvas, String caption, float x, float y) {
    // The outline is drawn first so the fill covers its inner half.
    if (drawStroke) {
      strokePaint.setColor(strokeColor);
      canvas.drawText(caption, x, y, strokePaint);
    }
    textPaint.setColor(textColor);
    canvas.drawText(caption, x, y, textPaint);
  }
}
