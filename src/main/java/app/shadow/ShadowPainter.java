/*
 * Holds the path, paints and colors used to draw a shadow. setBaseColor derives three alpha steps
 * of one color, and shadowPaint takes the strongest.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * 阴影绘制
 */
public final class ShadowPainter {
    public final Path outlinePath = new Path();
    public Paint clearPaint = new Paint();
    public final Paint shadowPaint;
    public final Paint fillPaint;
    public final Paint edgePaint;

    public int startColor;
    public int middleColor;
    public int endColor;

    /**
     * shadowPaint must exist before setBaseColor runs, since that method sets its color; edgePaint
     * copies the dithered fill settings of fillPaint.
     */
    public ShadowPainter() {
        shadowPaint = new Paint();

        setBaseColor(0xff000000);
        clearPaint.setColor(0);

        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(fillPaint);
    }

    /**
     * For the default 0xff000000 the colors become 0x44000000, 0x14000000 and fully transparent
     * 0x00000000, since 68 and 20 are 0x44 and 0x14.
     */
    public final void setBaseColor(int color) {
        startColor = ColorUtils.setAlphaComponent(color, 68);
        middleColor = ColorUtils.setAlphaComponent(color, 20);
        endColor = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(startColor);
    }

    public static final int[] shadowColors = new int[3];
    public static final float[] shadowStops = new float[]{0.0f, .5f, 1f};

    public static final int[] edgeColors = new int[4];
    public static final float[] edgeStops = new float[]{0.0f, 0.f, .5f, 1f};
}
