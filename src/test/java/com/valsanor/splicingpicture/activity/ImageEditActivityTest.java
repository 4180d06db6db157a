/*
 * Robolectric tests for ImageEditActivity on a 200 x 100 blue photo. They cover drawing strokes,
 * undo after apply, blend modes, meme captions, state kept across recreation and export to the
 * gallery. AsyncTask bodies run inline, so each apply or export has finished once the main looper
 * is drained. stroke converts photo pixel coordinates into touch points on the shown image. Drawn
 * results are then read back pixel by pixel from the source bitmap, the result file or the
 * captured gallery bytes.
 */
package com.valsanor.splicingpicture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.CaptionImageView;
import com.valsanor.splicingpicture.customView.FingerPaintView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.edit.action.DrawAction;
import app.edit.action.TextAction;

/** The editor on a 200 x 100 blue photo; native graphics, so drawn pixels can be read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {

  /**
   * Running AsyncTask bodies on the calling thread makes apply and export synchronous; reset()
   * after each test puts the default executor back.
   */
  @Before
  public void runTasksInline() {
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void reset() {
    ShadowPausedAsyncTask.reset();
  }

  /** Opens the editor on a 200 x 100 blue photo. */
  public static ImageEditActivity open(boolean forResult) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.BLUE);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
    FileOutputStream out = new FileOutputStream(file);
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class)
        .putExtra("isEditingImage", forResult)
        .putExtra("editingImagePath", file.getAbsolutePath());
    ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A stroke between two photo points, touched at the spots where the photo shows them. */
  static void stroke(ImageEditActivity activity, View view, float x0, float y0, float x1, float y1) {
    // The photo is drawn centred at size getImageSize(), and getScale() is photo pixels per screen
    // pixel. A photo point x therefore sits at left + x / scale, e.g. left 100, scale 0.5 and x 20
    // give 140.
    int[] shown = activity.getImageSize();
    float left = (activity.width - shown[0]) / 2f;
    float top = (activity.height - shown[1]) / 2f;
    float scale = activity.getScale();
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + x0 / scale, top + y0 / scale, 0));
    // Only DOWN and UP, with no MOVE; the saved pixel checks show the view still draws a straight
    // line between them.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, left + x1 / scale, top + y1 / scale, 0));
  }

  @Test
  public void drawnStrokeIsAppliedAtPhotoScaleAndReturnedAsEditedFile() throws Exception {
    ImageEditActivity activity = open(true);
    // Kept so the later assertSame can prove that undo restores this exact bitmap.
    Bitmap original = activity.getSourceBitmap();
    activity.findViewById(R.id.action_draw).performClick();
    DrawAction draw = (DrawAction) activity.currentAction;
    // The colour button shows a dialog fragment tagged dialog_color; its positive button confirms
    // the colour, which the asserts expect to be black.
    draw.rootView.findViewById(R.id.draw_btn_color).performClick();
    idle();
    DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_color");
    ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    FingerPaintView paintView = (FingerPaintView) draw.editView;
    assertEquals(Color.BLACK, draw.paintColor);
    assertEquals(Color.BLACK, paintView.color);

    stroke(activity, paintView, 20, 50, 180, 50);
    activity.findViewById(R.id.btn_apply_action).performClick();
    idle();
    Bitmap edited = activity.getSourceBitmap();
    // Apply replaces the source with a new bitmap instead of drawing into the old one.
    assertNotSame(original, edited);
    assertEquals(View.VISIBLE, activity.actionBar.getVisibility());

    // undo (title bar) brings back the photo before the apply
    activity.findViewById(R.id.image_right2).performClick();
    assertSame(original, activity.getSourceBitmap());
    // The edited bitmap is put back so the export below writes the stroke.
    activity.setMainBitmap(edited);

    // With a result expected, this button writes the file, sets RESULT_OK with its path as the
    // editedImage extra and data URI, and finishes.
    activity.findViewById(R.id.image_right1).performClick();
    idle();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    Bitmap saved = BitmapFactory.decodeFile(result.getStringExtra("editedImage"));
    assertEquals(200, saved.getWidth());
    // the stroke ran from photo pixel (20, 50) to (180, 50)
    assertEquals(Color.BLACK, saved.getPixel(100, 50));
    assertEquals(Color.BLUE, saved.getPixel(10, 50));
    assertEquals(Color.BLUE, saved.getPixel(100, 10));
    assertEquals(result.getStringExtra("editedImage"), result.getData().getPath());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void strokeUndoneAfterApplyStaysOutOfTheNextApply() throws Exception {
    ImageEditActivity activity = open(true);
    activity.findViewById(R.id.action_draw).performClick();
    stroke(activity, ((DrawAction) activity.currentAction).editView, 20, 50, 180, 50);
    activity.findViewById(R.id.btn_apply_action).performClick();
    idle();
    // Undo right after the first apply drops that stroke.
    activity.findViewById(R.id.image_right2).performClick();

    activity.findViewById(R.id.action_draw).performClick();
    stroke(activity, ((DrawAction) activity.currentAction).editView, 100, 10, 100, 90);
    activity.findViewById(R.id.btn_apply_action).performClick();
    idle();
    Bitmap edited = activity.getSourceBitmap();
    // The second, vertical stroke at x 100 from y 10 to 90 uses the default white. (40, 50) lay on
    // the undone horizontal stroke and must be blue again.
    assertEquals(Color.WHITE, edited.getPixel(100, 30));
    assertEquals(Color.BLUE, edited.getPixel(40, 50));
  }

  @Test
  public void effectOpensBlendModeDialogAndItsChoiceBlendsTheStrokes() throws Exception {
    ImageEditActivity activity = open(true);
    activity.findViewById(R.id.action_draw).performClick();
    DrawAction draw = (DrawAction) activity.currentAction;
    draw.rootView.findViewById(R.id.draw_btn_edit_effect).performClick();
    assertTrue(draw.modeDialog.isShowing());
    ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.mode_SCREEN)).setChecked(true);

    FingerPaintView paintView = (FingerPaintView) draw.editView;
    assertEquals(PorterDuff.Mode.SCREEN, paintView.mode);
    stroke(activity, paintView, 10, 10, 50, 10);
    // Each stored path records the blend mode as its ordinal, so strokes keep the mode they were
    // drawn with.
    assertEquals(PorterDuff.Mode.SCREEN.ordinal(), paintView.pathList.get(0).mode);

    // the undo button drops the strokes
    draw.rootView.findViewById(R.id.draw_btn_undo_effect).performClick();
    assertTrue(paintView.pathList.isEmpty());
  }

  /** Pixels of rows [from, to) that are no longer the photo's blue. */
  static int textPixels(Bitmap bitmap, int from, int to) {
    // Exact comparison: any anti-aliased edge pixel of the captions counts too.
    int count = 0;
    for (int y = from; y < to; y++) {
      for (int x = 0; x < bitmap.getWidth(); x++) {
        if (bitmap.getPixel(x, y) != Color.BLUE) {
          count++;
        }
      }
    }
    return count;
  }

  @Test
  public void memeCaptionsAreDrawnAtTopAndBottomOfThePhoto() throws Exception {
    ImageEditActivity activity = open(true);
    activity.findViewById(R.id.action_text).performClick();
    TextAction text = (TextAction) activity.currentAction;
    EditText top = (EditText) text.maskView.findViewById(R.id.top_caption);
    top.setText("TOP");
    // NEXT leaves the top field; DONE on the bottom one hands both captions to the caption view.
    top.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    EditText bottom = (EditText) text.maskView.findViewById(R.id.bottom_caption);
    bottom.setText("BOTTOM");
    bottom.onEditorAction(EditorInfo.IME_ACTION_DONE);
    CaptionImageView caption = text.captionView;
    assertEquals("TOP", caption.text);
    assertEquals("BOTTOM", caption.text2);
    float strokeWidth = caption.strokeWidth;

    activity.findViewById(R.id.btn_apply_action).performClick();
    idle();
    Bitmap edited = activity.getSourceBitmap();
    // On the 100-row photo, text must reach rows 0 to 44 and 53 to 99 and leave rows 46 to 51
    // untouched; rows 45 and 52 are not checked.
    assertTrue(textPixels(edited, 0, 45) > 0);
    assertEquals(0, textPixels(edited, 46, 52));
    assertTrue(textPixels(edited, 53, 100) > 0);
    // Drawing the captions at photo scale must leave the on-screen stroke width as it was.
    assertEquals(strokeWidth, caption.strokeWidth, 0f);
    // Apply empties the caption field.
    assertEquals("", top.getText().toString());
  }

  @Test
  public void openDrawingSurvivesRecreation() throws Exception {
    // open(true) only supplies an intent whose photo path exists; this second controller is the
    // one that gets recreated.
    ActivityController<ImageEditActivity> controller = Robolectric.buildActivity(ImageEditActivity.class,
        open(true).getIntent()).setup();
    idle();
    ImageEditActivity activity = controller.get();
    activity.findViewById(R.id.action_draw).performClick();
    stroke(activity, ((DrawAction) activity.currentAction).editView, 20, 50, 180, 50);

    // recreate() destroys the activity and builds a new one from its saved state.
    controller.recreate();
    idle();
    ImageEditActivity recreated = controller.get();
    DrawAction draw = (DrawAction) recreated.currentAction;
    // The draw action is still open after recreation, with its one stroke and the apply bar still
    // showing.
    assertTrue(draw.active);
    assertEquals(1, ((FingerPaintView) draw.editView).pathList.size());
    assertEquals(200, recreated.getSourceBitmap().getWidth());
    assertEquals(View.VISIBLE, recreated.applyBar.getVisibility());
  }

  /** The gallery: takes one PNG row, whose bytes go to a stream the test reads. */
  public static class GalleryProvider extends ContentProvider {
    static final Uri ROW = Uri.parse("content://media/external/images/media/7");
    static ContentValues inserted;

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Copied because the caller may change or reuse its ContentValues after the call.
      inserted = new ContentValues(values);
      return ROW;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      // Reports one row changed for any update, so an update made after the bytes are written
      // succeeds.
      return 1;
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
      return null;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
      return 0;
    }
  }

  @Test
  public void savingWithoutResultGoesToTheGallery() throws Exception {
    Robolectric.setupContentProvider(GalleryProvider.class, "media");
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    // Opening ROW for writing yields this stream, so the exported PNG bytes can be read back.
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
        .registerOutputStream(GalleryProvider.ROW, written);
    ImageEditActivity activity = open(false);
    // Export is started on the first action directly, with no toolbar click.
    activity.actions[0].exportImage(false, false);
    idle();
    assertEquals("image/png", GalleryProvider.inserted.getAsString(MediaStore.MediaColumns.MIME_TYPE));
    byte[] png = written.toByteArray();
    // Decoding the captured bytes shows that a full-size 200-wide PNG was written.
    assertEquals(200, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }
}
