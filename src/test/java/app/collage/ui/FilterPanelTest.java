/*
 * Robolectric tests of the filter panel, opened from EditImageActivity on a generated photo.
 * open() writes a 40x30 PNG, left half PHOTO and right half white, and launches the activity with
 * its URI. openPanel selects the piece, opens the filter editor and waits for its first background
 * run. choose lays out a RecyclerView by hand so its children exist, clicks one and waits again.
 * await polls the task while draining the main looper, where completions are posted.
 */
package app.collage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.EditImageActivity;
import com.valsanor.splicingpicture.utils.MyAsyncTask;
import com.valsanor.splicingpicture.utils.Parameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterPanelTest {
    /**
     * Has three distinct channels so that the invert check sees each channel move separately:
     * (200, 100, 50) becomes (55, 155, 205).
     */
    static final int PHOTO = Color.rgb(200, 100, 50);

    static ActivityController<EditImageActivity> open() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        // Columns 20 to 39 turn white, leaving a sharp edge between x=19 (PHOTO) and x=20 (white)
        // that the blur test reads on both sides.
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                bitmap.setPixel(x, y, Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> uris = new ArrayList<>();
        uris.add(android.net.Uri.fromFile(file).toString());
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("photo_uri_list", uris).putExtra("selectType", 0).putExtra("photo_orientation_list", new int[9]);
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        // Drains whatever setup queued on the main looper, so the views exist before the tests use
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Selects the only piece and opens the filter panel on it. */
    static FilterFragment openPanel(EditImageActivity activity) throws Exception {
        long t = SystemClock.uptimeMillis();
        // A down event at (10, 10) lands on the only piece and selects it, so the filter button
        // then acts on that piece.
        activity.canvasView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.findViewById(R.id.edit_filter_button).performClick();
        // editor can only be reached after the click has put a PreviewFragment in editFragment.
        FilterFragment filter = ((PreviewFragment) activity.editFragment).editor;
        await(filter);
        return filter;
    }

    static void await(FilterFragment filter) throws Exception {
        // Tries up to 500 rounds of 10 ms, about five seconds. Each round drains the main looper
        // so the task's finish can run there. The assertion afterwards turns a timeout into a
        // clear failure instead of a silent pass.
        for (int i = 0; i < 500 && filter.filterTask.status != MyAsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MyAsyncTask.Status.FINISHED, filter.filterTask.status);
    }

    static void choose(FilterFragment filter, int listId, int position) throws Exception {
        RecyclerView list = filter.getView().findViewById(listId);
        // Measuring and laying out by hand creates the item views. The wide 2000 px size keeps the
        // wanted position among the laid-out children. getChildAt(position) relies on the list
        // being unscrolled, so child index equals adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 100);
        list.getChildAt(position).performClick();
        await(filter);
    }

    static void click(EditImageActivity activity, int id) {
        activity.editFragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFilterAppliedToThePieceRecolorsItAsItsMatrixSaysAndKeepsItsParameters() throws Exception {
        EditImageActivity activity = open().get();
        FilterFragment filter = openPanel(activity);
        assertTrue(activity.editFragment.isVisible());
        // filter 4 is the invert matrix: each channel becomes 255 minus itself
        choose(filter, R.id.recycler_filters, 4);
        click(activity, R.id.btn_apply);

        // Inverting PHOTO (200, 100, 50) gives (255−200, 255−100, 255−50) = (55, 155, 205).
        // Applying closes the panel and stores index 4 in the parameters of piece 0, the only
        // piece.
        assertEquals(Color.rgb(55, 155, 205), activity.renderCollage().getPixel(100, 100));
        assertEquals(4, activity.filterParameters[0].selectedFilterIndex);
        assertFalse(activity.editFragment.isVisible());
    }

    @Test
    public void cancelRestoresTheBackedUpParametersAndResetShowsThePhotoUnfiltered() throws Exception {
        EditImageActivity activity = open().get();
        FilterFragment filter = openPanel(activity);
        // The frame tab switches the flipper to child 1, where the border list sits.
        click(activity, R.id.button_tabFrame);
        assertEquals(1, filter.panelFlipper.getDisplayedChild());
        choose(filter, R.id.recycler_borders, 2);
        assertEquals(2, filter.parameter.selectedBorderIndex);
        // Cancel brings back the parameters backed up when the panel opened, so the border index
        // drops from 2 to 0. It also starts a new run, hence the await.
        click(activity, R.id.button_cancel);
        await(filter);
        assertEquals(0, filter.parameter.selectedBorderIndex);
        assertEquals(1, filter.modeSwitcher.getDisplayedChild());

        choose(filter, R.id.recycler_filters, 2);
        // Reset sets the filter index back to 0 and makes the piece's own photo the preview source
        // again, checked by identity.
        click(activity, R.id.btn_reset);
        assertEquals(0, filter.parameter.selectedFilterIndex);
        assertSame(activity.canvasView.currentLayout().pieces[0].photo, ((PreviewFragment) activity.editFragment).sourceBitmap);
    }

    @Test
    public void theBlurTabEditsTheBlurAndTheRendererBlurs() throws Exception {
        EditImageActivity activity = open().get();
        FilterFragment filter = openPanel(activity);
        // edge is read after border 1 has been applied. The later check needs (20, 1) to keep that
        // value while the blur changes (19, 15).
        choose(filter, R.id.recycler_borders, 1);
        PreviewFragment preview = (PreviewFragment) activity.editFragment;
        int edge = preview.sourceBitmap.getPixel(20, 1);
        assertEquals(PHOTO, preview.sourceBitmap.getPixel(19, 15));
        click(activity, R.id.button_blur);
        // The blur tab puts the seek bar in mode 6 and gives the apply button the blur tab's
        // title.
        assertEquals(6, filter.parameter.seekBarMode);
        assertEquals(filter.getString(R.string.filter_tab_blur), filter.applyButton.getText().toString());
        filter.intensitySeekBar.setProgress(8);
        // setProgress alone starts no run; calling the stop-tracking callback stands for the end
        // of a drag, and then the test waits for the task.
        filter.seekListener.onStopTrackingTouch(filter.intensitySeekBar);
        await(filter);
        assertEquals(8, filter.parameter.blur);
        // (19, 15) is the last PHOTO column next to the white half, so a blur of 8 mixes white
        // into it.
        assertTrue(preview.sourceBitmap.getPixel(19, 15) != PHOTO);
        assertEquals(edge, preview.sourceBitmap.getPixel(20, 1));

        // panels 4 to 9 share the seek bar with blur but have no tab button of their own
        filter.showPanel(0);
        // Panel 5 shows flipper child 4, one lower, and the apply button takes the filter tab's
        // title.
        filter.showPanel(5);
        assertEquals(4, filter.panelFlipper.getDisplayedChild());
        assertEquals(filter.getString(R.string.filter_tab_filter), filter.applyButton.getText().toString());
    }

    @Test
    public void theParametersSurviveRecreation() throws Exception {
        ActivityController<EditImageActivity> controller = open();
        FilterFragment filter = openPanel(controller.get());
        choose(filter, R.id.recycler_filters, 7);
        // recreate() tears the activity down and builds it again. The restored FilterFragment is
        // found by its "MY_FRAGMENT" tag in the preview's child manager. It must be a new object
        // that carries the same selection and id.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FilterFragment restored = (FilterFragment) controller.get().editFragment.getChildFragmentManager().findFragmentByTag("MY_FRAGMENT");
        assertTrue(restored != filter);
        assertEquals(7, restored.parameter.selectedFilterIndex);
        assertEquals(filter.parameter.id, restored.parameter.id);
    }

    @Test
    public void onlyImageSettingsCountAsAChange() {
        Parameter saved = new Parameter();
        // The copy constructor makes current start out equal to saved.
        Parameter current = new Parameter(saved);
        current.seekBarMode = 6;
        // seekBarMode alone does not count as a change; a blur value does, and so does an overlay
        // index.
        assertFalse(current.isParameterReallyChanged(saved));
        current.setBlur(3);
        assertTrue(current.isParameterReallyChanged(saved));
        current.set(saved);
        current.selectedOverlayIndex = 1;
        assertTrue(current.isParameterReallyChanged(saved));
        // After reset, current compares as unchanged against a freshly built Parameter.
        current.reset();
        assertFalse(current.isParameterReallyChanged(saved));

        Parcel parcel = Parcel.obtain();
        current.setShadow(20);
        // Round trip: write, rewind to 0 so reading starts at the beginning, then CREATOR builds a
        // copy that keeps id and shadow 20.
        current.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Parameter copy = Parameter.CREATOR.createFromParcel(parcel);
        assertEquals(current.id, copy.id);
        assertEquals(20, copy.getShadowValue());
    }

    @Test
    public void blendModesAreOverlayPlainAndScreen() {
        FilterFragment filter = new FilterFragment();
        // Destination 90 and source 100, as fractions d=90/255 and s=100/255. Mode 0 expects
        // 2·d·s·255 ≈ 70.6 → 71. Mode 1 expects (1−(1−d)(1−s))·255 ≈ 154.7 → 155. Mode 2 expects
        // the source's 100.
        int[] expected = {Color.rgb(71, 71, 71), Color.rgb(155, 155, 155), Color.rgb(100, 100, 100)};
        for (int mode = 0; mode <= 2; mode++) {
            Bitmap dst = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            dst.eraseColor(Color.rgb(90, 90, 90));
            // The source is 2x2 while the destination is 4x4, and the pixel read is (3, 3). The
            // check therefore passes only if the blend reaches beyond the source's own size.
            Bitmap src = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            src.eraseColor(Color.rgb(100, 100, 100));
            filter.blendBitmaps(src, dst, mode);
            int p = dst.getPixel(3, 3);
            // Only red is compared, with a tolerance of 2 for rounding; grey inputs keep all three
            // channels equal.
            assertTrue(mode + ": " + Integer.toHexString(p), Math.abs(Color.red(p) - Color.red(expected[mode])) <= 2);
        }
    }

    @Test
    public void finishedFilterRunsLeaveNoWorkerThreadBehind() throws Exception {
        FilterFragment filter = openPanel(open().get());
        for (int position = 1; position <= 3; position++) {
            choose(filter, R.id.recycler_filters, position);
        }
        // Waits up to 100 × 20 ms, about two seconds, for the three finished runs to release their
        // worker threads.
        for (int i = 0; i < 100 && workerThreads() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, workerThreads());
    }

    static long workerThreads() {
        // Counts live threads whose names start with "MyAsyncTask #", taken from
        // Thread.getAllStackTraces.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("MyAsyncTask #")).count();
    }
}
