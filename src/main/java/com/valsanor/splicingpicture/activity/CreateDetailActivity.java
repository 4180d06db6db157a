/*
 * Lets the user fill a frame template with photos, arrange them, and save the result to the
 * gallery. showFrame builds a PhotoLayout fitted inside containerLayout: one ItemImageView per
 * masked item, the frame image over them, a background view beneath them, and the sticker view on
 * top. A tap on a slot or on the background sets itemImage or transitionImage and opens the
 * picker. A picked or edited path goes to transitionImage first, then to itemImage. Saving runs
 * SaveImageTask, which redraws the layers at the output scale into one bitmap; finish and the task
 * share saveTask to decide which of them recycles the layout's bitmaps.
 */
package com.valsanor.splicingpicture.activity;

import app.image.FontUtils;
import app.image.BitmapSaver;
import app.image.BitmapUtils;
import app.image.DialogUtils;
import app.image.ImageUtils;
import app.image.PictureImageEngine;
import app.util.ViewFinder;
import crop.ImageCropEngine;
import model.PhotoItem;
import permission.PermissionRequester;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.BackgroundClickListener;
import com.valsanor.splicingpicture.customView.BackgroundLoadTask;
import com.valsanor.splicingpicture.customView.ItemImageView;
import com.valsanor.splicingpicture.customView.MultiTouchHandler;
import com.valsanor.splicingpicture.customView.PhotoLayout;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.customView.TransitionImageView;
import com.valsanor.splicingpicture.entity.FrameItem;
import com.valsanor.splicingpicture.fragment.SandboxPathEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class CreateDetailActivity extends BaseFrameActivity implements PhotoLayout.OnQuickActionClickListener {

    /**
     * Translucent save prompt created in initData; the save button shows it, and its dialog_save
     * button dismisses it and starts the save.
     */
    public Dialog dialog;
    /**
     * Slot chosen by the last slot tap; it gets picked or edited paths whenever transitionImage is
     * null. It is never cleared here, so a later background pick leaves it in place.
     */
    public ItemImageView itemImage;
    /**
     * Background target for the next picked or edited image; it takes precedence over itemImage
     * and is set back to null after one delivery, so the following image goes to the slot again.
     */
    public TransitionImageView transitionImage;
    /**
     * Layout for the current frame, replaced by each showFrame call and null until the first one;
     * the save task reads its sizes and views.
     */
    public PhotoLayout photoLayout;
    /**
     * Set to this in initData and null before it; the dialog, the save task and the toasts use
     * it as their context.
     */
    public CreateDetailActivity activity;
    /** The save task while it renders; null otherwise. */
    public SaveImageTask saveTask;

    @Override
    public final void finish() {
        // Releases the layout's bitmaps before the activity ends; onBack() also ends up here. While
        // a save still renders them, the save task releases them once it is done.
        if (photoLayout != null && saveTask == null) {
            photoLayout.recycleImages(true);
        }
        super.finish();
    }

    /**
     * Checks, in order, that each required child view exists, with id tracking the one under test,
     * so the exception names the first missing view. For example, with container absent the
     * message carries R.id.container's resource name. The root is then cast to RelativeLayout, so
     * a root of another type throws ClassCastException instead.
     */
    @Override
    public final View createContentView() {
        // Inflated without a parent, so the root's XML layout params are not applied here.
        View rootView = getLayoutInflater().inflate(R.layout.activity_create_detail, null,false);
        int id = R.id.ad_layout;
        if (ViewFinder.findChildViewById(rootView, R.id.ad_layout) != null) {
            id = R.id.container;
            if (ViewFinder.findChildViewById(rootView, R.id.container) != null) {
                id = R.id.save_btn;
                if (ViewFinder.findChildViewById(rootView, R.id.save_btn) != null) {
                    id = R.id.toolbar;
                    if (ViewFinder.findChildViewById(rootView, R.id.toolbar) != null) {
                        id = R.id.toolbar_horizontalScroll;
                        if (ViewFinder.findChildViewById(rootView, R.id.toolbar_horizontalScroll) != null) {
                            return (RelativeLayout) rootView;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.dark_status;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must come before the dialog creation below, which takes this.activity as its context.
        this.activity = this;
        ((TitleBackBar) this.binding.firstView).setTitleText(getString(R.string.home_create));
        // Copies only non-empty image paths from the current item into imagePaths; items with a
        // null or empty path are skipped, so the list can be shorter than items.
        for (PhotoItem photoItem : (ArrayList<PhotoItem>) this.currentItem.items) {
            String imagePath = photoItem.imagePath;
            if (imagePath != null && imagePath.length() > 0) {
                this.imagePaths.add(photoItem.imagePath);
            }
        }
        this.dialog = DialogUtils.createTranslucentDialog(this.activity, R.layout.dialog_layout);
    }

    @Override
    public final void onImageEdited(Uri uri, String imagePath) {
        // An edited image goes to the background when transitionImage is set, clearing it so the
        // next edit goes to the slot; otherwise it goes to the last tapped slot, and with neither
        // it is dropped.
        if (transitionImage != null) {
            transitionImage.setImagePath(imagePath);
            this.transitionImage = null;
            return;
        }
        if (itemImage != null) {
            itemImage.setImagePath(imagePath);
        }
    }

    @Override
    public final void showFrame(FrameItem frameItem) {
        Bitmap bitmap;
        // The old layout's background bitmap is taken before its images are recycled with false
        // and is handed to the new layout. If that bitmap is recycled after all, the check further
        // down ignores it and the background falls back to the first photo.
        if (this.photoLayout != null) {
            bitmap = this.photoLayout.getBackgroundImage();
            this.photoLayout.recycleImages(false);
        } else {
            bitmap = null;
        }
        // The frame image sets the aspect ratio of the whole layout.
        Bitmap frameBitmap = BitmapUtils.loadBitmap(this, frameItem.frameImage);
        int width = frameBitmap.getWidth();
        int height = frameBitmap.getHeight();
        int[] size = new int[2];
        // Fits the frame inside the container while keeping its aspect; the larger of the two
        // ratios decides which side fills. Example: a 1000x1500 frame in an 800x1000 container
        // gives ratios 1.25 and 1.5, so the height fills and the size is 666x1000. When the ratios
        // are equal, the width branch runs and both sides fill.
        float widthRatio = ((float) width) / ((float) this.containerLayout.getWidth());
        float heightRatio = ((float) height) / ((float) this.containerLayout.getHeight());
        float max = Math.max(widthRatio, heightRatio);
        if (max == widthRatio) {
            size[0] = this.containerLayout.getWidth();
            size[1] = (int) (((float) height) / max);
        } else {
            size[0] = (int) (((float) width) / max);
            size[1] = this.containerLayout.getHeight();
        }
        this.photoLayout = new PhotoLayout(this, frameItem.items, frameBitmap);
        this.photoLayout.setBackgroundImage(bitmap);
        this.photoLayout.setQuickActionClickListener(this);
        PhotoLayout photoLayout = this.photoLayout;
        int viewWidth = size[0];
        int viewHeight = size[1];
        // The output scale from the fitted size is kept both on the activity, for the sticker
        // export, and on the layout, where the slots and the save task multiply view sizes by it.
        this.outputScale = ImageUtils.computeScale(size[0], size[1]);
        float scale = this.outputScale;
        Objects.requireNonNull(photoLayout);
        // With a fitted side under one pixel nothing is built: the layout gets no slots, frame
        // image or background view, yet it is still added to the container below.
        if (viewWidth >= 1 && viewHeight >= 1) {
            photoLayout.viewWidth = viewWidth;
            photoLayout.viewHeight = viewHeight;
            photoLayout.outputScaleRatio = scale;
            photoLayout.itemImageViews.clear();
            // Factor from frame pixels to view pixels, the inverse of the larger frame/view ratio.
            // A 1000x1500 frame in a 666x1000 view gives max(1.5015, 1.5), so about 0.666; it is
            // applied to mask sizes and item positions.
            photoLayout.internalScaleRatio = 1.0f / Math.max(((float) photoLayout.frameWidth) / ((float) viewWidth), ((float) photoLayout.frameHeight) / ((float) viewHeight));
            for (PhotoItem photoItem : photoLayout.photoItems) {
                ArrayList slotViews = photoLayout.itemImageViews;
                ItemImageView itemImageView = null;
                float ratio = photoLayout.internalScaleRatio;
                float outputScale = photoLayout.outputScaleRatio;
                // An item that is null or has no mask gets no view, but a null entry is still
                // added, so itemImageViews stays index-aligned with photoItems; the save task
                // skips those nulls.
                if (!(photoItem == null || photoItem.mask == null)) {
                    ItemImageView slotView = new ItemImageView(photoLayout.getContext(), photoItem);
                    // The slot takes the mask's size scaled to view pixels.
                    float slotWidth = ((float) slotView.getMaskImage().getWidth()) * ratio;
                    float slotHeight = ((float) slotView.getMaskImage().getHeight()) * ratio;
                    slotView.viewWidth = slotWidth;
                    slotView.viewHeight = slotHeight;
                    slotView.outputScale = outputScale;
                    if (slotView.imageBitmap != null) {
                        // The image and the mask each get two centre-crop matrices: one for the
                        // on-screen slot, and one for the same slot multiplied by the output
                        // scale.
                        slotView.imageMatrix.set(ImageUtils.createCenterCropMatrix(slotWidth, slotHeight, slotView.imageBitmap.getWidth(), slotView.imageBitmap.getHeight()));
                        slotView.scaledImageMatrix.set(ImageUtils.createCenterCropMatrix(slotWidth * outputScale, slotHeight * outputScale, slotView.imageBitmap.getWidth(), slotView.imageBitmap.getHeight()));
                    }
                    if (slotView.maskBitmap != null) {
                        slotView.maskMatrix.set(ImageUtils.createCenterCropMatrix(slotWidth, slotHeight, slotView.maskBitmap.getWidth(), slotView.maskBitmap.getHeight()));
                        slotView.scaledMaskMatrix.set(ImageUtils.createCenterCropMatrix(slotWidth * outputScale, slotHeight * outputScale, slotView.maskBitmap.getWidth(), slotView.maskBitmap.getHeight()));
                    }
                    slotView.touchHandler = new MultiTouchHandler();
                    slotView.touchHandler.setMatrices(slotView.imageMatrix, slotView.scaledImageMatrix);
                    slotView.touchHandler.scale = outputScale;
                    slotView.touchHandler.enabled = true;
                    slotView.invalidate();
                    slotView.setOnImageClickListener(photoLayout);
                    // A drag listener is attached only when the template has more than one item.
                    if (photoLayout.photoItems.size() > 1) {
                        slotView.setOnDragListener(photoLayout.dragListener);
                    }
                    // Slot size and position are truncated to whole pixels after the item's frame
                    // coordinates are scaled to view space.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) slotWidth, (int) slotHeight);
                    layoutParams.leftMargin = (int) (photoItem.x * ratio);
                    layoutParams.topMargin = (int) (photoItem.y * ratio);
                    slotView.setOriginalLayoutParams(layoutParams);
                    photoLayout.addView(slotView, layoutParams);
                    itemImageView = slotView;
                }
                slotViews.add(itemImageView);
            }
            // Children added later draw on top, so this frame image, stretched over the whole
            // layout, covers the slots; the hidden progress bar comes next.
            ImageView imageView = new ImageView(photoLayout.getContext());
            imageView.setBackground(new BitmapDrawable(photoLayout.getResources(), photoLayout.frameImage));
            photoLayout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            photoLayout.progressBar = new ProgressBar(photoLayout.getContext());
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            photoLayout.progressBar.setVisibility(View.GONE);
            photoLayout.addView(photoLayout.progressBar, progressParams);
            photoLayout.backgroundView = new TransitionImageView(photoLayout.getContext());
            RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Inserted at index 0 so the background sits beneath the slots and the frame.
            photoLayout.addView(photoLayout.backgroundView, 0, backgroundParams);
            photoLayout.backgroundView.setOnImageClickListener(new BackgroundClickListener(photoLayout));
            // A live carried-over background is reused at view size. Otherwise, when the first
            // item has a non-empty path, that photo is loaded as the background on the thread-pool
            // executor. With neither, the background stays empty.
            if (photoLayout.backgroundBitmap != null && !photoLayout.backgroundBitmap.isRecycled()) {
                photoLayout.backgroundView.initImage(photoLayout.backgroundBitmap, photoLayout.viewWidth, photoLayout.viewHeight, photoLayout.outputScaleRatio);
            } else if (photoLayout.photoItems.size() > 0 && photoLayout.photoItems.get(0).imagePath != null && photoLayout.photoItems.get(0).imagePath.length() > 0) {
                String firstPath = photoLayout.photoItems.get(0).imagePath;
                BackgroundLoadTask loadTask = new BackgroundLoadTask(photoLayout, firstPath);
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(size[0], size[1]);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // removeAllViews also detaches stickerView; it is re-added last, with the same size and
        // centred, so it draws over the photo layout.
        this.containerLayout.removeAllViews();
        this.containerLayout.addView(this.photoLayout, containerParams);
        this.containerLayout.removeView(this.stickerView);
        this.containerLayout.addView(this.stickerView, containerParams);
    }

    /** A tapped slot gets the next picked photo. */
    @Override
    public final void onSlotClick(ItemImageView view) {
        this.itemImage = view;
        // Cleared so the picked photo goes to this slot and not to an earlier background target.
        this.transitionImage = null;
        pickImage(0);
    }

    /** A tap on the background routes the next picked photo to it, as the background button does. */
    @Override
    public final void onBackgroundClick(TransitionImageView view) {
        this.transitionImage = view;
        pickImage(1);
    }

    /**
     * Dispatches by view id: ad_layout targets the background view for the next pick, save_btn
     * shows the save prompt if it exists, and dialog_save closes the prompt and starts saving.
     */
    public void myClickHandler(View view) {
        int id = view.getId();
        if (id == R.id.ad_layout) {
            // itemImage is left as it is; transitionImage alone decides the target, since it takes
            // precedence.
            this.transitionImage = this.photoLayout.getBackgroundView();
            pickImage(1);
        } else if (id == R.id.save_btn) {
            if (dialog != null) {
                dialog.show();
            }
        } else if (id == R.id.dialog_save) {
            this.dialog.dismiss();
            onRightClick();
        }
    }

    /**
     * Opens the gallery for a single image, with cropping and sandbox copying, only when both the
     * storage-write and camera permissions are held. Without them it shows a prompt whose positive
     * button requests them, and the gallery is not opened.
     */
    public final void pickImage(int mode) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (PermissionRequester.hasPermissions(this.context, permissions)) {
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE).setSandboxFileEngine(new SandboxPathEngine()).setCropEngine(new ImageCropEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // A path is resolved for every returned item, but only the first path is
                    // delivered; an empty result leaves every target unchanged.
                    Uri[] uris = new Uri[result.size()];
                    ArrayList uriStrings = new ArrayList();
                    ArrayList paths = new ArrayList();
                    for (int i = 0; i < result.size(); i++) {
                        String path = FontUtils.getMediaPath(result.get(i));
                        paths.add(path);
                        uris[i] = Uri.fromFile(new File(path));
                        uriStrings.add(uris[i].toString());
                    }
                    if (paths.size() > 0) {
                        // Same routing as onImageEdited: the background target wins and is
                        // cleared; otherwise the path goes to the last tapped slot.
                        TransitionImageView transitionImageView = CreateDetailActivity.this.transitionImage;
                        if (transitionImageView != null) {
                            transitionImageView.setImagePath((String) paths.get(0));
                            CreateDetailActivity.this.transitionImage = null;
                            return;
                        }
                        ItemImageView itemImageView = CreateDetailActivity.this.itemImage;
                        if (itemImageView != null) {
                            itemImageView.setImagePath((String) paths.get(0));
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            return;
        }
        // Cancelable prompt; the positive button requests both permissions with the same tip text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(getString(R.string.permission_tip)).setCancelable(true);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionRequester.requestPermissions(CreateDetailActivity.this, getString(R.string.permission_tip), permissions);
            }
        }).setNegativeButton("否", new CancelDialogListener(builder));
        builder.create().show();
    }

    @Override
    public final void onRightClick() {
        // saveTask is assigned before the task starts, so a finish() during rendering sees it and
        // leaves the bitmaps to the task. A second save replaces the field, and only the newest
        // task then clears it.
        saveTask = new SaveImageTask();
        saveTask.execute();
    }

    /**
     * Renders the layout to a full-size bitmap off the main thread and saves it, with a progress
     * dialog shown from onPreExecute until onPostExecute.
     */
    public final class SaveImageTask extends AsyncTask<Object, Object, Object> {
        /**
         * Shown in onPreExecute and cancelled in onPostExecute if it is still showing.
         */
        public ProgressDialog progressDialog;

        public SaveImageTask() {
        }

        @Override
        @SuppressLint({"WrongThread"})
        public Object doInBackground(Object... params) {
            CreateDetailActivity host = CreateDetailActivity.this;
            PhotoLayout layout = host.photoLayout;
            float outputScale = layout.outputScaleRatio;
            // The output is the view size times outputScaleRatio, truncated; a 666x1000 layout at
            // scale 1.5 gives 999x1500.
            Bitmap bitmap = Bitmap.createBitmap((int) (layout.viewWidth * outputScale), (int) (outputScale * layout.viewHeight), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The background is drawn first, under everything, and only if its bitmap is present
            // and not recycled.
            if (layout.backgroundView.getImage() != null && !layout.backgroundView.getImage().isRecycled()) {
                canvas.drawBitmap(layout.backgroundView.getImage(), layout.backgroundView.getScaleMatrix(), paint);
            }
            // Outer layer holding the slots and the frame; closed by the restore after the frame is
            // drawn.
            canvas.saveLayer(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            for (ItemImageView view : layout.itemImageViews) {
                // A slot without a mask has a null entry and is left out.
                if (view != null && view.getImage() != null && !view.getImage().isRecycled()) {
                    // The slot's on-screen bounds times the output scale give its output
                    // rectangle, with each value truncated separately.
                    int left = (int) (view.getLeft() * layout.outputScaleRatio);
                    int top = (int) (view.getTop() * layout.outputScaleRatio);
                    int width = (int) (view.getWidth() * layout.outputScaleRatio);
                    int height = (int) (view.getHeight() * layout.outputScaleRatio);
                    float leftF = left;
                    float topF = top;
                    // Each slot gets its own layer, so the mask below affects only this slot's
                    // pixels, not the background or the slots already drawn.
                    canvas.saveLayer(leftF, topF, left + width, top + height, paint, Canvas.ALL_SAVE_FLAG);
                    // The image is drawn in slot-local coordinates and clipped to the slot
                    // rectangle; the restore drops that clip before the mask is drawn.
                    canvas.save();
                    canvas.translate(leftF, topF);
                    canvas.clipRect(0, 0, width, height);
                    canvas.drawBitmap(view.getImage(), view.getScaleMatrix(), paint);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(leftF, topF);
                    // keep only the part of the image covered by the mask
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(view.getMaskImage(), view.getScaleMaskMatrix(), paint);
                    // Reset so that the frame and the next slot draw normally over what lies
                    // below.
                    paint.setXfermode(null);
                    canvas.restore();
                    // Closes the slot layer, merging the masked image into the outer layer.
                    canvas.restore();
                }
            }
            // The frame is centre-cropped to the full output size and drawn over the slots, inside
            // the outer layer.
            Bitmap frame = layout.frameImage;
            if (frame != null) {
                float frameScale = layout.outputScaleRatio;
                canvas.drawBitmap(frame, ImageUtils.createCenterCropMatrix(layout.viewWidth * frameScale, frameScale * layout.viewHeight, frame.getWidth(), layout.frameImage.getHeight()), paint);
            }
            // Closes the outer layer, compositing the slots and the frame over the background.
            canvas.restore();
            // The composite is copied into a new bitmap and stickerView's bitmap is drawn over it at
            // the same scale; each source bitmap is recycled once drawn.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(result);
            Paint resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            resultCanvas.drawBitmap(bitmap, 0.0f, 0.0f, resultPaint);
            bitmap.recycle();
            // Stickers are exported at the activity's outputScale, the same value the layout
            // received, and drawn from the top-left corner.
            Bitmap stickerBitmap = host.stickerView.exportBitmap(host.outputScale);
            resultCanvas.drawBitmap(stickerBitmap, 0.0f, 0.0f, resultPaint);
            stickerBitmap.recycle();
            System.gc();
            // Returns whatever BitmapSaver reports; onPostExecute treats only a value whose text
            // is "true" as success.
            return BitmapSaver.saveBitmap(CreateDetailActivity.this.activity, result);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Only a dialog that is still showing is cancelled.
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.cancel();
            }
            // The last save releases the bitmaps that finish() left to it.
            if (saveTask == this) {
                saveTask = null;
                if (isFinishing()) {
                    photoLayout.recycleImages(true);
                }
            }
            // Any other result, including null, ends with no message.
            if (result != null && result.toString().equals("true")) {
                Toast.makeText(CreateDetailActivity.this.activity, "保存相册成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress dialog is visible
            // during rendering.
            this.progressDialog = new ProgressDialog(CreateDetailActivity.this.activity);
            this.progressDialog.setMessage("保存图片到相册");
            this.progressDialog.show();
        }

    }

    @Override
    public final void onBack() {
        // Back goes through finish(), so the same recycle rule applies.
        finish();
    }
}
