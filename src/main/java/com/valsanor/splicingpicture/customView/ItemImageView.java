/*
 * Draws one template slot: the photo through imageMatrix, then the slot's mask through maskMatrix
 * with DST_IN, so only the parts of the photo under the mask's opaque areas remain. The photo
 * comes from the PhotoItem's path and the mask from its mask resource. The scaled matrices and the
 * getters let the layout redraw the same pair at output size. Touch goes to the gesture detector
 * for taps and drags and, when one is set, to touchHandler.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.BitmapSampler;
import app.image.BitmapUtils;
import app.image.ImageUtils;
import model.PhotoItem;

/**
 * One template slot: the slot's photo by imageMatrix, kept only where the slot's mask image is
 * opaque (DST_IN). scaledImageMatrix and scaledMaskMatrix place the same two at outputScale, for
 * the saved picture. A tap tells the OnImageClickListener; a long press starts a drag that the
 * layout turns into a swap.
 */
public class ItemImageView extends ImageView {
    public PhotoItem photoItem;
    public Bitmap imageBitmap;
    public Bitmap maskBitmap;
    public Matrix imageMatrix = new Matrix();
    public Matrix scaledImageMatrix = new Matrix();
    public Matrix maskMatrix = new Matrix();
    public Matrix scaledMaskMatrix = new Matrix();
    public MultiTouchHandler touchHandler;
    public float viewWidth;
    public float viewHeight;
    public float outputScale = 1.0f;
    public RelativeLayout.LayoutParams originalLayoutParams;
    public OnImageClickListener onImageClickListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public GestureDetector gestureDetector;

    public interface OnImageClickListener {
        void onImageClick(ItemImageView view);
    }

    public ItemImageView(Context context, PhotoItem photoItem) {
        super(context);
        this.photoItem = photoItem;
        this.imageBitmap = BitmapSampler.decodeSampledChecked(photoItem.imagePath);
        this.maskBitmap = BitmapUtils.loadBitmap(context, photoItem.mask);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(ItemImageView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The view itself is the local state, so a drop handler can tell which slot was
                // dragged.
                startDragAndDrop(null, new DragShadowBuilder(ItemImageView.this), ItemImageView.this, 0);
            }
        });
    }

    /**
     * These getters return the live bitmaps and matrices, not copies.
     */
    public Bitmap getImage() {
        return imageBitmap;
    }

    public Bitmap getMaskImage() {
        return maskBitmap;
    }

    public Matrix getScaleMatrix() {
        return scaledImageMatrix;
    }

    public Matrix getScaleMaskMatrix() {
        return scaledMaskMatrix;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setOriginalLayoutParams(RelativeLayout.LayoutParams params) {
        this.originalLayoutParams = params;
    }

    /** A new photo for the slot, fitted to it again. */
    public void setImagePath(String path) {
        photoItem.imagePath = path;
        imageBitmap = BitmapSampler.decodeSampledChecked(path);
        // A failed decode leaves both photo matrices as they were, and onDraw then draws nothing;
        // only the photo matrices change, and the mask keeps its placement.
        if (imageBitmap != null) {
            imageMatrix.set(ImageUtils.createCenterCropMatrix(viewWidth, viewHeight, imageBitmap.getWidth(), imageBitmap.getHeight()));
            scaledImageMatrix.set(ImageUtils.createCenterCropMatrix(viewWidth * outputScale, viewHeight * outputScale, imageBitmap.getWidth(), imageBitmap.getHeight()));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a usable photo or a mask, the slot stays empty.
        if (imageBitmap == null || imageBitmap.isRecycled() || maskBitmap == null) {
            return;
        }
        // An off-screen layer, so DST_IN cuts only the photo drawn into it and not whatever lies
        // behind the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawBitmap(imageBitmap, imageMatrix, paint);
        // DST_IN scales each photo pixel by the mask's alpha: 255 keeps it, 0 clears it, and 128
        // leaves it half transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, maskMatrix, paint);
        // The shared paint is reset so the photo draws normally on the next frame.
        paint.setXfermode(null);
        // Composites the masked layer onto the view's canvas.
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving each gesture to its end.
        gestureDetector.onTouchEvent(event);
        if (touchHandler != null) {
            touchHandler.touch(event);
            invalidate();
        }
        return true;
    }
}
