/*
 * Holds what is needed to draw one text: the paint carries the size, the colour (black by default)
 * and the chosen typeface, and fontPath remembers the font's path.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.image.FontUtils;

/** One text of the text layer: its message, paint (colour, size, font) and top-left position. */
public class TextDataItem {
    /**
     * Text size in pixels, as Paint.setTextSize takes it.
     */
    public static final float DEFAULT_SIZE = 40f;

    public String message = "text";
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float xPos;
    public float yPos;
    private String fontPath;

    public TextDataItem() {
        this(DEFAULT_SIZE);
    }

    public TextDataItem(float size) {
        textPaint.setTextSize(size);
        textPaint.setColor(Color.BLACK);
    }

    public String getFontPath() {
        return fontPath;
    }

    /** Keeps the path; the paint takes the font when it can be opened. */
    public void setTextFont(String path, Context context) {
        // Stored even when the font can't be opened. In that case getFontPath may name a font the
        // paint isn't using, and the previous typeface stays.
        fontPath = path;
        Typeface typeface = FontUtils.getTypeface(context, path);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
    }
}
