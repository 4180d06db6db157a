/*
 * Robolectric tests that open CreateDetailActivity with the 2-slot template and two generated
 * solid-colour photos. They drive its save, slot tap, background pick, drag-and-drop, mask and
 * leave-during-save paths, then read pixels back from the saved gallery image. setUp writes the
 * photos, grants permissions, launches the activity from intent extras and waits until the
 * background has its bitmap. Each save goes through save(View), which clicks a button, polls for
 * the toast and decodes the newest gallery image. Pixel positions are given in the 340-wide
 * template frame and scaled to the saved width, so the checks hold at any output scale.
 */
package com.valsanor.splicingpicture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.utils.DoubleUtils;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.ItemImageView;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.picker.Photos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import model.PhotoItem;

/** The template editor as the select screen opens it with the 2-slot template and two photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateDetailActivityTest {
    /**
     * Rebuilt for every test by setUp, so no slot, picker or clock state carries over between
     * tests.
     */
    private CreateDetailActivity activity;
    /**
     * Paths of the 80 x 80 red and blue PNGs, in the order they are handed to the activity; red is
     * the first photo.
     */
    private String red;
    private String blue;

    /**
     * Writes a solid-colour bitmap as a lossless PNG into the app cache dir and returns its path;
     * reusing a name overwrites the earlier file.
     */
    private String png(String name, int color, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Runs every task queued on the main looper; under Robolectric's paused looper, posted work
     * never runs until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times with 20 ms sleeps, about two seconds, draining the main looper each
     * round so results posted back from worker threads get delivered. On timeout it returns
     * silently and leaves the failure to the next assertion.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Granted before launch so the activity's storage and camera checks pass without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        red = png("red.png", Color.RED, 80, 80);
        blue = png("blue.png", Color.BLUE, 80, 80);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(red);
        paths.add(blue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateDetailActivity.class)
                .putExtra("imageInTemplateCount", 2).putExtra("frameImage", false)
                .putExtra("selectedTemplateIndex", 0).putExtra("imagePaths", paths).putExtra("selectedImages", paths);
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist and are laid out before the tests read them.
        activity = Robolectric.buildActivity(CreateDetailActivity.class, intent).setup().get();
        idle();
        // The first photo becomes the background on a worker thread.
        waitFor(() -> activity.photoLayout.backgroundView.getImage() != null);
    }

    private Bitmap save() throws Exception {
        // The title bar's second right button is the default save trigger.
        return save(((TitleBackBar) activity.binding.firstView).right2View);
    }

    private Bitmap save(View button) throws Exception {
        button.performClick();
        // The save renders off the main thread, so the toast is the only sign that it has finished
        // and the gallery row exists.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        return Photos.newestGalleryImage(activity.getContentResolver());
    }

    @Test
    public void theTwoSlotTemplateIsSavedWithBothPhotosInTheirMasksUnderTheFrame() throws Exception {
        // One ItemImageView per template slot, in the same order as the imagePaths extra.
        assertEquals(2, activity.photoLayout.itemImageViews.size());
        assertEquals(red, activity.photoLayout.itemImageViews.get(0).photoItem.imagePath);
        // Reading pixel (0, 0) of the background bitmap itself checks the decoded image, not
        // anything drawn over it.
        assertEquals(Color.RED, activity.photoLayout.backgroundView.getImage().getPixel(0, 0));

        // The bottom 保存 opens the dialog, whose button runs the same save.
        activity.findViewById(R.id.save_btn).performClick();
        assertTrue(activity.dialog.isShowing());
        Bitmap saved = save(activity.dialog.findViewById(R.id.dialog_save));
        assertFalse(activity.dialog.isShowing());
        int w = saved.getWidth();
        int h = saved.getHeight();
        // The saved width is viewWidth times outputScale, rounded; the tolerance of 1 absorbs the
        // rounding. For example, 341 at 2.5 gives 852.5, which may round to 852 or 853.
        assertEquals(Math.round(activity.photoLayout.viewWidth * activity.outputScale), w, 1);
        // The template frame (340 x 400) has a green border of 20 and two holes, one per slot.
        int frame = activity.photoLayout.frameImage.getPixel(5, 5);
        assertEquals(frame, saved.getPixel(w * 5 / 340, h / 2));
        // Frame columns 90 and 250 of 340 fall in the left and right holes, so each must show its
        // slot's photo.
        assertEquals(Color.RED, saved.getPixel(w * 90 / 340, h / 2));
        assertEquals(Color.BLUE, saved.getPixel(w * 250 / 340, h / 2));
    }

    @Test
    public void tappingASlotAndPickingAPhotoReplacesIt() throws Exception {
        // A background pick backed out of leaves no target that takes the slot's photo.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.ad_layout).performClick();
        // Takes the picker intent off the queue, so the later assertNotNull can only see the one
        // started by the slot tap.
        shadowOf(activity).getNextStartedActivity();
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ItemImageView right = activity.photoLayout.itemImageViews.get(1);
        // A real tap on the slot, through the sticker overlay above the template.
        float x = activity.photoLayout.getLeft() + right.getLeft() + right.getWidth() / 2f;
        float y = activity.photoLayout.getTop() + right.getTop() + right.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The event goes to the container, not the slot, so it must pass through every view
        // stacked above the template to reach it.
        activity.containerLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.containerLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        // itemImage records the tapped slot as the target for the next picked photo.
        assertSame(right, activity.itemImage);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        String green = png("green.png", Color.GREEN, 80, 80);
        // Calling onImageEdited directly delivers the picked file as the picker's result would,
        // without running the picker activity.
        activity.onImageEdited(Uri.fromFile(new File(green)), green);
        // items index 1 is the data behind the right slot, so the new path must be stored there as
        // well as shown.
        assertEquals(green, ((PhotoItem) activity.currentItem.items.get(1)).imagePath);
        Bitmap saved = save();
        // Column 250 of 340 is the right hole, so the saved image must carry the replacement
        // photo.
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() * 250 / 340, saved.getHeight() / 2));
    }

    @Test
    public void theBackgroundButtonAndAPickedPhotoReplaceTheBackground() throws Exception {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.ad_layout).performClick();
        // The background button makes the background view the pending target instead of a slot.
        assertSame(activity.photoLayout.backgroundView, activity.transitionImage);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        String yellow = png("yellow.png", Color.YELLOW, 80, 80);
        activity.onImageEdited(Uri.fromFile(new File(yellow)), yellow);
        assertEquals(Color.YELLOW, activity.photoLayout.backgroundView.getImage().getPixel(0, 0));
        // The background target is used once; the next pick goes nowhere without a slot.
        assertEquals(null, activity.transitionImage);
    }

    @Test
    public void droppingASlotOnAnotherSwapsTheirPhotosAndOneFingerPansBothMatrices() {
        ItemImageView left = activity.photoLayout.itemImageViews.get(0);
        ItemImageView right = activity.photoLayout.itemImageViews.get(1);
        // The left slot, passed as the event's local state, is the dragged view; the right slot,
        // as the listener's view, is where it is dropped.
        activity.photoLayout.dragListener.onDrag(right, DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, left, null, null, null, null, true));
        assertEquals(blue, left.photoItem.imagePath);
        assertEquals(red, right.photoItem.imagePath);
        // The swapped slot's bitmap is reloaded, not just its path.
        assertEquals(Color.BLUE, left.getImage().getPixel(0, 0));

        // imageMatrix places the photo on screen; scaledImageMatrix is the same placement at
        // output scale, and a pan must move both.
        float[] before = new float[9];
        float[] beforeScaled = new float[9];
        left.imageMatrix.getValues(before);
        left.scaledImageMatrix.getValues(beforeScaled);
        long t = SystemClock.uptimeMillis();
        // DOWN at (10, 10) then MOVE to (30, 15) is a one-finger drag of dx 20, dy 5; only the x
        // translation is checked, 20 on screen and 20 * outputScale in the scaled matrix.
        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 15, 0));
        float[] after = new float[9];
        float[] afterScaled = new float[9];
        left.imageMatrix.getValues(after);
        left.scaledImageMatrix.getValues(afterScaled);
        assertEquals(20f, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f * activity.outputScale, afterScaled[Matrix.MTRANS_X] - beforeScaled[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void aSlotShowsItsPhotoOnlyWhereItsMaskIsOpaque() throws Exception {
        // The view is built outside any layout, so only its own mask drawing decides what shows.
        PhotoItem item = new PhotoItem();
        item.imagePath = red;
        // Left half opaque, right half transparent.
        Bitmap mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.TRANSPARENT);
        // Columns 0 to 19 become opaque white; columns 20 to 39 stay transparent.
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                mask.setPixel(x, y, Color.WHITE);
            }
        }
        File maskFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mask.png");
        try (FileOutputStream out = new FileOutputStream(maskFile)) {
            mask.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        item.mask = maskFile.getPath();
        ItemImageView view = new ItemImageView(activity, item);
        // Identity matrices map mask and photo one-to-one onto the 40 x 40 view; the 80 x 80 photo
        // covers all of it, so only the mask limits what shows.
        view.maskMatrix.set(new Matrix());
        view.imageMatrix.set(new Matrix());
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 40);
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // (5, 20) lies in the opaque half and (35, 20) in the transparent half.
        assertEquals(Color.RED, drawn.getPixel(5, 20));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(35, 20));
    }

    @Test
    public void aFrameWithAMasklessSlotSavesTheOtherSlots() throws Exception {
        ((PhotoItem) activity.currentItem.items.get(1)).mask = null;
        activity.showFrame(activity.currentItem);
        // A slot without a mask gets a null entry and no view, and the other slot keeps its index.
        assertNull(activity.photoLayout.itemImageViews.get(1));
        Bitmap saved = save();
        // Column 90 of 340 is the left hole, whose red photo must still be saved.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() * 90 / 340, saved.getHeight() / 2));
    }

    @Test
    public void leavingWhileTheSaveRendersStillSavesThePhotosThenFreesThem() throws Exception {
        ArrayList<Runnable> background = new ArrayList<>();
        // AsyncTask bodies are queued into the list instead of run, so the save render stays
        // pending while the test backs out of the screen.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ((TitleBackBar) activity.binding.firstView).right2View.performClick();
        // Kept to check its bitmap after the activity has finished.
        ItemImageView left = activity.photoLayout.itemImageViews.get(0);
        ((TitleBackBar) activity.binding.firstView).backLayout.performClick();
        assertTrue(activity.isFinishing());
        // The queued render runs only after the activity is finishing, yet must still produce the
        // gallery image and toast.
        background.get(0).run();
        idle();
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        Bitmap saved = Photos.newestGalleryImage(activity.getContentResolver());
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() * 90 / 340, saved.getHeight() / 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() * 250 / 340, saved.getHeight() / 2));
        // Once the late save completes, the slot's photo bitmap is recycled.
        assertTrue(left.getImage().isRecycled());
    }
}
