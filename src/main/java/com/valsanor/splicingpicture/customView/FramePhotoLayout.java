/*
 * Holds the frame's cells, routes their taps and drags, and composes them into the saved picture.
 * Each cell's tap arrives through onImageClick and is passed on as pickImageFor. dragListener
 * swaps the photos of two cells when one is dropped on the other. createImage places every cell at
 * its layout margin times scale and draws it with its output matrix.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import model.PhotoItem;

/**
 * The cells of one frame, each a FrameImageView placed by its slot's bound. A tapped cell goes to
 * the OnQuickActionClickListener; dropping one cell on another swaps their photos.
 */
public class FramePhotoLayout extends RelativeLayout implements FrameImageView.OnImageClickListener {
    public List<PhotoItem> photoItems;
    public ArrayList<FrameImageView> imageViews = new ArrayList<>();
    public int viewWidth;
    public int viewHeight;
    public float scale = 1.0f;
    public OnQuickActionClickListener quickActionClickListener;

    /** Drop of a dragged cell on another: the two swap photos, each fitted to its new cell. */
    public View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View target, DragEvent event) {
            // Only a drop whose local state is another cell swaps; dropping a cell on itself does
            // nothing. Returning true for every event keeps the target receiving the drag up to
            // the drop.
            if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof FrameImageView
                    && event.getLocalState() != target) {
                swap((FrameImageView) event.getLocalState(), (FrameImageView) target);
            }
            return true;
        }
    };

    public interface OnQuickActionClickListener {
        void pickImageFor(FrameImageView imageView);
    }

    public FramePhotoLayout(Context context, List<PhotoItem> photoItems) {
        super(context);
        this.photoItems = photoItems;
    }

    public void setQuickActionClickListener(OnQuickActionClickListener listener) {
        this.quickActionClickListener = listener;
    }

    @Override
    public void onImageClick(FrameImageView view) {
        if (quickActionClickListener != null) {
            quickActionClickListener.pickImageFor(view);
        }
    }

    public void swap(FrameImageView first, FrameImageView second) {
        // The first path is kept before first is overwritten; each setImagePath decodes and refits
        // its own cell.
        String firstPath = first.photoItem.imagePath;
        first.setImagePath(second.photoItem.imagePath);
        second.setImagePath(firstPath);
    }

    public void setSpaceAndCorner(float space, float corner) {
        for (FrameImageView view : imageViews) {
            view.setSpaceAndCorner(space, corner);
        }
    }

    /** The cells drawn at scale into one picture of the layout's size times scale. */
    public Bitmap createImage() {
        // Sizes are truncated to int: a 600x400 layout at scale 1.5 gives a 900x600 bitmap.
        Bitmap bitmap = Bitmap.createBitmap((int) (viewWidth * scale), (int) (viewHeight * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (FrameImageView view : imageViews) {
            canvas.save();
            // Every cell must have originalLayoutParams set; a margin of 150 at scale 2 moves the
            // cell to 300.
            canvas.translate(view.originalLayoutParams.leftMargin * scale, view.originalLayoutParams.topMargin * scale);
            // Drawn with outputScale and scaleMatrix rather than the on-screen matrix.
            view.drawCell(canvas, view.outputScale, view.scaleMatrix);
            canvas.restore();
        }
        return bitmap;
    }
}
