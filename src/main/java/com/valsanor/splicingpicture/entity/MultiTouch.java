/*
 * Abstract base for touch-driven items that holds a Paint, a pointer count starting at 1, a Matrix
 * and a coordinate list. Its writeToParcel writes a fixed block of constants followed by
 * pointerCount. The matrix, the coordinates and the paint are not written.
 */
package com.valsanor.splicingpicture.entity;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class MultiTouch implements Parcelable {
    protected Paint paint = new Paint();

    public int pointerCount = 1;


    public Matrix mMatrix = new Matrix();
    public ArrayList mCoords = new ArrayList<>();


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The block holds a three-flag boolean array, then four ints and fifteen floats, all
        // constant zeros apart from the first flag.
        dest.writeBooleanArray(new boolean[]{
                true, false, false,
        });
        dest.writeInt(0);
        dest.writeInt(0);
        dest.writeInt(0);
        dest.writeInt(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeFloat(0);
        dest.writeInt(pointerCount);
    }
}
