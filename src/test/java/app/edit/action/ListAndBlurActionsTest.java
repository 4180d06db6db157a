/*
 * Exercises the photo editor's filter, focus, touch-blur and frame actions by clicking their
 * buttons on ImageEditActivity and inspecting the action the activity holds as currentAction.
 * AsyncTask work runs inline and the GL processor is shadowed, so an apply stores its filter and a
 * copy of the source, which the tests compare with the activity's new source bitmap. Touches are
 * placed by converting photo pixel coordinates into view coordinates through the activity's shown
 * image size and scale. The assertions then check that centres and radii reach the filter in photo
 * pixels, with y counted from the bottom.
 */
package app.edit.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.activity.ImageEditActivityTest;
import com.valsanor.splicingpicture.customView.HListView;
import com.valsanor.splicingpicture.customView.ImageFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import filter.BlurBackgroundFilter;
import filter.SelectiveBlurFilter;
import filters.AdjustFilter;
import filters.CompositeFilter;
import filters.ExposureFilter;

/**
 * The list and blur actions of the editor on the 200 x 100 test photo. ImageProcessor (GL) is
 * replaced by ShadowImageProcessor, so apply is checked through the filter it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImageProcessor.class, instrumentedPackages = "com.valsanor.splicingpicture.customView")
public class ListAndBlurActionsTest {

  @Before
  public void runTasksInline() {
    // Runs every AsyncTask on the calling thread so an apply's background step finishes within the
    // click; delivering its result still needs the main looper idled.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // The shadow's static field survives from one test to the next, so it is cleared before each
    // test.
    ShadowImageProcessor.lastFilter = null;
  }

  @After
  public void reset() {
    // Restores the default executor so the inline override does not carry into other test classes.
    ShadowPausedAsyncTask.reset();
  }

  /** Background set-up tasks (blurred copies) run on the thread pool. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
    // round; the final assertion fails the test if the condition never held.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      ImageEditActivityTest.idle();
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }

  static void tapItem(EditorContext action, int position) {
    // The click goes to the main_layout view inside the item at that position, not to the item
    // container's child itself.
    HListView list = action.listView;
    list.itemContainer.getChildAt(position).findViewById(R.id.main_layout).performClick();
  }

  /** A touch at the spot where the photo pixel (x, y) is shown. */
  static void touch(ImageEditActivity activity, View view, int action, float x, float y) {
    int[] shown = activity.getImageSize();
    // The photo is drawn centred, so x is half the unused width plus the photo x divided by the
    // scale. For a 400-wide view, a 200-wide shown photo and a scale of 1, photo x 40 lands at 100
    // + 40 = 140.
    float left = (activity.width - shown[0]) / 2f + x / activity.getScale();
    // Same mapping for y, using the view height and the shown photo height.
    float top = (activity.height - shown[1]) / 2f + y / activity.getScale();
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, left, top, 0));
  }

  @Test
  public void filterListComesFromTheDatabaseAndATapPreviewsItsChain() throws Exception {
    ImageEditActivity activity = ImageEditActivityTest.open(true);
    activity.findViewById(R.id.action_filter).performClick();
    FilterAction filters = (FilterAction) activity.currentAction;
    // The filter list holds ten entries, one item view each, and the entry at index 1 has the key
    // checked below.
    assertEquals(10, filters.items.size());
    assertEquals(10, filters.listView.itemContainer.getChildCount());
    assertEquals("暖色", filters.items.get(1).key);

    // A tap builds a three-step composite from that entry: an AdjustFilter with 30 degrees, an
    // AdjustFilter in mode 2 and an exposure of 0.2.
    tapItem(filters, 1);
    CompositeFilter chain = (CompositeFilter) activity.currentFilter;
    assertEquals(3, chain.filters.size());
    assertEquals(30f, ((AdjustFilter) chain.filters.get(0)).degrees, 0f);
    assertEquals(2, ((AdjustFilter) chain.filters.get(1)).mode);
    assertEquals(0.2f, ((ExposureFilter) chain.filters.get(2)).exposure, 0f);

    activity.findViewById(R.id.btn_apply_action).performClick();
    ImageEditActivityTest.idle();
    // the spec's chain again (a filter not yet initialised on the GL thread is rebuilt)
    CompositeFilter applied = (CompositeFilter) ShadowImageProcessor.lastFilter;
    assertEquals(30f, ((AdjustFilter) applied.filters.get(0)).degrees, 0f);
    // The processed copy becomes the activity's new source bitmap.
    assertSame(ShadowImageProcessor.lastResult, activity.getSourceBitmap());
    // the list is back on its first item and the preview is plain again
    assertEquals(0, filters.position);
    assertTrue(filters.items.get(0).locked);
    assertEquals(ImageFilter.class, activity.currentFilter.getClass());
  }

  @Test
  public void focusCircleIsMappedToPhotoPixels() throws Exception {
    ImageEditActivity activity = ImageEditActivityTest.open(true);
    activity.findViewById(R.id.action_focus).performClick();
    FocusAction focus = (FocusAction) activity.currentAction;
    // Waits for the background set-up to install the circle filter before sending touches.
    waitFor(() -> activity.currentFilter == focus.circleFilter);

    // drag the circle from the centre of the photo (100, 50) to (40, 30)
    touch(activity, focus.focusView, MotionEvent.ACTION_DOWN, 100, 50);
    touch(activity, focus.focusView, MotionEvent.ACTION_MOVE, 40, 30);
    touch(activity, focus.focusView, MotionEvent.ACTION_UP, 40, 30);
    float radius = focus.focusView.circleRadius;
    activity.findViewById(R.id.btn_apply_action).performClick();
    ImageEditActivityTest.idle();

    SelectiveBlurFilter applied = (SelectiveBlurFilter) ShadowImageProcessor.lastFilter;
    // y is counted from the bottom of the 100-pixel photo
    assertEquals(40f, applied.getCenter()[0], 0.5f);
    // Photo y 30 becomes 100 - 30 = 70 when counted from the bottom.
    assertEquals(70f, applied.getCenter()[1], 0.5f);
    // The on-screen circle radius times the scale turns view units into photo pixels.
    assertEquals(radius * activity.getScale(), applied.getRadius(), 0.01f);
    // The filter is given the blurred copy the action prepared during set-up.
    assertSame(focus.blurredBitmap, applied.bitmap);
  }

  @Test
  public void touchBlurCentreAndRadiusAreMappedToPhotoPixels() throws Exception {
    ImageEditActivity activity = ImageEditActivityTest.open(true);
    activity.findViewById(R.id.action_touch_blur).performClick();
    TouchBlurAction touchBlur = (TouchBlurAction) activity.currentAction;
    waitFor(() -> activity.currentFilter == touchBlur.blurFilter);
    // Ten radius choices are shown; tapping the fourth sets the filter radius straight from
    // blurRadii[3].
    assertEquals(10, touchBlur.radiusList.itemContainer.getChildCount());

    touchBlur.radiusList.itemContainer.getChildAt(3).performClick();
    assertEquals(touchBlur.blurRadii[3], touchBlur.blurFilter.getRadius(), 0f);
    // A single down at photo (150, 30) sets the centre, so the filter reads x 150 and y 100 - 30 =
    // 70.
    touch(activity, touchBlur.touchBlurView, MotionEvent.ACTION_DOWN, 150, 30);
    activity.findViewById(R.id.btn_apply_action).performClick();
    ImageEditActivityTest.idle();

    SelectiveBlurFilter applied = (SelectiveBlurFilter) ShadowImageProcessor.lastFilter;
    assertEquals(150f, applied.getCenter()[0], 0.5f);
    assertEquals(70f, applied.getCenter()[1], 0.5f);
    assertEquals(touchBlur.blurRadii[3] * activity.getScale(), applied.getRadius(), 0.01f);
    // After the apply, the action drops its filter reference.
    assertNull(touchBlur.blurFilter);
  }

  @Test
  public void touchBlurRadiusAndTouchStillWorkWhileTheApplyRenders() throws Exception {
    ImageEditActivity activity = ImageEditActivityTest.open(true);
    activity.findViewById(R.id.action_touch_blur).performClick();
    TouchBlurAction touchBlur = (TouchBlurAction) activity.currentAction;
    waitFor(() -> activity.currentFilter == touchBlur.blurFilter);

    // the render has run; its result is not back on the main thread yet
    activity.findViewById(R.id.btn_apply_action).performClick();
    // The radius tap and the touch run between the click and the idle, while the apply's result is
    // still pending, and they still reach the live filter.
    touchBlur.radiusList.itemContainer.getChildAt(3).performClick();
    touch(activity, touchBlur.touchBlurView, MotionEvent.ACTION_DOWN, 150, 30);
    assertEquals(touchBlur.blurRadii[3], touchBlur.blurFilter.getRadius(), 0f);

    // Once the looper runs, the result becomes the source, the filter is released and the activity
    // leaves the action.
    ImageEditActivityTest.idle();
    assertSame(ShadowImageProcessor.lastResult, activity.getSourceBitmap());
    assertNull(touchBlur.blurFilter);
    assertNull(activity.currentAction);
  }

  @Test
  public void frameListLoadsAndApplyCompositesTheChosenOverlay() throws Exception {
    ImageEditActivity activity = ImageEditActivityTest.open(true);
    activity.findViewById(R.id.action_frame).performClick();
    FrameAction frames = (FrameAction) activity.currentAction;
    // Two frame entries are loaded.
    assertEquals(2, frames.items.size());

    tapItem(frames, 1);
    // Tapping the second entry shows its 100-pixel-wide overlay as the background view's drawable.
    BitmapDrawable overlay = (BitmapDrawable) frames.backgroundView.getBackground();
    assertEquals(100, overlay.getBitmap().getWidth());
    activity.findViewById(R.id.btn_apply_action).performClick();
    ImageEditActivityTest.idle();

    BlurBackgroundFilter applied = (BlurBackgroundFilter) ShadowImageProcessor.lastFilter;
    // The apply composites with that same overlay bitmap, and afterwards the overlay is taken off
    // the background view.
    assertSame(overlay.getBitmap(), applied.bitmap);
    assertSame(ShadowImageProcessor.lastResult, activity.getSourceBitmap());
    assertTrue(!(frames.backgroundView.getBackground() instanceof BitmapDrawable));
  }
}
