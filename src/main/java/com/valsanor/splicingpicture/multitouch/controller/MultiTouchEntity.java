/*
 * Holds the placement that pictures and text share. Subclasses supply their unscaled size and
 * their drawing, while containsPoint and setPos work only from centre, scale and angle. PhotoView
 * changes these fields directly during gestures.
 */
package com.valsanor.splicingpicture.multitouch.controller;

import android.graphics.Canvas;

/**
 * Something on a PhotoView that a finger moves, pinches and turns: its centre on the canvas, its
 * scale and its angle (radians) around that centre.
 */
public abstract class MultiTouchEntity {
    public float centerX;
    public float centerY;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float angle;

    public abstract void draw(Canvas canvas);

    /** Width and height before scaling. */
    public abstract float getWidth();

    public abstract float getHeight();

    /** True when the canvas point lies on the entity, taking its turn and scale into account. */
    public boolean containsPoint(float x, float y) {
        double dx = x - centerX;
        double dy = y - centerY;
        double cos = Math.cos(-angle);
        double sin = Math.sin(-angle);
        // Turns the point back by -angle into the entity's own axes and divides by scale. For
        // example, with angle π/2 a point 10 below the centre gives localX 10 and localY 0, which
        // is inside when the width is at least 20.
        double localX = (dx * cos - dy * sin) / scaleX;
        double localY = (dx * sin + dy * cos) / scaleY;
        return Math.abs(localX) <= getWidth() / 2 && Math.abs(localY) <= getHeight() / 2;
    }

    /** Places the entity: centre, one scale for both axes, angle in radians. */
    public void setPos(float centerX, float centerY, float scale, float angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scale;
        this.scaleY = scale;
        this.angle = angle;
    }
}
