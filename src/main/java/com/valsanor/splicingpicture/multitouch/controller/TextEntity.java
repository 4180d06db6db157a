/*
 * Acts as an ImageEntity whose size comes from measuring the text with textPaint rather than from
 * a file, so hit tests and placement work unchanged. Every change that can alter the size (text,
 * font, text size) measures again; a colour change does not. Loading only records the context and
 * applies the stored font name, and unload has nothing to drop.
 */
package com.valsanor.splicingpicture.multitouch.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.image.FontUtils;
import app.text.TextStyle;

/** A line of text on the canvas in its colour, font and size (px); textStyle keeps what it was made from. */
public class TextEntity extends ImageEntity {
    public TextStyle textStyle;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Context context;

    public TextEntity(String text, Resources resources) {
        // With no uri or path, the parent constructor reads no file size; measure sets it below.
        super(null, resources, null);
        TextStyle style = new TextStyle();
        style.text = text;
        // Starts with the paint's default colour.
        style.color = textPaint.getColor();
        textStyle = style;
        measure();
    }

    public void setText(String text) {
        textStyle.text = text;
        measure();
    }

    public void setTextColor(int color) {
        textStyle.color = color;
        textPaint.setColor(color);
    }

    public void setFontName(String fontName) {
        textStyle.fontName = fontName;
        // Without a context or a font name the default typeface is used; load or reload supplies
        // the context.
        Typeface typeface = fontName == null || context == null ? null : FontUtils.getTypeface(context, fontName);
        textPaint.setTypeface(typeface);
        measure();
    }

    public void setTextSize(int px) {
        textPaint.setTextSize(px);
        measure();
    }

    public void measure() {
        String text = textStyle.text;
        width = textPaint.measureText(text == null ? "" : text);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this is the full line height, e.g. ascent -30 and descent 8 give
        // 38.
        height = metrics.descent - metrics.ascent;
    }

    @Override
    public void readBitmap(Context context) {
        this.context = context;
        setFontName(textStyle.fontName);
    }

    @Override
    public void unload() {
    }

    @Override
    public void draw(Canvas canvas) {
        String text = textStyle.text;
        if (text == null) {
            return;
        }
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scaleX, scaleY);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Puts the baseline at -height/2 - ascent, which places the line's top at -height/2. With
        // the numbers above, that is -19 + 30 = 11.
        canvas.drawText(text, -width / 2, -height / 2 - metrics.ascent, textPaint);
        canvas.restore();
    }
}
