/*
 * Parcelable pair of a language code and a display name, written and read as two strings in that
 * order. ImageFrame writes an array of these with writeTypedArray and rebuilds it through CREATOR.
 */
package com.valsanor.splicingpicture.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Language implements Parcelable {
    public String code;

    public String displayName;


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(displayName);
    }

    public Language(Parcel source) {
        code = source.readString();
        displayName = source.readString();
    }

    public Language() {

    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {

        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }

    };
}
