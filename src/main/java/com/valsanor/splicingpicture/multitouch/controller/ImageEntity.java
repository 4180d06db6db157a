/*
 * The constructor reads only the picture's size, so the entity can be measured before its pixels
 * are needed. readBitmap later fills bitmap and refreshes that size. draw centres the bitmap on
 * centerX and centerY and applies the inherited angle and scale. unload drops the pixels, and
 * reload reads them again in the same path-then-uri order.
 */
package com.valsanor.splicingpicture.multitouch.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import java.io.InputStream;

/**
 * A picture on the canvas (photo or sticker), read from imagePath or, failing that, imageUri.
 * width and height are the picture's own size; load places it and reads its pixels.
 */
public class ImageEntity extends MultiTouchEntity {
    public Uri imageUri;
    public String imagePath;
    public String source;
    public Resources resources;
    public Bitmap bitmap;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public float width;
    public float height;
    public double initialScale = 1.0;
    public boolean isSticker = true;
    public boolean isText = false;

    public ImageEntity(Uri imageUri, Resources resources, String imagePath) {
        this.imageUri = imageUri;
        this.resources = resources;
        this.imagePath = imagePath;
        this.source = imagePath;
        if (imagePath != null) {
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            width = options.outWidth;
            height = options.outHeight;
        }
    }

    /** Reads the pixels and puts the picture's top-left corner at (x, y), turned by angle. */
    public void load(Context context, float x, float y, float angle) {
        readBitmap(context);
        // The centre is the corner plus half the unscaled size, e.g. a 200 by 100 picture at (10,
        // 20) gets centre (110, 70).
        setPos(x + width / 2, y + height / 2, (float) initialScale, angle);
    }

    /** Reads the pixels again (after unload, or after imagePath/imageUri changed), keeping the place. */
    public void reload(Context context) {
        readBitmap(context);
    }

    public void unload() {
        bitmap = null;
    }

    public void readBitmap(Context context) {
        // Path first; the uri is tried only when there is no path or the file can't be decoded.
        bitmap = imagePath != null ? BitmapFactory.decodeFile(imagePath) : null;
        if (bitmap == null && imageUri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On failure, width and height keep their earlier values, so containsPoint still uses the
        // last known size.
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(centerX, centerY);
        // angle is kept in radians, while Canvas.rotate takes degrees.
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scaleX, scaleY);
        // Drawn around the origin after translate, rotate and scale, so the picture turns and
        // scales about its centre.
        canvas.drawBitmap(bitmap, -width / 2, -height / 2, paint);
        canvas.restore();
    }
}
