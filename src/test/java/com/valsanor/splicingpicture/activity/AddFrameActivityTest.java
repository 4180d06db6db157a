/*
 * Starts AddFrameActivity with an intent carrying two solid-colour PNGs from the cache directory
 * and a two-photo template, then tests the frame editor end to end. Tests drive the UI through the
 * activity's binding, listeners and popups, idling the main looper after posted work. The save
 * helper presses the title bar's save button, waits for the toast and reads back the newest
 * gallery image. Colours sampled at the left and right quarters of that image's middle row show
 * which photo landed in which cell, and the left edge pixel shows the background.
 */
package com.valsanor.splicingpicture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.app.Activity;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.FrameImageView;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;
import com.valsanor.splicingpicture.multitouch.controller.TextEntity;
import com.valsanor.splicingpicture.picker.Photos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.agreement.AddFrameBackgroundResultListener;
import app.agreement.AddFrameImageResultListener;
import model.PhotoItem;

/** The frame editor as the select screen opens it with a 2-photo frame and two photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddFrameActivityTest {
    private AddFrameActivity activity;
    /**
     * Paths of the red and blue PNGs made in setUp, used to tell which photo ended up in which
     * cell.
     */
    private String red;
    private String blue;

    /**
     * Writes an 80 by 80 single-colour bitmap as a lossless PNG into the cache directory and
     * returns its path; reusing a name overwrites the earlier file.
     */
    private String png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // Storage and camera permissions are granted up front so the activity does not stop to
        // request them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        red = png("red.png", Color.RED);
        blue = png("blue.png", Color.BLUE);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(red);
        paths.add(blue);
        // The same two paths serve as both imagePaths and selectedImages; the count of 2 and
        // template index 0 select the two-slot frame.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFrameActivity.class)
                .putExtra("imageInTemplateCount", 2).putExtra("frameImage", true)
                .putExtra("selectedTemplateIndex", 0).putExtra("imagePaths", paths).putExtra("selectedImages", paths);
        // setup drives the activity through create, start and resume and makes it visible; the
        // idle then lets posted layout work finish.
        activity = Robolectric.buildActivity(AddFrameActivity.class, intent).setup().get();
        idle();
    }

    private Bitmap save() throws Exception {
        ((TitleBackBar) ((BaseActivity) activity).binding.firstView).right2View.performClick();
        // Saving finishes asynchronously. This polls up to 100 times at 20 ms, about two seconds,
        // until a toast appears; the text check below fails if none or a different toast shows.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        // The picture is read back from the media store rather than from the activity, so the
        // check covers what was actually written.
        return Photos.newestGalleryImage(activity.getContentResolver());
    }

    @Test
    public void theTwoSlotFrameIsLaidOutAndSavedWithBothPhotosInTheirCells() throws Exception {
        assertEquals(2, activity.photoLayout.imageViews.size());
        FrameImageView left = activity.photoLayout.imageViews.get(0);
        assertEquals(red, left.photoItem.imagePath);
        assertTrue(left.viewWidth > 0);
        int side = activity.photoLayout.viewWidth;
        // The photo area is square: its height equals its width.
        assertEquals(side, activity.photoLayout.viewHeight);

        Bitmap saved = save();
        int w = saved.getWidth();
        int h = saved.getHeight();
        // The saved width is the on-screen side times outputScale, allowing one pixel for
        // rounding.
        assertEquals(Math.round(side * activity.outputScale), w, 1);
        // The left quarter of the middle row falls in the first cell and the right quarter in the
        // second, so these colours show the order of the photos.
        assertEquals(Color.RED, saved.getPixel(w / 4, h / 2));
        assertEquals(Color.BLUE, saved.getPixel(3 * w / 4, h / 2));
        // The space around the cells shows the background colour.
        assertEquals(Color.WHITE, saved.getPixel(0, h / 2));
    }

    @Test
    public void switchingFrameKeepsThePhotos() {
        TabLayout tabs = activity.binding.tabLayout;
        // Selecting the first tab opens the frame picker dialog, whose content's first child is
        // the frame list.
        tabs.getTabAt(0).select();
        assertTrue(activity.pickerDialog.isShowing());
        idle();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.pickerDialog.findViewById(android.R.id.content)).getChildAt(0);
        // The list is laid out by hand at 600 by 200 so its item views exist; clicking the second
        // item's image picks frame 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 200);
        list.getChildAt(1).findViewById(R.id.image).performClick();
        idle();

        // After the switch the same two paths fill the new frame's cells, and the second cell
        // shares the new item's PhotoItem object.
        assertSame(activity.frameItems.get(1), activity.currentItem);
        assertEquals(2, activity.photoLayout.imageViews.size());
        assertEquals(red, activity.photoLayout.imageViews.get(0).photoItem.imagePath);
        assertEquals(blue, activity.photoLayout.imageViews.get(1).photoItem.imagePath);
        assertSame(activity.currentItem.items.get(1), activity.photoLayout.imageViews.get(1).photoItem);
    }

    @Test
    public void paletteColourAndPickedPhotoBecomeTheBackground() throws Exception {
        // The colour tab is selected at start, so the palette shows.
        assertEquals(View.VISIBLE, activity.binding.editPanel.getVisibility());
        RecyclerView palette = activity.binding.colorRecyclerView;
        // A 2000-pixel width leaves room for the fourth swatch to be laid out and clicked.
        palette.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        palette.layout(0, 0, 2000, 100);
        palette.getChildAt(3).performClick();
        // Whatever colour the swatch set is read back, then checked on the container background
        // and at the saved picture's left edge.
        int chosen = activity.backgroundColor;
        assertEquals(chosen, ((android.graphics.drawable.ColorDrawable) activity.containerLayout.getBackground()).getColor());
        Bitmap saved = save();
        assertEquals(chosen, saved.getPixel(0, saved.getHeight() / 2));
    }

    @Test
    public void tappingACellAndPickingAPhotoReplacesIt() throws Exception {
        // The picker's double-click guard keeps a static last click time; clearing it and
        // advancing the clock a second lets this click through.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        FrameImageView right = activity.photoLayout.imageViews.get(1);
        // A cell click records the selected view and starts the picker activity.
        activity.photoLayout.onImageClick(right);
        assertSame(right, activity.selectedImageView);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        String green = png("green.png", Color.GREEN);
        LocalMedia picked = new LocalMedia();
        picked.setPath(green);
        picked.setRealPath(green);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Passing the listener a picked green PNG replaces the photo of the selected cell, which
        // is the frame's second item.
        new AddFrameImageResultListener(activity).onResult(result);
        assertEquals(green, ((PhotoItem) activity.currentItem.items.get(1)).imagePath);
        Bitmap saved = save();
        assertEquals(Color.GREEN, saved.getPixel(3 * saved.getWidth() / 4, saved.getHeight() / 2));
    }

    @Test
    public void spaceAndCornerSeekBarsReachEveryCell() {
        // With progress 300 on the space bar and 100 on the corner bar, every cell must report
        // SPACE_MAX_DP as its space and half of CORNER_MAX_DP as its corner.
        activity.binding.spaceSeekBar.setProgress(300);
        activity.binding.cornerSeekBar.setProgress(100);
        for (FrameImageView cell : activity.photoLayout.imageViews) {
            assertEquals(AddFrameActivity.SPACE_MAX_DP, cell.space, 0.01f);
            assertEquals(AddFrameActivity.CORNER_MAX_DP / 2, cell.corner, 0.01f);
        }
    }

    /**
     * Sends two down-up pairs at the same point, the second starting 80 ms after the first, so the
     * view receives a double tap.
     */
    private void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 80, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aStickerFromTheStickerTabLandsOnTheOverlayAndItsMenuDeletesIt() throws Exception {
        activity.binding.tabLayout.getTabAt(4).select();
        // Selecting tab 4 starts AddStickActivity for a result with request code 9960; the result
        // is then delivered through the shadow carrying one sticker path.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddStickActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(9960, request.requestCode);
        ArrayList<String> stickers = new ArrayList<>();
        stickers.add(png("sticker.png", Color.YELLOW));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("selectedImages", stickers));
        assertEquals(1, activity.stickerView.getImageEntities().size());
        MultiTouchEntity sticker = activity.stickerView.getImageEntities().get(0);

        // A double tap on the sticker's centre selects it and opens its menu, whose first item
        // deletes it and closes the menu.
        doubleTap(activity.stickerView, sticker.centerX, sticker.centerY);
        assertSame(sticker, activity.selectedEntity);
        assertTrue(activity.imageMenu.isShowing());
        activity.imageMenu.itemRow.getChildAt(0).performClick();
        assertFalse(activity.imageMenu.isShowing());
        assertEquals(0, activity.stickerView.getImageEntities().size());
    }

    @Test
    public void aTextWatermarkLandsInTheSavedPicture() throws Exception {
        // Tab 6 opens the text style popup; confirming it adds a TextEntity to the sticker view.
        activity.binding.tabLayout.getTabAt(6).select();
        assertTrue(activity.textStylePopup.isShowing());
        activity.textStylePopup.inputText.setText("WWW");
        activity.textStylePopup.sizeSeekBar.setProgress(40);
        activity.textStylePopup.getContentView().findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.stickerView.getImageEntities().get(0) instanceof TextEntity);

        Bitmap saved = save();
        // Counts pixels in the middle row with all three channels below 80 as dark; one such pixel
        // is enough to pass.
        int dark = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            int pixel = saved.getPixel(x, saved.getHeight() / 2);
            if (Color.red(pixel) < 80 && Color.green(pixel) < 80 && Color.blue(pixel) < 80) {
                dark++;
            }
        }
        assertTrue("black text across the middle", dark > 0);
    }

    @Test
    public void backLeavesAndClearsTheEditorState() {
        // A null entry is added to the shared singleton so the back press can be seen to clear it.
        app.image.EditorStateHolder.getInstance().stickerEntities.add(null);
        ((TitleBackBar) ((BaseActivity) activity).binding.firstView).backLayout.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, app.image.EditorStateHolder.getInstance().stickerEntities.size());
    }

    @Test
    public void droppingACellOnAnotherSwapsTheirPhotosAndOneFingerPansBothMatrices() {
        FrameImageView left = activity.photoLayout.imageViews.get(0);
        FrameImageView right = activity.photoLayout.imageViews.get(1);
        // Calls the drag listener directly with a drop whose local state is the left cell, landing
        // on the right cell, which swaps the two cells' photo items and bitmaps.
        activity.photoLayout.dragListener.onDrag(right, DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, left, null, null, null, null, true));
        assertEquals(blue, left.photoItem.imagePath);
        assertEquals(red, right.photoItem.imagePath);
        assertEquals(Color.BLUE, left.image.getPixel(0, 0));
        // A cell dropped on itself keeps its photo.
        activity.photoLayout.dragListener.onDrag(left, DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, left, null, null, null, null, true));
        assertEquals(blue, left.photoItem.imagePath);

        float[] before = new float[9];
        float[] beforeScaled = new float[9];
        left.imageMatrix.getValues(before);
        left.scaleMatrix.getValues(beforeScaled);
        long t = SystemClock.uptimeMillis();
        // A one-finger move from (10, 10) to (30, 15) pans the image matrix by (20, 5), and pans
        // the scaled matrix by 20 times outputScale in x.
        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 15, 0));
        float[] after = new float[9];
        float[] afterScaled = new float[9];
        left.imageMatrix.getValues(after);
        left.scaleMatrix.getValues(afterScaled);
        assertEquals(20f, after[android.graphics.Matrix.MTRANS_X] - before[android.graphics.Matrix.MTRANS_X], 0.01f);
        assertEquals(5f, after[android.graphics.Matrix.MTRANS_Y] - before[android.graphics.Matrix.MTRANS_Y], 0.01f);
        assertEquals(20f * activity.outputScale, afterScaled[android.graphics.Matrix.MTRANS_X] - beforeScaled[android.graphics.Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void aPickedPhotoBecomesTheBackgroundOfTheSavedPicture() throws Exception {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The same double-click guard is cleared first; the background picker is then opened and
        // its listener given a green PNG, which becomes backgroundPath and a bitmap background.
        activity.binding.pickBackgroundView.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        String green = png("bg.png", Color.GREEN);
        LocalMedia picked = new LocalMedia();
        picked.setPath(green);
        picked.setRealPath(green);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        new AddFrameBackgroundResultListener(activity).onResult(result);

        assertEquals(green, activity.backgroundPath);
        assertTrue(activity.containerLayout.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        Bitmap saved = save();
        // The saved picture's left edge lies outside the cells, so it shows the green background.
        assertEquals(Color.GREEN, saved.getPixel(0, saved.getHeight() / 2));
    }
}
