/*
 * Keeps two matrices in step under touch gestures: each pan or pinch applied to matrix is also
 * applied to scaleMatrix, with its offsets and pivot multiplied by scale. setMatrices must come
 * before any touch with enabled true, because a move calls into both matrices. lastX and lastY
 * hold the previous anchor, which is one finger or the midpoint of two, and lastDistance holds the
 * previous finger spacing. Each move therefore applies only the change since the last event.
 */
package com.valsanor.splicingpicture.customView;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Pans (one finger) and zooms (two fingers, around their midpoint) a picture by its two
 * matrices: the on-screen one and the export one, whose moves are scale times larger.
 */
public class MultiTouchHandler {
    public Matrix matrix;
    public Matrix scaleMatrix;
    public float scale = 1.0f;
    public boolean enabled;
    public float lastX;
    public float lastY;
    public float lastDistance;

    public void setMatrices(Matrix matrix, Matrix scaleMatrix) {
        this.matrix = matrix;
        this.scaleMatrix = scaleMatrix;
    }

    public void touch(MotionEvent event) {
        if (!enabled) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Measured here so the first two-finger move has a spacing to compare against.
                lastDistance = distance(event);
                lastX = midX(event);
                lastY = midY(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getPointerCount() > 1 ? midX(event) : event.getX();
                float y = event.getPointerCount() > 1 ? midY(event) : event.getY();
                matrix.postTranslate(x - lastX, y - lastY);
                // For example, with scale 2 a 10 px drag moves matrix by 10 and scaleMatrix by 20.
                scaleMatrix.postTranslate((x - lastX) * scale, (y - lastY) * scale);
                if (event.getPointerCount() > 1 && lastDistance > 0) {
                    // The factor is the change since the last event, e.g. a spacing of 100 then
                    // 120 gives 1.2. The pivot is the midpoint, multiplied by scale for
                    // scaleMatrix. lastDistance > 0 above keeps this from dividing by zero.
                    float factor = distance(event) / lastDistance;
                    matrix.postScale(factor, factor, x, y);
                    scaleMatrix.postScale(factor, factor, x * scale, y * scale);
                    lastDistance = distance(event);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // With two fingers the anchor jumps from the midpoint to the finger that stays.
                // Without this, the next move would shift the picture by half the distance between
                // the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    public static float midX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2;
    }

    public static float midY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2;
    }
}
