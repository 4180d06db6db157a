/*
 * Base Parcelable record for a library item, holding a key, path, type, lock flag, order, text,
 * tag and update time. Fields are written and read in one fixed order, and subclasses append their
 * own fields after calling super. That order therefore fixes every subclass's layout too.
 */
package com.valsanor.splicingpicture.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInfo implements Parcelable {

    public String key;

    //路径
    public String path;

    //类型
    public String type;

    public boolean locked = false;

    public int order = 0;

    public String text;

    public String tag;

    public long updateTime;


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(path);
        dest.writeString(type);
        // locked travels as a one-element boolean array. The constructor allocates a one-element
        // array to match, since readBooleanArray needs the lengths to agree.
        dest.writeBooleanArray(new boolean[]{locked});
        dest.writeInt(order);
        dest.writeString(text);
        dest.writeString(tag);
        dest.writeLong(updateTime);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; subclass constructors call
     * this first and then read their own fields.
     */
    public ItemInfo(Parcel source) {
        key = source.readString();
        path = source.readString();
        type = source.readString();
        boolean[] booleans = new boolean[1];
        source.readBooleanArray(booleans);
        locked = booleans[0];
        order = source.readInt();
        text = source.readString();
        tag = source.readString();
        updateTime = source.readLong();
    }

    public ItemInfo() {
    }

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {

        @Override
        public ItemInfo createFromParcel(Parcel source) {
            return new ItemInfo(source);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }

    };
}
