/*
 * Extends AppCompatSeekBar and remembers the last drawable passed to setThumb, so callers can read
 * it back with getSeekBarThumb. All three constructors only forward to the superclass.
 */
package com.valsanor.splicingpicture.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarHint extends AppCompatSeekBar {
    public Drawable thumb;

    public SeekBarHint(Context context) {
        super(context);
    }

    public Drawable getSeekBarThumb() {
        return thumb;
    }

    /**
     * The drawable is recorded after the superclass has applied it, so getSeekBarThumb returns
     * whatever was last passed here.
     */
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }

    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarHint(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
