/*
 * Holds an ordered list of entities, drawn first to last over a background stretched to the view,
 * so the last entity is on top and entityAt finds it first. A gesture picks its entity on the
 * first finger down and keeps it until the last finger lifts. One finger moves the entity's centre
 * by each step's change. Two fingers set its scale and angle from values snapped when the second
 * finger came down. Every event also goes to the gesture detector, which finds a double-tapped
 * entity the same way. exportBitmap redraws the entities alone, at a larger scale, for saving.
 */
package com.valsanor.splicingpicture.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;

import java.io.InputStream;
import java.util.ArrayList;

import listener.OnDoubleClickListener;

/**
 * A canvas of entities over an optional background picture. One finger drags the entity under
 * it; two fingers scale it by the change of their distance and turn it by the change of their
 * angle; a double tap on an entity tells the OnDoubleClickListener.
 */
public class PhotoView extends View {
    public ArrayList<MultiTouchEntity> imageEntities = new ArrayList<>();
    public Bitmap backgroundBitmap;
    public OnDoubleClickListener onDoubleClickListener;
    public GestureDetector gestureDetector;

    /**
     * The entity the current gesture moves; null between gestures, or when the first finger missed
     * every entity.
     */
    public MultiTouchEntity touchedEntity;
    public float lastX;
    public float lastY;
    /**
     * Taken when the second finger lands; each two-finger move is measured against these, not
     * against the previous move.
     */
    public float startDistance;
    public float startAngle;
    public float startScale;
    public float startEntityAngle;

    public PhotoView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MultiTouchEntity entity = entityAt(e.getX(), e.getY());
                if (entity != null && onDoubleClickListener != null) {
                    onDoubleClickListener.onEntityDoubleClick(PhotoView.this, entity);
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    /** The background picture, read from path or, failing that, uri; drawn to fill the view. */
    public void loadBackground(Uri uri, String path) {
        // Decoded at full size. The uri is tried only when there is no path or the file can't be
        // decoded.
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
        if (bitmap == null && uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        backgroundBitmap = bitmap;
        invalidate();
    }

    public void addEntity(ImageEntity entity) {
        imageEntities.add(entity);
        invalidate();
    }

    public void removeEntity(ImageEntity entity) {
        imageEntities.remove(entity);
        invalidate();
    }

    public void removeAllEntities() {
        imageEntities.clear();
        invalidate();
    }

    /** Drops the background picture. */
    public void release() {
        backgroundBitmap = null;
        invalidate();
    }

    /** Empties the canvas: no entities, no background. */
    public void reset() {
        removeAllEntities();
        release();
    }

    public void refresh() {
        invalidate();
    }

    public void setImageEntities(ArrayList<MultiTouchEntity> entities) {
        // Keeps the list passed in, not a copy, so later changes through either reference show
        // here; null gives an empty list.
        imageEntities = entities != null ? entities : new ArrayList<MultiTouchEntity>();
        invalidate();
    }

    public ArrayList<MultiTouchEntity> getImageEntities() {
        return imageEntities;
    }

    /** The entities (no background) drawn scale times larger, for a picture saved at that scale. */
    public Bitmap exportBitmap(float scale) {
        // At least 1 by 1, since Bitmap.createBitmap rejects a zero size, as happens before layout
        // when getWidth is 0. For example, a 720 by 1280 view at scale 1.5 gives 1080 by 1920.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (getWidth() * scale)), Math.max(1, (int) (getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the entities draw with their view coordinates unchanged.
        canvas.scale(scale, scale);
        for (MultiTouchEntity entity : imageEntities) {
            entity.draw(canvas);
        }
        return bitmap;
    }

    public void loadImages(Context context) {
        for (MultiTouchEntity entity : imageEntities) {
            if (entity instanceof ImageEntity) {
                ((ImageEntity) entity).reload(context);
            }
        }
    }

    public void unloadImages() {
        for (MultiTouchEntity entity : imageEntities) {
            if (entity instanceof ImageEntity) {
                ((ImageEntity) entity).unload();
            }
        }
    }

    /** The topmost entity under the point, or null. */
    public MultiTouchEntity entityAt(float x, float y) {
        // Walks from the end because later entities are drawn on top.
        for (int i = imageEntities.size() - 1; i >= 0; i--) {
            if (imageEntities.get(i).containsPoint(x, y)) {
                return imageEntities.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null) {
            // Stretched to the view's bounds, so the picture's aspect ratio is not kept.
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (MultiTouchEntity entity : imageEntities) {
            entity.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first, whatever the switch below does with it.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedEntity = entityAt(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                // A touch off every entity goes on to the views under the overlay (the slots).
                if (touchedEntity == null) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger takes the snapshot; a third finger leaves the start
                // values alone.
                if (touchedEntity != null && event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = touchedEntity.scaleX;
                    startEntityAngle = touchedEntity.angle;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedEntity == null) {
                    break;
                }
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        // For example, start scale 1.5 and a spacing going from 100 to 150 give
                        // 2.25. startDistance > 0 avoids dividing by zero. Both axes get the same
                        // value.
                        float scale = startScale * distance(event) / startDistance;
                        touchedEntity.scaleX = scale;
                        touchedEntity.scaleY = scale;
                    }
                    // Angles are in radians from atan2; the entity turns by as much as the finger
                    // pair has turned since the snapshot.
                    touchedEntity.angle = startEntityAngle + angle(event) - startAngle;
                } else {
                    touchedEntity.centerX += event.getX() - lastX;
                    touchedEntity.centerY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the entity so the next gesture picks again.
                touchedEntity = null;
                break;
        }
        return true;
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * Radians, measured from the first pointer to the second. Like distance, it needs at least two
     * pointers.
     */
    public static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
