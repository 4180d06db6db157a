/*
 * A mutable holder with public fields. Whether bound or mask, x and y are filled depends on
 * whether the slot belongs to a frame or a template.
 */
package model;

import android.graphics.RectF;

/**
 * One photo slot of a frame or template: the photo put into it, and where it sits. A frame slot
 * has its bound (fractions 0..1 of the frame); a template slot has its mask image and its top-left
 * corner in frame pixels.
 */
public class PhotoItem {
    public String imagePath;
    public String mask;
    public float x;
    public float y;
    public RectF bound;
    public int index;
}
