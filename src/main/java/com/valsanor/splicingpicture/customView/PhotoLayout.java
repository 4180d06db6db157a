/*
 * Holds a template's pieces and the hooks between them. The slots are in itemImageViews. The
 * background is in backgroundView or, until that view exists, in backgroundBitmap. The frame's
 * size is read from frameImage once, at construction. Slot taps arrive through onImageClick and go
 * on to quickActionClickListener, and drops go through dragListener, which swaps two slots' image
 * paths. recycleImages ends the bitmaps' use, so it must come only after the layout is no longer
 * drawn.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.DragEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import model.PhotoItem;

/**
 * A template: the background picture, one masked ItemImageView per slot and the frame image over
 * them (the editor lays them out). A tap on a slot or on the background goes to the
 * OnQuickActionClickListener; dropping one slot on another swaps their photos.
 */
public class PhotoLayout extends RelativeLayout implements ItemImageView.OnImageClickListener {
    public List<PhotoItem> photoItems;
    public ArrayList<ItemImageView> itemImageViews = new ArrayList<>();
    public Bitmap frameImage;
    public Bitmap backgroundBitmap;
    public int frameWidth;
    public int frameHeight;
    public int viewWidth;
    public int viewHeight;
    public float outputScaleRatio = 1.0f;
    public float internalScaleRatio = 1.0f;
    public ProgressBar progressBar;
    public TransitionImageView backgroundView;
    public OnQuickActionClickListener quickActionClickListener;

    /** Drop of a dragged slot on another: the two swap photos, each fitted to its new slot. */
    public View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View target, DragEvent event) {
            // Only a drop of another ItemImageView acts; a slot dropped on itself, or a drag
            // carrying other local state, changes nothing.
            if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof ItemImageView
                    && event.getLocalState() != target) {
                ItemImageView first = (ItemImageView) event.getLocalState();
                ItemImageView second = (ItemImageView) target;
                // Read before first takes second's path, so second still receives first's original
                // one.
                String firstPath = first.photoItem.imagePath;
                first.setImagePath(second.photoItem.imagePath);
                second.setImagePath(firstPath);
            }
            // Returns true for every event, including the drag start, which the platform requires
            // for the view to keep receiving that drag's later events, the drop among them.
            return true;
        }
    };

    /** The editor: picks a new photo for a tapped slot, or a new background. */
    public interface OnQuickActionClickListener {
        void onSlotClick(ItemImageView view);

        void onBackgroundClick(TransitionImageView view);
    }

    public PhotoLayout(Context context, ArrayList<PhotoItem> photoItems, Bitmap frameImage) {
        super(context);
        this.photoItems = photoItems;
        this.frameImage = frameImage;
        // frameImage must not be null, since its size is read here.
        this.frameWidth = frameImage.getWidth();
        this.frameHeight = frameImage.getHeight();
    }

    public void setQuickActionClickListener(OnQuickActionClickListener listener) {
        this.quickActionClickListener = listener;
    }

    public Bitmap getBackgroundImage() {
        // Once backgroundView is set its current image wins; backgroundBitmap is only the
        // fallback.
        return backgroundView != null ? backgroundView.getImage() : backgroundBitmap;
    }

    public void setBackgroundImage(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
    }

    public TransitionImageView getBackgroundView() {
        return backgroundView;
    }

    @Override
    public void onImageClick(ItemImageView view) {
        // With no listener set the tap is ignored.
        if (quickActionClickListener != null) {
            quickActionClickListener.onSlotClick(view);
        }
    }

    /** Recycles the slots' photos and masks, and the background picture only when asked. */
    public void recycleImages(boolean alsoBackground) {
        for (ItemImageView view : itemImageViews) {
            if (view != null) {
                if (view.imageBitmap != null) {
                    view.imageBitmap.recycle();
                }
                if (view.maskBitmap != null) {
                    view.maskBitmap.recycle();
                }
            }
        }
        // Recycles whichever picture getBackgroundImage returns, which is the view's image when
        // there is one.
        if (alsoBackground && getBackgroundImage() != null) {
            getBackgroundImage().recycle();
        }
    }
}
