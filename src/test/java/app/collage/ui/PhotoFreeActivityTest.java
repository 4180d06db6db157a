/*
 * Robolectric tests that drive PhotoFreeActivity through its PhotoEditFragment. Tools are clicked
 * by title in the picker list, and picker and sticker results are fed back in directly. Entities
 * are checked both on the PhotoView and in the EditorStateHolder singleton. The singleton outlives
 * activities, so one test can rebuild the screen and find the same entities, and tearDown clears
 * it to keep tests apart. Saving is checked through MediaStore rows and toasts, polling with short
 * sleeps until the save completes.
 */
package app.collage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.valsanor.splicingpicture.activity.AddStickActivity;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.activity.PhotoFreeActivity;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;
import com.valsanor.splicingpicture.multitouch.controller.TextEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.image.EditorStateHolder;
import app.text.TextStyle;

/** The free collage screen as the home button opens it: tools, canvas entities, menus and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFreeActivityTest {
    private ActivityController<PhotoFreeActivity> controller;
    private PhotoFreeActivity activity;
    private PhotoEditFragment fragment;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before setup so tools open their screens directly; one test
        // later denies storage to see the request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(PhotoFreeActivity.class).setup();
        activity = controller.get();
        // The activity hosts one fragment, taken as the first in its manager.
        fragment = (PhotoEditFragment) activity.getSupportFragmentManager().getFragments().get(0);
        idle();
    }

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, so no entities or background carry over.
        EditorStateHolder.getInstance().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File png(String name, int width, int height, int color) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        return media;
    }

    private void tool(String title) {
        // The picker ignores a second open within its double-click window.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // Advancing the clock by a second as well keeps the elapsed time past the picker's window,
        // even though lastClickTime is now 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        RecyclerView list = fragment.layoutBinding.pickerList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Matches each row by the text of its title view, found by a fixed id. Only rows laid
            // out as children are searched.
            if (title.equals(((TextView) item.findViewById(0x7f08030d)).getText().toString())) {
                item.performClick();
                idle();
                return;
            }
        }
        // A renamed or missing tool fails here rather than leaving the test doing nothing.
        throw new AssertionError("no tool " + title);
    }

    private void doubleTap(MultiTouchEntity entity) {
        // Uses the entity's centre so both taps land on it.
        float x = entity.centerX;
        float y = entity.centerY;
        long t = SystemClock.uptimeMillis();
        // Two down-up pairs: each press lasts 20 to 30 ms, and the second starts 50 ms after the
        // first release (80 − 30).
        fragment.photoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        fragment.photoView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        fragment.photoView.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 80, MotionEvent.ACTION_DOWN, x, y, 0));
        fragment.photoView.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Photos come back from the picker the way the "照片" tool asks for them. */
    private void addPhotos(File... files) {
        tool("照片");
        // Asserting the launch also takes it off the started-activity queue.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            picked.add(media(file));
        }
        // Calls ImagePickerResultCallback directly with the picked files, standing in for the
        // picker's return.
        new ImagePickerResultCallback(fragment).onResult(picked);
        idle();
    }

    @Test
    public void opensWithTitleToolsAndCanvas() {
        TitleBackBar titleBar = (TitleBackBar) fragment.layoutBinding.titleBar;
        assertEquals("自由拼图", titleBar.titleView.getText().toString());
        assertEquals(6, fragment.layoutBinding.pickerList.getAdapter().getItemCount());
        assertSame(fragment.photoView, ((ViewGroup) fragment.layoutBinding.canvasContainer).getChildAt(0));
        assertTrue(fragment.canvasWidth > 0 && fragment.canvasHeight > 0);
    }

    @Test
    public void twoPhotosAreAddedAndSavedIntoTheGallery() throws Exception {
        // Sizes 200 and 40 differ so the second photo's placement can be told apart on the saved
        // image.
        addPhotos(png("big.png", 200, 200, Color.RED), png("small.png", 40, 40, Color.BLUE));
        assertEquals(2, fragment.photoView.getImageEntities().size());
        assertEquals(2, EditorStateHolder.getInstance().touchEntities.size());
        ImageEntity second = (ImageEntity) fragment.photoView.getImageEntities().get(1);
        assertFalse(second.isSticker);
        assertEquals(0.5f, second.scaleX, 0.001f);
        // The second photo comes in at half scale and turned by π/20 radians, which is 9 degrees.
        assertEquals(Math.PI / 20, second.angle, 0.001);

        assertTrue(((TitleBackBar) fragment.layoutBinding.titleBar).right2View.isShown());
        ((TitleBackBar) fragment.layoutBinding.titleBar).right2View.performClick();
        // Polls up to 100 × 20 ms for the toast, draining the looper each time.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        Bitmap saved;
        try (Cursor row = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            // Exactly one image row means the save inserted one picture.
            assertEquals(1, row.getCount());
            row.moveToFirst();
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                saved = BitmapFactory.decodeStream(in);
            }
        }
        // The saved width matches the canvas. Blue, added last, covers the centre, and 40 px
        // further down-right only the larger red photo reaches. The corner (2, 2) shows the white
        // background.
        assertEquals(fragment.canvasWidth, saved.getWidth());
        int cx = fragment.canvasWidth / 2;
        int cy = fragment.canvasHeight / 2;
        assertEquals(Color.BLUE, saved.getPixel(cx, cy));
        assertEquals(Color.RED, saved.getPixel(cx + 40, cy + 40));
        assertEquals(Color.WHITE, saved.getPixel(2, 2));
        // A saved collage leaves an empty canvas and state.
        assertEquals(0, fragment.photoView.getImageEntities().size());
        assertEquals(0, EditorStateHolder.getInstance().touchEntities.size());
    }

    @Test
    public void aSaveStillFinishesWhenTheScreenIsLeftMeanwhile() throws Exception {
        addPhotos(png("leave.png", 60, 60, Color.RED));
        ((TitleBackBar) fragment.layoutBinding.titleBar).right2View.performClick();
        // Waits for the gallery row without draining the looper, then destroys the activity. The
        // success toast must still appear afterwards.
        for (int i = 0; i < 100 && savedRows() == 0; i++) {
            Thread.sleep(20);
        }
        controller.pause().stop().destroy();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedRows());
    }

    private int savedRows() {
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            // The cursor is closed by the try-with-resources block once the count is read.
            return row.getCount();
        }
    }

    @Test
    public void aChosenStickerLandsOnTheCanvas() {
        tool("贴纸");
        // The sticker tool starts AddStickActivity for a result, and that activity is built here
        // from the very same intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddStickActivity.class.getName(), request.intent.getComponent().getClassName());
        AddStickActivity stickers = Robolectric.buildActivity(AddStickActivity.class, request.intent).setup().get();
        RecyclerView grid = stickers.findViewById(com.valsanor.splicingpicture.R.id.sticker_list_view);
        // Alternates draining the looper with a hand layout, up to 100 times, until the grid has
        // children.
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
            idle();
            grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 400, 800);
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        // Clicking the first sticker's view finishes the sticker screen. Its result code and
        // intent are then handed back with receiveResult.
        grid.getChildAt(0).findViewById(0x7f080193).performClick();
        assertTrue(stickers.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        idle();

        assertEquals(1, fragment.photoView.getImageEntities().size());
        ImageEntity sticker = (ImageEntity) fragment.photoView.getImageEntities().get(0);
        assertTrue(sticker.isSticker);
        assertTrue(sticker.imagePath.endsWith("sticker_circle.png"));
        // The circle sticker arrives 64 px wide.
        assertEquals(64f, sticker.width, 0.01f);
    }

    @Test
    public void withoutStoragePermissionTheStickerToolAsksForIt() {
        // With storage denied, the sticker tool shows a question dialog and does not start the
        // sticker screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tool("贴纸");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要存储权限才能选择贴纸，是否授权？", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void textIsAddedInItsColourAndDeletedForGood() {
        tool("文字");
        assertTrue(fragment.textInputPopup.isShowing());
        fragment.textInputPopup.inputText.setText("Hello");
        RecyclerView palette = (RecyclerView) fragment.textInputPopup.getContentView().findViewById(com.valsanor.splicingpicture.R.id.color_palette);
        // The palette is laid out by hand so child 2 exists; clicking it sets textColor, which
        // then serves as the expected colour.
        palette.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        palette.layout(0, 0, 2000, 100);
        palette.getChildAt(2).performClick();
        int chosen = fragment.textInputPopup.textColor;
        fragment.textInputPopup.getContentView().findViewById(com.valsanor.splicingpicture.R.id.confirm_button).performClick();
        idle();

        assertFalse(fragment.textInputPopup.isShowing());
        TextEntity text = (TextEntity) fragment.photoView.getImageEntities().get(0);
        assertEquals("Hello", ((TextStyle) text.textStyle).text);
        // The colour must be in both the paint and the TextStyle.
        assertEquals(chosen, text.textPaint.getColor());
        assertEquals(chosen, ((TextStyle) text.textStyle).color);
        assertTrue(text.isText && !text.isSticker);

        doubleTap(text);
        assertTrue(fragment.textEntityMenu.isShowing());
        // The first item of the text menu deletes the entity.
        fragment.textEntityMenu.itemRow.getChildAt(0).performClick();
        idle();
        assertEquals(0, fragment.photoView.getImageEntities().size());
        // Gone from the state too, so a rebuilt view does not bring it back.
        assertEquals(0, EditorStateHolder.getInstance().touchEntities.size());
    }

    @Test
    public void aPickedPhotoBecomesTheBackground() throws Exception {
        tool("背景");
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        File file = png("bg.png", 30, 30, Color.GREEN);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media(file));
        new SingleImageResultCallback(fragment).onResult(picked);

        // The background is kept as the picked file's URI. Drawing the view and reading its
        // bottom-right pixel shows green reaching the corner.
        assertEquals(Uri.fromFile(file), EditorStateHolder.getInstance().imageUri);
        Bitmap drawn = Bitmap.createBitmap(fragment.canvasWidth, fragment.canvasHeight, Bitmap.Config.ARGB_8888);
        fragment.photoView.draw(new android.graphics.Canvas(drawn));
        assertEquals(Color.GREEN, drawn.getPixel(fragment.canvasWidth - 1, fragment.canvasHeight - 1));
    }

    @Test
    public void deleteOnePhotoThenDeleteAllWithConfirm() throws Exception {
        addPhotos(png("a.png", 200, 200, Color.RED), png("b.png", 40, 40, Color.BLUE));
        ImageEntity top = (ImageEntity) fragment.photoView.getImageEntities().get(1);
        doubleTap(top);
        assertSame(top, fragment.selectedEntity);
        assertTrue(fragment.photoMenu.isShowing());
        // The first item of the photo menu deletes only that photo, from both the view and the
        // state holder.
        fragment.photoMenu.itemRow.getChildAt(0).performClick();
        idle();
        assertFalse(fragment.photoView.getImageEntities().contains(top));
        assertFalse(EditorStateHolder.getInstance().touchEntities.contains(top));
        assertEquals(1, fragment.photoView.getImageEntities().size());

        tool("删除");
        // The delete tool asks for confirmation first. Its positive button clears every entity and
        // the background bitmap.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除照片", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, fragment.photoView.getImageEntities().size());
        assertEquals(0, EditorStateHolder.getInstance().touchEntities.size());
        assertNull(fragment.photoView.backgroundBitmap);
    }

    @Test
    public void editingAPhotoReplacesItsImage() throws Exception {
        File original = png("orig.png", 100, 100, Color.RED);
        addPhotos(original);
        ImageEntity photo = (ImageEntity) fragment.photoView.getImageEntities().get(0);
        doubleTap(photo);
        // The second item of the photo menu starts ImageEditActivity with the photo's path and an
        // editing flag.
        fragment.photoMenu.itemRow.getChildAt(1).performClick();
        idle();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageEditActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(original.getPath(), request.intent.getStringExtra("editingImagePath"));
        assertTrue(request.intent.getBooleanExtra("isEditingImage", false));

        File edited = png("edited.png", 50, 80, Color.BLUE);
        // A RESULT_OK result carrying editedImage changes the same entity in place: its path, its
        // bitmap, and its width of 50 from the new 50x80 image.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("editedImage", edited.getPath()));
        idle();
        assertSame(photo, fragment.photoView.getImageEntities().get(0));
        assertEquals(edited.getPath(), photo.imagePath);
        assertEquals(50f, photo.width, 0.01f);
        assertEquals(Color.BLUE, photo.bitmap.getPixel(0, 0));
    }

    @Test
    public void theStateHolderBringsTheCanvasBackAndBackClearsIt() throws Exception {
        addPhotos(png("keep.png", 60, 60, Color.RED));
        MultiTouchEntity kept = fragment.photoView.getImageEntities().get(0);
        // Destroying the activity leaves the state holder filled. A new activity builds its canvas
        // from the very same entity object and bitmap.
        controller.pause().stop().destroy();

        PhotoFreeActivity again = Robolectric.buildActivity(PhotoFreeActivity.class).setup().get();
        PhotoEditFragment rebuilt = (PhotoEditFragment) again.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, rebuilt.photoView.getImageEntities().size());
        assertSame(kept, rebuilt.photoView.getImageEntities().get(0));
        assertNotNull(((ImageEntity) kept).bitmap);

        ((TitleBackBar) rebuilt.layoutBinding.titleBar).backLayout.performClick();
        assertTrue(again.isFinishing());
        assertEquals(0, EditorStateHolder.getInstance().touchEntities.size());
    }
}
