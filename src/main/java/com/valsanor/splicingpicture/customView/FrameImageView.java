/*
 * Shows one photo of a frame layout inside a rounded, inset cell and reports taps and long
 * presses. The photo is decoded from the PhotoItem's path. fitImage builds two center-crop
 * matrices from viewWidth and viewHeight, one for the screen and one for the output size, so
 * viewWidth, viewHeight and outputScale must be set before it runs. drawCell does the clipping and
 * drawing for both onDraw and the layout's createImage. Touch events go to the gesture detector
 * and, when one is set, to touchHandler.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.image.BitmapSampler;
import app.image.ImageUtils;
import model.PhotoItem;

/**
 * One cell of a frame: the slot's photo drawn by imageMatrix inside the cell shrunk by space on
 * every side, with corners rounded by corner. scaleMatrix places the same photo in the cell
 * enlarged by outputScale, for the saved picture. A tap tells the OnImageClickListener; a long
 * press starts a drag that the layout turns into a swap.
 */
public class FrameImageView extends View {
    public PhotoItem photoItem;
    public Bitmap image;
    public Matrix imageMatrix = new Matrix();
    public Matrix scaleMatrix = new Matrix();
    public MultiTouchHandler touchHandler;
    public float viewWidth;
    public float viewHeight;
    public float outputScale = 1.0f;
    public float space;
    public float corner;
    public int backgroundColor = Color.WHITE;
    public RelativeLayout.LayoutParams originalLayoutParams;
    public OnImageClickListener onImageClickListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public GestureDetector gestureDetector;

    public interface OnImageClickListener {
        void onImageClick(FrameImageView view);
    }

    public FrameImageView(Context context, PhotoItem photoItem) {
        super(context);
        this.photoItem = photoItem;
        this.image = BitmapSampler.decodeSampledChecked(photoItem.imagePath);
        // Every event reaches this detector from onTouchEvent; a tap goes to the listener only
        // when one is set.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(FrameImageView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The view itself is the drag's local state; FramePhotoLayout's drag listener
                // reads it on drop to find the source cell.
                startDragAndDrop(null, new DragShadowBuilder(FrameImageView.this), FrameImageView.this, 0);
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setOriginalLayoutParams(RelativeLayout.LayoutParams params) {
        this.originalLayoutParams = params;
    }

    /** A new photo for the slot, fitted to the cell again. */
    public void setImagePath(String path) {
        photoItem.imagePath = path;
        image = BitmapSampler.decodeSampledChecked(path);
        fitImage();
    }

    public void fitImage() {
        if (image != null) {
            imageMatrix.set(ImageUtils.createCenterCropMatrix(viewWidth, viewHeight, image.getWidth(), image.getHeight()));
            // The same crop for the cell enlarged by outputScale, so the saved cell frames the
            // photo as the screen one does.
            scaleMatrix.set(ImageUtils.createCenterCropMatrix(viewWidth * outputScale, viewHeight * outputScale, image.getWidth(), image.getHeight()));
        }
        invalidate();
    }

    public void setSpaceAndCorner(float space, float corner) {
        this.space = space;
        this.corner = corner;
        invalidate();
    }

    /** Draws the cell (clip, background, photo) at the given scale with the given matrix. */
    public void drawCell(Canvas canvas, float cellScale, Matrix matrix) {
        // Example: a 300x200 cell with space 10 and cellScale 2 gives bounds (20, 20, 580, 380),
        // with corners of 2 * corner.
        RectF bounds = new RectF(space * cellScale, space * cellScale, viewWidth * cellScale - space * cellScale,
                viewHeight * cellScale - space * cellScale);
        Path clip = new Path();
        clip.addRoundRect(bounds, corner * cellScale, corner * cellScale, Path.Direction.CW);
        // save and restore keep the clip from reaching whatever is drawn after this cell, such as
        // the next cell in createImage.
        canvas.save();
        canvas.clipPath(clip);
        // Fills only inside the clip, so the rounded corners and the space around them stay
        // untouched.
        canvas.drawColor(backgroundColor);
        // A missing or recycled photo leaves the cell as plain background.
        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, matrix, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCell(canvas, 1.0f, imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the rest of each gesture.
        gestureDetector.onTouchEvent(event);
        if (touchHandler != null) {
            touchHandler.touch(event);
            invalidate();
        }
        return true;
    }
}
