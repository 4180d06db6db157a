/*
 * initImage stores the picture and the layout size, then builds two centre-crop matrices from
 * them: one for the screen and one for the export size. setImagePath later reuses that stored size
 * and scale for a new file. onDraw draws only image, through imageMatrix. onTouchEvent feeds every
 * event to the gesture detector so a single tap reaches the listener.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.image.BitmapSampler;
import app.image.ImageUtils;

/**
 * The template's background picture, filling the layout by imageMatrix (scaleMatrix: the same at
 * outputScale, for the saved picture). A tap tells the OnImageClickListener.
 */
public class TransitionImageView extends ImageView {
    public Bitmap image;
    public Matrix imageMatrix = new Matrix();
    public Matrix scaleMatrix = new Matrix();
    public int viewWidth;
    public int viewHeight;
    public float outputScale = 1.0f;
    public OnImageClickListener onImageClickListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public GestureDetector gestureDetector;

    public interface OnImageClickListener {
        void onImageClick(TransitionImageView view);
    }

    public TransitionImageView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(TransitionImageView.this);
                }
                return true;
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public Bitmap getImage() {
        return image;
    }

    public Matrix getScaleMatrix() {
        return scaleMatrix;
    }

    /**
     * setImagePath reuses whatever size and scale are stored here, which are 0 by 0 and 1 before
     * the first call.
     */
    public void initImage(Bitmap bitmap, int viewWidth, int viewHeight, float outputScale) {
        this.image = bitmap;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.outputScale = outputScale;
        // A null bitmap leaves both matrices as they were, and onDraw then draws nothing.
        if (bitmap != null) {
            imageMatrix.set(ImageUtils.createCenterCropMatrix(viewWidth, viewHeight, bitmap.getWidth(), bitmap.getHeight()));
            // Fits the same picture to the layout multiplied by outputScale, e.g. a 400 by 300
            // view at 2.5 becomes 1000 by 750.
            scaleMatrix.set(ImageUtils.createCenterCropMatrix(viewWidth * outputScale, viewHeight * outputScale, bitmap.getWidth(), bitmap.getHeight()));
        }
        invalidate();
    }

    /** A new background picture, fitted to the layout. */
    public void setImagePath(String path) {
        initImage(BitmapSampler.decodeSampledChecked(path), viewWidth, viewHeight, outputScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips a recycled picture, which PhotoLayout.recycleImages can leave here; drawing it
        // would throw.
        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, imageMatrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Claims the whole gesture, since the tap is only recognised at the up, which would not
        // arrive if the down were declined.
        return true;
    }
}
