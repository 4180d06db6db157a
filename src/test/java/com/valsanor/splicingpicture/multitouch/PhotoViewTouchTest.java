/*
 * Exercises PhotoView's touch handling on a 400 by 400 view holding one ImageEntity loaded from a
 * 100 by 60 red PNG. setUp writes the PNG, lays out the view, loads the entity and adds it. event
 * builds multi-pointer MotionEvents so the tests can feed down, pointer-down, move and up
 * sequences straight into onTouchEvent. Each test then reads the entity's centre, scale and angle
 * fields, or calls entityAt to check hit testing.
 */
package com.valsanor.splicingpicture.multitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** One finger moves the entity under it, two fingers scale and turn it, a double tap reports it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewTouchTest {
    private Activity activity;
    private PhotoView view;
    private ImageEntity entity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ImageEntity is built from a file path, so the bitmap is written to a real file in the
        // cache first.
        File file = new File(activity.getCacheDir(), "p.png");
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view = new PhotoView(activity);
        // Without measure and layout the view's width and height stay 0; this gives it its 400 by
        // 400 size before any touches.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        entity = new ImageEntity(null, activity.getResources(), file.getPath());
        // Loading at 150,170 puts the centre at 200,200: 150 plus half the width of 100, and 170
        // plus half the height of 60, as the first test checks.
        entity.load(activity, 150, 170, 0f);
        view.addEntity(entity);
    }

    /**
     * Pointer ids follow array order from 0, and every event of one gesture shares the same down
     * time; x and y precision are 1 and all flags, state and source fields are 0.
     */
    private static MotionEvent event(long down, int action, float[]... points) {
        int n = points.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void loadCentresThePictureOnItsTopLeftCorner() {
        assertEquals(200f, entity.centerX, 0.01f);
        assertEquals(200f, entity.centerY, 0.01f);
    }

    @Test
    public void oneFingerMovesTheEntityUnderIt() {
        long down = SystemClock.uptimeMillis();
        // The finger lands at 210,205, inside the entity, and moves by +30 and -20, so the centre
        // goes from 200,200 to 230,180.
        view.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, new float[]{210, 205}));
        view.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[]{240, 185}));
        view.onTouchEvent(event(down, MotionEvent.ACTION_UP, new float[]{240, 185}));
        assertEquals(230f, entity.centerX, 0.01f);
        assertEquals(180f, entity.centerY, 0.01f);

        // A touch beside every entity moves nothing.
        view.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, new float[]{10, 10}));
        // 10,10 lies outside the moved entity, whose body now spans 180 to 280 in x and 150 to 210
        // in y, so the move grabs nothing.
        view.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[]{50, 50}));
        assertEquals(230f, entity.centerX, 0.01f);
    }

    @Test
    public void twoFingersScaleByDistanceAndTurnByAngle() {
        long down = SystemClock.uptimeMillis();
        // The two fingers start 40 apart on a horizontal line, with their midpoint at 200,200.
        view.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, new float[]{180, 200}));
        // The action carries pointer index 1 in its index bits, marking the second finger going
        // down.
        view.onTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[]{180, 200}, new float[]{220, 200}));
        // Distance 40 -> 80 and the line between the fingers turns from 0 to 90 degrees.
        view.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[]{200, 160}, new float[]{200, 240}));
        // The scale is the ratio of the finger distances: 80 / 40 = 2.
        assertEquals(2f, entity.scaleX, 0.001f);
        assertEquals(2f, entity.scaleY, 0.001f);
        assertEquals(Math.PI / 2, entity.angle, 0.001);
        // Scaled and turned, the entity is hit where its turned, doubled body lies.
        assertSame(entity, view.entityAt(200, 295));
        assertEquals(null, view.entityAt(295, 200));
    }

    @Test
    public void doubleTapReportsTheEntity() {
        // A one-element array lets the lambda record the tapped entity, since it can only capture
        // effectively final variables.
        final MultiTouchEntity[] seen = new MultiTouchEntity[1];
        view.setOnDoubleClickListener((parent, tapped) -> seen[0] = tapped);
        long t = SystemClock.uptimeMillis();
        // Down, up 50 ms later, then down again at 100 ms on the same point form the double tap;
        // the check follows the second down with no further up.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 200, 200, 0));
        assertSame(entity, seen[0]);
    }
}
