package com.valsanor.splicingpicture.entity;

import java.util.ArrayList;

/**
 * writeToParcel is final in ImageFrame, so items is not parcelled. items holds the photo slots
 * (model.PhotoItem); name is the asset file name of a frame or the base name of a template.
 */
public class FrameItem extends ImageFrame {
    public ArrayList items = new ArrayList<>();
    public String name;
    public String frameImage;
    public String thumbnail;
    public boolean selected;
}
