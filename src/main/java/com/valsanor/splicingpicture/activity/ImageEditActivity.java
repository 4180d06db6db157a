/*
 * Loads one photo into a CPU bitmap, previews it on a GL surface through the current filter, and
 * lets one editing action at a time change it. initData decodes the photo from a saved cache file
 * or the intent and sets up the renderer. It then posts createActions so the actions are built
 * only after the image area has been laid out. selectAction and closeAction swap the action bar
 * for an action's panel and back. setMainBitmap holds the replaced photo in previousBitmap, and
 * saveUndoState moves it onto a stack capped at MAX_UNDO. onSaveInstanceState writes the photo to
 * a cache PNG and records the open action's index, so both come back after recreation.
 */
package com.valsanor.splicingpicture.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.customView.TitleBackBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.edit.action.DrawAction;
import app.edit.action.EditorContext;
import app.edit.action.FilterAction;
import app.edit.action.FocusAction;
import app.edit.action.FrameAction;
import app.edit.action.TextAction;
import app.edit.action.TouchBlurAction;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

/**
 * The single-image editor. Extras: "imageUri" (Uri) and "editingImagePath" (String) name the photo;
 * "isEditingImage" = true means it was opened for a result (the edited file comes back as
 * "editedImage"). The photo is kept on the CPU (mainBitmap) and shown on a GL surface through the
 * current filter; each action opens a panel and a mask over the image, apply replaces the photo and
 * leaves an undo step.
 */
public class ImageEditActivity extends BaseActivity {

  /**
   * The undo stack holds at most this many earlier photos; pushing one more recycles the oldest.
   */
  public static final int MAX_UNDO = 5;
  /**
   * decode doubles the sample size while the longer side divided by it exceeds this. For example,
   * a 5000 px side gives 5000, then 2500, then 1250, so inSampleSize ends at 4.
   */
  public static final int MAX_IMAGE_SIZE = 2048;
  private static final String STATE_IMAGE = "ImageEditActivity.image";
  private static final String STATE_ACTION = "ImageEditActivity.action";

  public boolean forResult;
  /** Size of the image area in pixels; the photo is shown centred in it. */
  public int width, height;
  public GLSurfaceView surfaceView;
  public GPUImageRenderer renderer;
  public ImageFilter currentFilter;

  /**
   * mainBitmap is the photo on screen. previousBitmap is the one the last setMainBitmap replaced,
   * held until saveUndoState moves it to undoStack, where the newest is last.
   */
  public Bitmap mainBitmap;
  public Bitmap previousBitmap;
  public ArrayList<Bitmap> undoStack = new ArrayList<Bitmap>();

  public FrameLayout imageContainer, maskContainer, panelContainer;
  public View actionBar, applyBar, progressView, applyButton;

  /**
   * Built in createActions and null until the posted runnable runs, which is why
   * onSaveInstanceState and onDestroy check it.
   */
  public EditorContext[] actions;
  public EditorContext currentAction;
  /**
   * Set by onPause, so onResume can tell a real pause from the first resume.
   */
  public boolean paused;

