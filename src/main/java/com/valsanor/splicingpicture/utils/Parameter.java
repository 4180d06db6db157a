/*
 * Holds the filter panel's whole state for one piece as plain ints. It can be copied with set,
 * compared with isParameterReallyChanged and passed between components as a Parcelable. reset
 * returns the image settings to neutral, and the copy constructor clones every field, id included.
 * In a parcel the fields travel as one int array, in an order that writeToParcel and
 * createFromParcel must share.
 */
package com.valsanor.splicingpicture.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The filter panel's settings for one piece: the chosen filter, border, texture and overlay
 * indices and the seek-bar values (kept as progress 0..100; 50 is neutral, blur and sharpen
 * start at 0). seekBarMode picks which value the seek bar edits. id tells whose settings these
 * are: a copy keeps it, a new Parameter gets the next one.
 */
public class Parameter implements Parcelable {
    /**
     * Shared by all instances in the process, and advanced only by the no-argument constructor.
     */
    private static int nextId;

    public int id;
    public int seekBarMode;
    public int selectedFilterIndex;
    public int selectedBorderIndex;
    public int selectedTextureIndex;
    public int selectedOverlayIndex;
    public int brightness;
    public int contrast;
    public int temperature;
    public int saturation;
    public int tint;
    public int sharpen;
    public int blur;
    public int highlight;
    public int shadow;

    public Parameter() {
        // Pre-increment, so ids start at 1 and 0 never comes from here.
        id = ++nextId;
        reset();
    }

    /**
     * A copy: the id is taken from other, not from the counter.
     */
    public Parameter(Parameter other) {
        set(other);
    }

    /** Neutral values, no filter, border, texture or overlay; the id and mode stay. */
    public void reset() {
        // Index 0 stands for none of each.
        selectedFilterIndex = 0;
        selectedBorderIndex = 0;
        selectedTextureIndex = 0;
        selectedOverlayIndex = 0;
        // 50 is the midpoint of the 0..100 seek-bar range for the two-way settings.
        brightness = 50;
        contrast = 50;
        temperature = 50;
        saturation = 50;
        tint = 50;
        // Sharpen and blur go only one way, so their neutral value is 0.
        sharpen = 0;
        blur = 0;
        highlight = 50;
        shadow = 50;
    }

    public void set(Parameter other) {
        // id and seekBarMode are copied too, unlike in reset, which keeps them.
        id = other.id;
        seekBarMode = other.seekBarMode;
        selectedFilterIndex = other.selectedFilterIndex;
        selectedBorderIndex = other.selectedBorderIndex;
        selectedTextureIndex = other.selectedTextureIndex;
        selectedOverlayIndex = other.selectedOverlayIndex;
        brightness = other.brightness;
        contrast = other.contrast;
        temperature = other.temperature;
        saturation = other.saturation;
        tint = other.tint;
        sharpen = other.sharpen;
        blur = other.blur;
        highlight = other.highlight;
        shadow = other.shadow;
    }

    /** True when any setting that changes the image differs from other's. */
    public boolean isParameterReallyChanged(Parameter other) {
        // id and seekBarMode are left out. Switching the seek bar to another value, or comparing
        // two pieces' settings, counts as a change only when an image value differs.
        return selectedFilterIndex != other.selectedFilterIndex || selectedBorderIndex != other.selectedBorderIndex
                || selectedTextureIndex != other.selectedTextureIndex || selectedOverlayIndex != other.selectedOverlayIndex
                || brightness != other.brightness || contrast != other.contrast || temperature != other.temperature
                || saturation != other.saturation || tint != other.tint || sharpen != other.sharpen
                || blur != other.blur || highlight != other.highlight || shadow != other.shadow;
    }

    public int getId() {
        return id;
    }

    /**
     * The setters store the seek-bar progress as given, with no clamping to 0..100.
     */
    public void setBrightness(int progress) {
        brightness = progress;
    }

    public void setContrast(int progress) {
        contrast = progress;
    }

    public void setTemperature(int progress) {
        temperature = progress;
    }

    public void setSaturation(int progress) {
        saturation = progress;
    }

    public void setTint(int progress) {
        tint = progress;
    }

    public void setSharpen(int progress) {
        sharpen = progress;
    }

    public void setBlur(int progress) {
        blur = progress;
    }

    public void setHighlight(int progress) {
        highlight = progress;
    }

    public void setShadow(int progress) {
        shadow = progress;
    }

    /**
     * The getters return the stored progress as is; nothing here converts it to a filter value.
     */
    public int getBrightProgress() {
        return brightness;
    }

    public int getContrastProgress() {
        return contrast;
    }

    public int getTemperatureProgress() {
        return temperature;
    }

    public int getTintProgressValue() {
        return tint;
    }

    public int getSharpenValue() {
        return sharpen;
    }

    public int getBlurValue() {
        return blur;
    }

    public int getHighlightValue() {
        return highlight;
    }

    public int getShadowValue() {
        return shadow;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen values in a fixed order. createFromParcel reads them back by position, so both
        // must change together.
        dest.writeIntArray(new int[]{id, seekBarMode, selectedFilterIndex, selectedBorderIndex, selectedTextureIndex,
                selectedOverlayIndex, brightness, contrast, temperature, saturation, tint, sharpen, blur, highlight, shadow});
    }

    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            int[] values = in.createIntArray();
            // The no-argument constructor runs reset and takes a counter id, but every field is
            // overwritten below, so the copy keeps the parceled id.
            Parameter parameter = new Parameter();
            parameter.id = values[0];
            parameter.seekBarMode = values[1];
            parameter.selectedFilterIndex = values[2];
            parameter.selectedBorderIndex = values[3];
            parameter.selectedTextureIndex = values[4];
            parameter.selectedOverlayIndex = values[5];
            parameter.brightness = values[6];
            parameter.contrast = values[7];
            parameter.temperature = values[8];
            parameter.saturation = values[9];
            parameter.tint = values[10];
            parameter.sharpen = values[11];
            parameter.blur = values[12];
            parameter.highlight = values[13];
            parameter.shadow = values[14];
            return parameter;
        }

        @Override
        public Parameter[] newArray(int size) {
            // Parcelable requires this for arrays; every element starts null.
            return new Parameter[size];
        }
    };
}
