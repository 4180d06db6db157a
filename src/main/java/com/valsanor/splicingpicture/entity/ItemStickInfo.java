/*
 * Sticker item that adds text, font name, font colour and font style strings after ItemInfo's
 * parcelled fields. writeToParcel is final here.
 */
package com.valsanor.splicingpicture.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemStickInfo extends ItemInfo {
    public String stickText;
    public String fontName;
    public String fontColor;
    public String fontStyle;


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(stickText);
        dest.writeString(fontName);
        dest.writeString(fontColor);
        dest.writeString(fontStyle);
    }

    public ItemStickInfo(Parcel source) {
        super(source);
        // The four strings are read back in the order they were written; reordering only one side
        // would shift every later value.
        stickText = source.readString();
        fontName = source.readString();
        fontColor = source.readString();
        fontStyle= source.readString();
    }

    public ItemStickInfo() {
    }

    public static final Creator<ItemStickInfo> CREATOR = new Creator<ItemStickInfo>() {

        @Override
        public ItemStickInfo createFromParcel(Parcel source) {
            return new ItemStickInfo(source);
        }

        @Override
        public ItemStickInfo[] newArray(int size) {
            return new ItemStickInfo[size];
        }

    };
}