  @Override
  public View createContentView() {
    return getLayoutInflater().inflate(R.layout.activity_image_edit, null);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    forResult = getIntent().getBooleanExtra("isEditingImage", false);
    imageContainer = (FrameLayout) findViewById(R.id.image_container);
    maskContainer = (FrameLayout) findViewById(R.id.mask_container);
    panelContainer = (FrameLayout) findViewById(R.id.panel_container);
    actionBar = findViewById(R.id.action_bar);
    applyBar = findViewById(R.id.apply_bar);
    progressView = findViewById(R.id.progress_view);
    applyButton = findViewById(R.id.btn_apply_action);
    surfaceView = (GLSurfaceView) findViewById(R.id.surface_view);

    imageContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
          int oldRight, int oldBottom) {
        // width and height follow every layout of the image area and feed displayRatio; they stay
        // 0 until the first layout.
        width = right - left;
        height = bottom - top;
      }
    });

    String savedImage = savedInstanceState == null ? null : savedInstanceState.getString(STATE_IMAGE);
    // A saved cache path wins over the intent, so after recreation the edited photo comes back,
    // not the original; the result is null if nothing decodes.
    mainBitmap = savedImage != null ? decode(savedImage, null) : loadIntentImage();

    currentFilter = new ImageFilter();
    renderer = new GPUImageRenderer(currentFilter);
    renderer.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    surfaceView.setEGLContextClientVersion(2);
    surfaceView.setRenderer(renderer);
    // In WHEN_DIRTY mode nothing is redrawn until requestRender, so every bitmap or filter change
    // below calls it.
    surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    if (mainBitmap != null) {
      renderer.setImageBitmap(mainBitmap, false);
    }

    applyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both bar buttons do nothing while no action is open.
        if (currentAction != null) {
          currentAction.apply(true, false);
        }
      }
    });
    findViewById(R.id.btn_cancel_action).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (currentAction != null) {
          closeAction(currentAction);
        }
      }
    });

    // The actions size their overlays from the image area, so they are made once it is laid out.
    final Bundle state = savedInstanceState;
    imageContainer.post(new Runnable() {
      @Override
      public void run() {
        createActions(state);
      }
    });
  }

  public void createActions(Bundle savedInstanceState) {
    // The order here must match buttons below and the saved STATE_ACTION index, since all three
    // are array positions.
    actions = new EditorContext[]{new FilterAction(this), new FocusAction(this), new TouchBlurAction(this),
        new FrameAction(this), new DrawAction(this), new TextAction(this)};
    int[] buttons = {R.id.action_filter, R.id.action_focus, R.id.action_touch_blur, R.id.action_frame,
        R.id.action_draw, R.id.action_text};
    for (int i = 0; i < buttons.length; i++) {
      final int index = i;
      findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectAction(index);
        }
      });
    }

    // Title bar: the first right button exports (through an action), the second one undoes.
    TitleBackBar titleBar = (TitleBackBar) binding.firstView;
    titleBar.right1View.setVisibility(View.VISIBLE);
    titleBar.right2View.setText(R.string.image_edit_undo);
    // The export handler is actions[0], the FilterAction.
    titleBar.setClickTitleRight1(actions[0]);

    if (savedInstanceState != null) {
      // Every action restores its own saved values but starts inactive. Only the saved current
      // index is reopened, through selectAction, which sets its view up again.
      for (EditorContext action : actions) {
        action.restoreState(savedInstanceState);
        action.active = false;
      }
      // -1 means no action was open.
      int index = savedInstanceState.getInt(STATE_ACTION, -1);
      if (index >= 0) {
        selectAction(index);
      }
    }
  }

  /** The photo named by the intent, scaled down so its longer side fits MAX_IMAGE_SIZE. */
  public Bitmap loadIntentImage() {
    String path = getIntent().getStringExtra("editingImagePath");
    Uri uri = getIntent().getParcelableExtra("imageUri");
    // The file path wins over the Uri and is used only if the file still exists; otherwise the Uri
    // is read through the content resolver.
    if (path != null && new File(path).exists()) {
      return decode(path, null);
    }
    if (uri != null) {
      return decode(null, uri);
    }
    return null;
  }

  private Bitmap decode(String path, Uri uri) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // The first pass decodes no pixels; it only fills options.outWidth and outHeight.
      decodeStream(path, uri, options);
      options.inSampleSize = 1;
      while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIZE) {
        options.inSampleSize *= 2;
      }
      options.inJustDecodeBounds = false;
      // The second pass decodes the sampled pixels into a mutable bitmap, so they can be drawn on
      // in place.
      options.inMutable = true;
      return decodeStream(path, uri, options);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  private Bitmap decodeStream(String path, Uri uri, BitmapFactory.Options options) throws IOException {
    if (path != null) {
      return BitmapFactory.decodeFile(path, options);
    }
    // A new stream is opened for each of the two passes because a stream can be read only once.
    // The finally closes it even when decoding throws.
    InputStream in = getContentResolver().openInputStream(uri);
    try {
      return BitmapFactory.decodeStream(in, null, options);
    } finally {
      if (in != null) {
        in.close();
      }
    }
  }

  /** Makes actions[index] the current action: its panel replaces the action bar. */
  public void selectAction(int index) {
    // Only one action can be open at a time, so a tap while one is open is ignored.
    if (currentAction != null) {
      return;
    }
    currentAction = actions[index];
    panelContainer.removeAllViews();
    View panel = currentAction.rootView;
    // The action keeps the same panel view between openings, so it is detached from any earlier
    // parent before being added here.
    if (panel.getParent() != null) {
      ((ViewGroup) panel.getParent()).removeView(panel);
    }
    panelContainer.addView(panel);
    actionBar.setVisibility(View.GONE);
    applyBar.setVisibility(View.VISIBLE);
    currentAction.setupView();
  }

  /** Leaves the action (after apply, or on cancel): its mask and filter go, the action bar is back. */
  public void closeAction(EditorContext action) {
    // active is cleared even for an action that is not current, but only the current one tears
    // down the mask, the filter and the bars.
    action.active = false;
    if (currentAction != action) {
      return;
    }
    currentAction = null;
    attachMaskView(null);
    // A fresh ImageFilter returns the preview to the plain photo.
    setFilter(new ImageFilter());
    panelContainer.removeAllViews();
    applyBar.setVisibility(View.GONE);
    actionBar.setVisibility(View.VISIBLE);
  }

  /**
   * The source and the edited photo are the same bitmap here.
   */
  public Bitmap getSourceBitmap() {
    return mainBitmap;
  }

  public Bitmap getEditedBitmap() {
    return mainBitmap;
  }

  public void setMainBitmap(Bitmap bitmap) {
    // The replaced photo is not recycled here; it waits in previousBitmap until saveUndoState
    // pushes it.
    previousBitmap = mainBitmap;
    mainBitmap = bitmap;
    renderer.setImageBitmap(bitmap, false);
    surfaceView.requestRender();
  }

  /** Keeps the photo that the last apply replaced, so undo can bring it back. */
  public void saveUndoState() {
    // This does nothing if no photo was replaced since the last call, so two calls in a row push
    // only one step.
    if (previousBitmap == null) {
      return;
    }
    undoStack.add(previousBitmap);
    previousBitmap = null;
    // Once the stack holds more than MAX_UNDO, the oldest entry is removed and its pixels are
    // freed.
    if (undoStack.size() > MAX_UNDO) {
      undoStack.remove(0).recycle();
    }
  }

  @Override
  public void onBack() {
    finish();
  }

  /** The title bar's second right button. */
  @Override
  public void onRightClick() {
    undo();
  }

  public void undo() {
    if (undoStack.isEmpty()) {
      return;
    }
    // Pops the newest step into mainBitmap; the bitmap left behind is not pushed anywhere, so
    // there is no redo.
    mainBitmap = undoStack.remove(undoStack.size() - 1);
    renderer.setImageBitmap(mainBitmap, false);
    surfaceView.requestRender();
  }

  /** Shown size of the photo, fitted and centred in the width x height area. */
  public int[] getImageSize() {
    // For example, a 2000x1000 photo in a 1000x1000 area gives ratio min(0.5, 1.0) = 0.5, so it is
    // shown at 1000x500.
    float ratio = displayRatio();
    return new int[]{Math.round(mainBitmap.getWidth() * ratio), Math.round(mainBitmap.getHeight() * ratio)};
  }

  /** Photo pixels per shown pixel. */
  public float getScale() {
    // In the same example the ratio is 0.5, so this returns 2: two photo pixels per shown pixel.
    return 1f / displayRatio();
  }

  private float displayRatio() {
    // Before the first layout width and height are 0, so the ratio falls back to 1 and the photo
    // counts at its own size.
    if (width <= 0 || height <= 0) {
      return 1f;
    }
    return Math.min(width / (float) mainBitmap.getWidth(), height / (float) mainBitmap.getHeight());
  }

  public int getImageHeight() {
    return mainBitmap.getHeight();
  }

  /** Puts view over the image (null removes the current mask). */
  public void attachMaskView(View view) {
    // Only one mask at a time: the container is always cleared first.
    maskContainer.removeAllViews();
    if (view == null) {
      return;
    }
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    maskContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));
  }

  /** Previews the photo through filter on the GL surface. */
  public void setFilter(ImageFilter filter) {
    currentFilter = filter;
    renderer.setFilter(filter);
    surfaceView.requestRender();
  }

  public void prepareProcess() {
    // Hides the GL preview; setPreviewVisibility(View.VISIBLE) shows it again.
    setPreviewVisibility(View.INVISIBLE);
  }

  public void setPreviewVisibility(int visibility) {
    surfaceView.setVisibility(visibility);
  }

  public void setBusy(boolean busy) {
    progressView.setVisibility(busy ? View.VISIBLE : View.GONE);
  }

  /** An action prepares its preview in the background: no apply until endEdit. */
  public void beginEdit() {
    applyButton.setEnabled(false);
  }

  public void endEdit() {
    applyButton.setEnabled(true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // GLSurfaceView needs the activity's resume and pause passed on to it.
    surfaceView.onResume();
    // The open action rebuilds its view only after a real pause, not on the first resume.
    if (paused && currentAction != null) {
      currentAction.restoreView();
    }
    paused = false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    surfaceView.onPause();
    paused = true;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mainBitmap != null) {
      // One cache file is overwritten on every save; only its path goes into the Bundle, not the
      // pixels.
      File file = new File(getCacheDir(), "image_edit_state.png");
      try {
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the restored photo matches the saved one pixel for pixel.
        mainBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        outState.putString(STATE_IMAGE, file.getAbsolutePath());
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // Without actions (state saved before the posted runnable ran), only the photo is saved.
    if (actions == null) {
      return;
    }
    for (EditorContext action : actions) {
      action.saveState(outState);
    }
    int index = -1;
    // index stays -1 when no action is open, and createActions reads that as none.
    for (int i = 0; i < actions.length; i++) {
      if (actions[i] == currentAction) {
        index = i;
      }
    }
    outState.putInt(STATE_ACTION, index);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (actions == null) {
      return;
    }
    // Actions get onDestroy only if they were ever created.
    for (EditorContext action : actions) {
      action.onDestroy();
    }
  }
}
