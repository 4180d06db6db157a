package com.valsanor.splicingpicture.entity;

import java.util.ArrayList;

/**
 * writeToParcel is final in ImageFrame, so items is not parcelled.
 */
public class FrameItem extends ImageFrame {
    public ArrayList items = new ArrayList<>();
}
