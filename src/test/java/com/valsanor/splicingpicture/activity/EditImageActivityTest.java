/*
 * Robolectric tests for EditImageActivity, the collage editor, opened with one to nine generated
 * 40 x 30 solid-colour photos. A test saves the collage or renders it directly, then checks that a
 * point inside each layout piece shows that piece's photo colour. open builds the launch intent.
 * pointOf picks a piece point that no later-drawn piece covers. assertColor allows small channel
 * differences from scaling and blending. One test reaches the editor through SelectFrameActivity
 * and the picture selector, backed by FakeMediaStore.
 */
package com.valsanor.splicingpicture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.picker.FakeMediaStore;
import com.valsanor.splicingpicture.picker.Photos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Pixel checks need real drawing, so these tests run with native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    /**
     * Photo i is painted COLORS[i]; there are nine distinct entries, one per possible photo, so a
     * piece showing the wrong photo fails the colour check.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.rgb(128, 0, 0), Color.rgb(0, 128, 0), Color.rgb(0, 0, 128)};

    /**
     * Photos are handed over only as file URIs; the path list stays empty. The orientation array
     * has nine zeros, enough for every photo count. selectType picks the layout that the tests
     * name.
     */
    static EditImageActivity open(int photos, int selectType) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(file).toString());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("photo_uri_list", uris).putExtra("photo_path_list", new ArrayList<String>())
                .putExtra("selectType", selectType).putExtra("photo_orientation_list", new int[9])
                .putExtra("is_scrap_book", false).putExtra("is_shape", false);
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    /** Clicks the title bar's save button and decodes the newest PNG in the gallery. */
    static Bitmap save(EditImageActivity activity) throws Exception {
        ((TitleBackBar) activity.binding.firstView).right2View.performClick();
        // The toast is checked right after the click, so this save path finishes without any
        // looper draining.
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        return Photos.newestGalleryImage(activity.getContentResolver());
    }

    /** A point of piece i that no later piece covers. */
    static PointF pointOf(EditImageActivity activity, int i) {
        // Pieces come in drawing order, so a later index is drawn over an earlier one.
        EditImageActivity.PieceImage[] pieces = activity.canvasView.currentLayout().pieces;
        PointF c = new PointF();
        for (PointF p : pieces[i].polygon) {
            // Adds each vertex divided by the vertex count, which yields the vertex average, e.g.
            // (5, 5) for the square (0,0) (10,0) (10,10) (0,10). That point need not lie inside a
            // concave piece, hence the contains check.
            c.offset(p.x / pieces[i].polygon.length, p.y / pieces[i].polygon.length);
        }
        assertTrue(pieces[i].contains(c.x, c.y));
        // Later pieces are drawn on top, so the point must lie outside all of them to show piece
        // i's photo.
        for (int j = i + 1; j < pieces.length; j++) {
            assertTrue(!pieces[j].contains(c.x, c.y));
        }
        return c;
    }

    static void assertColor(int expected, int actual) {
        // Each RGB channel may differ by at most 15 and alpha is ignored; the failure message is
        // the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void everyPhotoCountFillsItsLayoutAndTheSavedCollageShowsEachPhotoInItsPiece() throws Exception {
        // A fresh activity per count, so no selection or layout carries over from the previous
        // count.
        for (int n = 1; n <= 9; n++) {
            EditImageActivity activity = open(n, 0);
            // layoutIds[n - 1] lists the layouts for n photos, and the canvas builds one photo
            // layout per entry.
            assertEquals(app.layout.BaseLayout.layoutIds[n - 1].length, activity.canvasView.photoLayouts.size());
            Bitmap saved = save(activity);
            // The collage is saved at view width, so piece coordinates index the saved pixels
            // directly with no scaling.
            assertEquals(activity.canvasView.viewWidth, saved.getWidth());
            for (int i = 0; i < n; i++) {
                PointF p = pointOf(activity, i);
                assertColor(COLORS[i], saved.getPixel((int) p.x, (int) p.y));
            }
        }
    }

    @Test
    public void aMaskedPieceShowsItsPhotoOnlyInsideTheMask() throws Exception {
        // level 1 of the one-photo layout masks its piece with the ellipse 0x7f0d00ab
        Bitmap saved = save(open(1, 1));
        assertColor(COLORS[0], saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // (3, 3) lies outside the ellipse in the corner, where the white background shows.
        assertEquals(Color.WHITE, saved.getPixel(3, 3));
    }

    @Test
    public void aTapSelectsThePieceUnderIt() throws Exception {
        EditImageActivity activity = open(4, 0);
        PointF p = pointOf(activity, 2);
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN alone is enough to change the selection.
        activity.canvasView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        assertEquals(2, activity.canvasView.selectedIndex);
    }

    @Test
    public void theStrengthAndOpacityStripsChangeTheCollage() throws Exception {
        EditImageActivity activity = open(2, 0);
        EditImageActivity.PieceImage piece = activity.canvasView.currentLayout().pieces[0];
        PointF corner = piece.polygon[0];
        PointF inside = pointOf(activity, 0);
        // Strength position 3 and opacity position 2; renderCollage then draws without saving.
        click(activity, R.id.edit_strength_list, 3);
        click(activity, R.id.edit_opacity_list, 2);
        Bitmap collage = activity.renderCollage();
        // Border width is the strength position times STRENGTH_STEP.
        assertEquals(3 * EditImageActivity.STRENGTH_STEP, activity.canvasView.borderWidth);
        // A vertex may lie on the far edge, e.g. x equal to the width, so it is clamped to the
        // last pixel; there the border paints white.
        assertEquals(Color.WHITE, collage.getPixel((int) Math.min(corner.x, collage.getWidth() - 1), (int) Math.min(corner.y, collage.getHeight() - 1)));
        // red at alpha 255 - 2 * 40 over white
        assertColor(Color.rgb(255, 80, 80), collage.getPixel((int) inside.x, (int) inside.y));
    }

    @Test
    public void tabThreeLayoutTwentyTakesThreePhotosAndSavesThatLayout() throws Exception {
        // Both the older storage permission and the newer media-images permission are granted, so
        // the picker can list images on either API level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        // Three 120 x 90 PNGs, coloured as photos 0 to 2, make up the whole fake gallery.
        FakeMediaStore.install(Photos.png(dir, "a.png", 120, 90, COLORS[0]), Photos.png(dir, "b.png", 120, 90, COLORS[1]),
                Photos.png(dir, "c.png", 120, 90, COLORS[2]));
        SelectFrameActivity frames = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        // getTabAt(2) is the third tab, whose layouts take three photos.
        frames.tabLayout.getTabAt(2).select();
        // The frame list must be measured and laid out before getChildAt(20) returns a view.
        layout(frames.frameList);
        // Moving the clock forward lets time-based click checks accept the click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        frames.frameList.getChildAt(20).performClick();
        PictureSelectorSupporterActivity picker = Photos.tick(frames, 4, 1, 2);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // two photos for three pieces: the picker neither crops nor hands them on
        shadowOf(picker).clearNextStartedActivities();
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // Complete with too few photos starts nothing, so no crop or editor intent is queued.
        assertEquals(null, shadowOf(picker).getNextStartedActivityForResult());
        // Grid child 3 holds the third photo, which brings the pick up to the three the layout
        // needs.
        grid.getChildAt(3).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        // the three picked photos as the picker hands them on
        config.onResultCallListener.onResult(new ArrayList<>(config.getSelectedResult()));
        // The editor is launched with the intent SelectFrameActivity started, so it carries the
        // real extras.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, shadowOf(frames).getNextStartedActivity()).setup().get();
        // selectType matches the frame list position that was tapped, 20.
        assertEquals(20, editor.selectType);
        ((TitleBackBar) editor.binding.firstView).right2View.performClick();
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        // The first row inserted into FakeMediaStore is the saved collage.
        Bitmap saved = BitmapFactory.decodeFile(FakeMediaStore.inserted().get(0).getPath());
        for (int i = 0; i < 3; i++) {
            PointF p = pointOf(editor, i);
            assertColor(COLORS[i], saved.getPixel((int) p.x, (int) p.y));
        }
    }

    @Test
    public void aPieceBorderStaysUnderThePiecesDrawnAfterIt() throws Exception {
        // tab 3 layout 1: the centre square lies over the top and bottom halves and their cut
        EditImageActivity activity = open(3, 1);
        // Strength position 4 gives a wide border. The centre pixel must still show photo 2,
        // because the square is drawn after the halves and covers their borders.
        click(activity, R.id.edit_strength_list, 4);
        Bitmap saved = save(activity);
        assertColor(COLORS[2], saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    static void layout(View view) {
        // 1080 x 4000 is tall enough for the list to create child views up to position 20.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    static void click(EditImageActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Each strip is laid out at 320 x 100 so the RecyclerView creates children up to the
        // position to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 100);
        list.getChildAt(position).performClick();
    }
}
