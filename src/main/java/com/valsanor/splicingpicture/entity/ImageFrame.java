/*
 * Extends ItemInfo with a language array, a duration and three text fields, appending them after
 * the parent's fields in the parcel. writeToParcel is final, so subclasses cannot add parcelled
 * fields. A count is written before the array, and the array itself only when it is non-empty.
 */
package com.valsanor.splicingpicture.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFrame extends ItemInfo {

    public Language[] languages;

    public long duration;

    public String label;

    public String note;

    public String source;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null and empty arrays both write a count of 0; the reader creates an array only for a
        // positive count, so both come back as null.
        int length = languages != null && languages.length > 0 ? languages.length : 0;
        dest.writeInt(length);
        if (languages != null && length > 0) {
            dest.writeTypedArray(languages, flags);
        }
        dest.writeLong(duration);
        dest.writeString(label);
        dest.writeString(note);
        dest.writeString(source);
    }

    public ImageFrame(Parcel source) {
        super(source);
        int length = source.readInt();
        if (length > 0) {
            languages = new Language[length];
            source.readTypedArray(languages, Language.CREATOR);
        }
        duration = source.readLong();
        label = source.readString();
        note = source.readString();
        // this is needed because the constructor's source parameter shadows the field of the same
        // name.
        this.source = source.readString();
    }

    public ImageFrame() {
    }

    public static final Creator<ImageFrame> CREATOR = new Creator<ImageFrame>() {

        @Override
        public ImageFrame createFromParcel(Parcel source) {
            return new ImageFrame(source);
        }

        @Override
        public ImageFrame[] newArray(int size) {
            return new ImageFrame[size];
        }

    };

}
