package com.valsanor.splicingpicture.entity;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * writeToParcel is final in ImageFrame, so items is not parcelled; CREATOR reads a parcelled
 * FrameItem back as a FrameItem with ImageFrame's fields. items holds the photo slots
 * (model.PhotoItem); name is the asset file name of a frame or the base name of a template.
 */
public class FrameItem extends ImageFrame {
    public ArrayList items = new ArrayList<>();
    public String name;
    public String frameImage;
    public String thumbnail;
    public boolean selected;

    public FrameItem(Parcel source) {
        super(source);
    }

    public FrameItem() {
    }

    public static final Creator<FrameItem> CREATOR = new Creator<FrameItem>() {

        @Override
        public FrameItem createFromParcel(Parcel source) {
            return new FrameItem(source);
        }

        @Override
        public FrameItem[] newArray(int size) {
            return new FrameItem[size];
        }

    };
}
