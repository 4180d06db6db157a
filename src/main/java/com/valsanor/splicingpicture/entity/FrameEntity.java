/*
 * Parcelable that pairs an image Uri with a transform Matrix. The matrix is flattened to its nine
 * float values and written before the Uri, and the Parcel constructor reads them back in that same
 * order, so both sides must change together.
 */
package com.valsanor.splicingpicture.entity;

import android.graphics.Matrix;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class FrameEntity implements Parcelable {
    public Matrix transform = new Matrix();
    public Uri uri;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        float[] values = new float[9];
        transform.getValues(values);
        dest.writeFloatArray(values);
        dest.writeParcelable(uri, flags);
    }

    public FrameEntity() {

    }

    public FrameEntity(Parcel source) {
        float[] values = new float[9];
        // The array length must match the nine floats that writeToParcel wrote for readFloatArray
        // to accept it.
        source.readFloatArray(values);
        transform.setValues(values);
        uri = source
                .readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator CREATOR = new Creator() {
        public FrameEntity createFromParcel(Parcel source) {
            return new FrameEntity(source);
        }

        public FrameEntity[] newArray(int size) {
            return new FrameEntity[size];
        }
    };
}
