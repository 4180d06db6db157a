/*
 * Builds the frame-collage editor: it inflates and checks the layout, then wires the gap and
 * corner seek bars, a tool tab row, a colour palette, a colour picker and a gallery picker for the
 * background. showFrame places one FrameImageView per PhotoItem inside a new FramePhotoLayout,
 * sized from the container and layoutRatio. It then reapplies per-image matrices from the Bundle
 * written by onSaveInstanceState. The fields space, corner, backgroundColor and backgroundBitmap
 * are shared by the seek bars, showFrame and SaveFrameTask. savedState is set in initData and
 * consumed once by showFrame. Saving composites the background, the photos and the stickers on a
 * background thread and hands the result to BitmapSaver, while finish recycles the bitmaps it
 * holds.
 */
package com.valsanor.splicingpicture.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.valsanor.splicingpicture.ProxyApplication;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.FrameImageView;
import com.valsanor.splicingpicture.customView.FramePhotoLayout;
import com.valsanor.splicingpicture.customView.MultiTouchHandler;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.entity.FrameItem;

import photo.picker.ColorPaletteAdapter;

import app.agreement.AddFrameBackgroundResultListener;
import app.agreement.AddFrameChoiceListener;
import app.agreement.AddFrameImageResultListener;
import app.agreement.AddFrameOptionsListener;
import app.agreement.AddFrameTabListener;
import app.agreement.ConfirmBuilderListener;
import app.agreement.DismissBuilderListener;

import color.ColorChangeListener;

import com.valsanor.splicingpicture.fragment.SandboxPathEngine;
import app.util.ViewFinder;

import crop.ImageCropEngine;

import databinding.ActivityAddFrameBinding;

import java.util.ArrayList;

import model.PhotoItem;
import model.ToolItem;

import permission.PermissionRequester;

import resource.DrawableLoader;

import app.image.BitmapSampler;
import app.image.BitmapSaver;
import app.image.DialogUtils;
import app.image.EditorStateHolder;
import app.image.ImageUriHelper;
import app.image.ImageUtils;
import app.image.PictureImageEngine;

public class AddFrameActivity extends BaseFrameActivity implements FramePhotoLayout.OnQuickActionClickListener {
    /**
     * Pixel limits converted from dp once at class load through the application instance. A space
     * progress of 300 maps to SPACE_MAX_DP, and a corner progress of 200 maps to CORNER_MAX_DP.
     */
    public static final float SPACE_MAX_DP = ImageUtils.dpToPx(ProxyApplication.instance, 30.0f);
    public static final float CORNER_MAX_DP = ImageUtils.dpToPx(ProxyApplication.instance, 60.0f);
    public static final float DEFAULT_SPACE_DP = ImageUtils.dpToPx(ProxyApplication.instance, 2.0f);

    static {
        Environment.getExternalStorageDirectory().toString().concat("/").concat("PhotoCollage");
    }

    public ActivityAddFrameBinding binding;
    public float space = DEFAULT_SPACE_DP;
    public float corner = 0.0f;
    public SeekBar spaceSeekBar;
    public SeekBar cornerSeekBar;
    /**
     * Restored Bundle kept only until showFrame has applied the per-image values; showFrame then
     * sets it back to null.
     */
    public Bundle savedState;
    
    public FramePhotoLayout photoLayout;
    public LinearLayout controlPanel;
    public View optionPanel;
    /**
     * Target of the next picked or edited image, set by pickImageFor; results are dropped while it
     * is null.
     */
    public FrameImageView selectedImageView;
    public int backgroundColor = Color.WHITE;
    public Uri backgroundUri = null;
    public String backgroundPath = null;
    /**
     * When present and not recycled, this bitmap takes priority over backgroundColor, both on
     * screen in showFrame and in SaveFrameTask.
     */
    public Bitmap backgroundBitmap;
    public TabLayout tabLayout;
    public AddFrameActivity activity;
    public Dialog loadingDialog;
    public ArrayList<ToolItem> tabItems = new ArrayList<>();

    @Override
    public final int getStatusBarColor() {
        return R.color.dark_status;
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_add_frame, null, false);
        // id always holds the last view looked up, so the exception below names the first required
        // view that is missing.
        int id = R.id.tab_layout;
        TabLayout tabs = ViewFinder.findChildViewById(view, R.id.tab_layout);
        if (tabs != null) {
            id = R.id.pick_background;
            ImageView pickBackgroundView = ViewFinder.findChildViewById(view, R.id.pick_background);
            if (pickBackgroundView != null) {
                id = R.id.pick_color;
                ImageView pickColorView = ViewFinder.findChildViewById(view, R.id.pick_color);
                if (pickColorView != null) {
                    id = R.id.color_list;
                    RecyclerView colorList = ViewFinder.findChildViewById(view, R.id.color_list);
                    if (colorList != null) {
                        id = R.id.edit_panel;
                        if (ViewFinder.findChildViewById(view, R.id.edit_panel) != null) {
                            id = R.id.corner_seek_bar;
                            SeekBar cornerBar = ViewFinder.findChildViewById(view, R.id.corner_seek_bar);
                            if (cornerBar != null) {
                                id = R.id.option_panel;
                                if (ViewFinder.findChildViewById(view, R.id.option_panel) != null) {
                                    id = R.id.container;
                                    RelativeLayout relativeLayout = ViewFinder.findChildViewById(view, R.id.container);
                                    if (relativeLayout != null) {
                                        id = R.id.space_seek_bar;
                                        SeekBar spaceBar = ViewFinder.findChildViewById(view, R.id.space_seek_bar);
                                        if (spaceBar != null) {
                                            id = R.id.control_panel;
                                            LinearLayout controlLayout = ViewFinder.findChildViewById(view, R.id.control_panel);
                                            if (controlLayout != null) {
                                                id = R.id.tv_corner;
                                                if (ViewFinder.findChildViewById(view, R.id.tv_corner) != null) {
                                                    id = R.id.tv_space;
                                                    if (ViewFinder.findChildViewById(view, R.id.tv_space) != null) {
                                                        // The root is cast to RelativeLayout, so the
                                                        // layout's top-level element must be one.
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        binding = new ActivityAddFrameBinding(root, tabs, pickBackgroundView,
                                                                pickColorView, colorList, cornerBar, relativeLayout, spaceBar,
                                                                controlLayout);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activity = this;
        loadingDialog = DialogUtils.createTranslucentDialog(this, R.layout.dialog_uncancellable_progress);
        // Reads back the keys written by onSaveInstanceState. Only the background path is stored,
        // so the bitmap is decoded again from it.
        if (savedInstanceState != null) {
            space = savedInstanceState.getFloat("mSpace");
            corner = savedInstanceState.getFloat("mCorner");
            backgroundColor = savedInstanceState.getInt("mBackgroundColor");
            backgroundUri = savedInstanceState.getParcelable("mBackgroundUri");
            backgroundPath = savedInstanceState.getString("mBackgroundPath");
            savedState = savedInstanceState;
            
            if (backgroundPath != null) {
                backgroundBitmap = BitmapSampler.decodeSampledChecked(backgroundPath);
            }
        }
        ((TitleBackBar) super.binding.firstView).setTitleText(getString(R.string.group_frame));
        controlPanel = binding.controlPanel;
        optionPanel = findViewById(R.id.option_panel);
        spaceSeekBar = binding.spaceSeekBar;
        spaceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked example: a progress of 150 gives 150 * SPACE_MAX_DP / 300, which is half
                // the maximum, or 15dp in pixels.
                space = seekBar.getProgress() * SPACE_MAX_DP / 300.0f;
                // photoLayout stays null until showFrame has run, so earlier changes only update
                // the field.
                if (photoLayout != null) {
                    photoLayout.setSpaceAndCorner(space, corner);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        cornerSeekBar = binding.cornerSeekBar;
        cornerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked example: a progress of 100 gives half of CORNER_MAX_DP, which is 30dp in
                // pixels.
                corner = seekBar.getProgress() * CORNER_MAX_DP / 200.0f;
                if (photoLayout != null) {
                    photoLayout.setSpaceAndCorner(space, corner);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        tabLayout = binding.tabLayout;
        // Clearing first keeps the list from holding duplicate tools if initData runs again.
        tabItems.clear();
        tabItems.add(new ToolItem(getResources().getString(R.string.modelId65), R.drawable.ic_layout));
        tabItems.add(new ToolItem(getResources().getString(R.string.text_controller_color), R.drawable.ic_palette));
        tabItems.add(new ToolItem(getResources().getString(R.string.text_controller_filter), R.drawable.ic_effects));
        tabItems.add(new ToolItem(getResources().getString(R.string.text_controller_pattern), R.drawable.ic_palette));
        tabItems.add(new ToolItem(getResources().getString(R.string.modelId66), R.drawable.ic_sticker));
        tabItems.add(new ToolItem(getResources().getString(R.string.text_controller_frame), R.drawable.ic_frame));
        tabItems.add(new ToolItem(getResources().getString(R.string.text_controller_watermark), R.drawable.ic_brush));
        for (int i = 0, len = tabItems.size(); i < len; i++) {
            ToolItem item = tabItems.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            String name = item.title;
            tab.setTag(name);
            tab.setText(name);
            int iconRes = item.icon;
            // A tab from newTab belongs to tabLayout; a null parent means it is detached and its
            // icon context cannot be resolved.
            View parent = tab.parent;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.setIcon(DrawableLoader.getDrawable(parent.getContext(), iconRes));
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new AddFrameTabListener(this));
        // The listener is added before this call, so selecting the second tool (the colour one) is
        // delivered to AddFrameTabListener.
        tabLayout.getTabAt(1).select();

        ColorPaletteAdapter adapter = new ColorPaletteAdapter(activity);
        binding.colorRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.colorRecyclerView.setAdapter(adapter);
        adapter.fillColors();
        adapter.listener = new ColorPaletteAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Picking a plain colour drops the background image, so later checks fall back to
                // backgroundColor.
                recycleBackgroundBitmap();
                backgroundColor = color;
                containerLayout.setBackgroundColor(color);
            }
        };
        binding.pickBackgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must be granted before the gallery opens. Otherwise a dialog
                // asks, and its positive button passes the same array on to be requested.
                String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (PermissionRequester.hasPermissions(activity, permissions)) {
                    PictureSelector.create(AddFrameActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                        .setSandboxFileEngine(new SandboxPathEngine())
                        .setCropEngine(new ImageCropEngine())
                        .forResult(new AddFrameBackgroundResultListener(AddFrameActivity.this));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddFrameActivity.this.context);
                    builder.setMessage(getString(R.string.permission_storage_camera)).setCancelable(true)
                        .setPositiveButton("是", new AddFrameChoiceListener(AddFrameActivity.this, permissions))
                        .setNegativeButton("否", new ConfirmBuilderListener(builder));
                    builder.create().show();
                }
            }
        });
        binding.pickColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                ColorPickerDialog dialog = builder.create();
                // A colour from the picker takes the same path as a palette colour: recycle the
                // image, store the colour and paint the container.
                dialog.setColorPickerDialogListener(new ColorChangeListener() {
                    @Override
                    public void onDialogDismissed() { }

                    @Override
                    public void onColorChanged(int color) {
                        recycleBackgroundBitmap();
                        backgroundColor = color;
                        containerLayout.setBackgroundColor(color);
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), "dialog_color");
            }
        });
    }

    @Override
    public final void onImageEdited(Uri uri, String imagePath) {
        // Edits apply only to the image view chosen in pickImageFor.
        if (selectedImageView != null) {
            selectedImageView.setImagePath(imagePath);
        }
    }

    @Override
    public final void onImageSelected(Uri uri) {
        if (selectedImageView != null) {
            selectedImageView.setImagePath(ImageUriHelper.getPath(this, uri));
        }
    }
    @Override
    public final void showFrame(FrameItem item) {
        // A fresh layout is built on every call, replacing the one shown before.
        photoLayout = new FramePhotoLayout(this, item.items);
        photoLayout.setQuickActionClickListener(this);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            containerLayout.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        } else {
            containerLayout.setBackgroundColor(backgroundColor);
        }
        int width = containerLayout.getWidth();
        int height = containerLayout.getHeight();
        // Ratio 0 makes a square from the shorter side. For example, a 1080x1600 container becomes
        // 1080x1080.
        if (layoutRatio == 0) {
            if (width > height) width = height; else height = width;
        } else if (layoutRatio == 2) {
            if (width <= height) {
                double value = width * 1.61803398875;
                if (value >= height) width = (int) (height / 1.61803398875); else height = (int) value;
            } else if (height <= width) {
                double value = height * 1.61803398875;
                if (value >= width) height = (int) (width / 1.61803398875); else width = (int) value;
            }
        }
        outputScale = ImageUtils.computeScale(width, height);
        // Config FramePhotoLayout
        FramePhotoLayout layout = photoLayout;
        // With a zero size, for instance before the container is measured, no image views are
        // built, but the empty layout is still added below.
        if (width >= 1 && height >= 1) {
            layout.viewWidth = width;
            layout.viewHeight = height;
            layout.scale = outputScale;
            layout.imageViews.clear();
            // Eight photos always use a cap of 256. Four or fewer get 512, unless totalMem in MiB
            // (bytes / 1048576) is known and at most 1024. A totalMem of 0 also gives 512.
            if (layout.photoItems.size() <= 4) {
                // Larger decode size unless the device has at most 1 GB of RAM
                Context layoutContext = layout.getContext();
                ActivityManager activityManager = (ActivityManager) layoutContext.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                long totalMem = memoryInfo.totalMem;
                if (!(totalMem > 0L && totalMem / 1.048576E06 <= 1024.0)) {
                    BitmapSampler.maxSize = 512;
                } else {
                    BitmapSampler.maxSize = 256;
                }
            } else {
                BitmapSampler.maxSize = 256;
            }
            for (PhotoItem photoItem : layout.photoItems) {
                float itemScale = layout.scale;
                FrameImageView imageView = new FrameImageView(layout.getContext(), photoItem);
                int layoutWidth = layout.viewWidth;
                float layoutWidthF = layoutWidth;
                RectF bound = photoItem.bound;
                // Bounds are fractions of the layout size. For example, on a 1080-wide layout,
                // left 0.5 gives 540.
                int left = (int) (bound.left * layoutWidthF);
                int top = (int) (layout.viewHeight * bound.top);
                int viewWidth;
                // A cell touching the right edge takes all remaining pixels, so rounding cannot
                // leave a gap. Other cells round half up; for example, 0.333 * 1080 + 0.5
                // truncates to 360.
                if (bound.right == 1.0f) {
                    viewWidth = layoutWidth - left;
                } else {
                    viewWidth = (int) (bound.width() * layoutWidthF + 0.5f);
                }
                int viewHeight;
                if (bound.bottom == 1.0f) {
                    viewHeight = layout.viewHeight - top;
                } else {
                    float layoutHeightF = layout.viewHeight;
                    viewHeight = (int) (bound.height() * layoutHeightF + 0.5f);
                }
                float viewWidthF = viewWidth;
                float viewHeightF = viewHeight;
                imageView.viewWidth = viewWidthF;
                imageView.viewHeight = viewHeightF;
                imageView.outputScale = itemScale;
                imageView.space = space;
                imageView.corner = corner;
                // The matrices are set only if the constructor already loaded an image. The image
                // matrix center-crops to the on-screen cell, and the scale matrix does the same
                // for the cell scaled by outputScale.
                Bitmap image = imageView.image;
                if (image != null) {
                    imageView.imageMatrix.set(ImageUtils.createCenterCropMatrix(viewWidthF, viewHeightF,
                            image.getWidth(), imageView.image.getHeight()));
                    imageView.scaleMatrix.set(ImageUtils.createCenterCropMatrix(viewWidthF * itemScale, viewHeightF * itemScale,
                            imageView.image.getWidth(), imageView.image.getHeight()));
                }
                // The touch handler works on the same two matrix objects, so gestures move both
                // the preview and the output mapping.
                imageView.touchHandler = new MultiTouchHandler();
                imageView.touchHandler.setMatrices(imageView.imageMatrix, imageView.scaleMatrix);
                MultiTouchHandler touchHandler = imageView.touchHandler;
                touchHandler.scale = itemScale;
                touchHandler.enabled = true;
                imageView.setSpaceAndCorner(imageView.space, imageView.corner);
                imageView.setOnImageClickListener(layout);
                // Dragging is enabled only when the frame holds more than one photo.
                if (layout.photoItems.size() > 1) {
                    imageView.setOnDragListener(layout.dragListener);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                params.leftMargin = left;
                params.topMargin = top;
                // The original params are kept on the view before it is added with the same
                // params.
                imageView.setOriginalLayoutParams(params);
                layout.addView(imageView, params);
                layout.imageViews.add(imageView);
            }
        }
        // Values are looked up by photoItem.index, matching onSaveInstanceState. A missing key
        // falls back to defaults: size 1, scale 1, no corner or gap, and a white background.
        if (savedState != null) {
            ArrayList<FrameImageView> imageViews = photoLayout.imageViews;
            if (imageViews != null) {
                for (FrameImageView fiv : imageViews) {
                    int frameId = fiv.photoItem.index;
                    float[] imageValues = savedState.getFloatArray("mImageMatrix_" + frameId);
                    if (imageValues != null) {
                        fiv.imageMatrix.setValues(imageValues);
                    }
                    float[] scaleValues = savedState.getFloatArray("mScaleMatrix_" + frameId);
                    if (scaleValues != null) {
                        fiv.scaleMatrix.setValues(scaleValues);
                    }
                    fiv.viewWidth = savedState.getFloat("mViewWidth_" + frameId, 1);
                    fiv.viewHeight = savedState.getFloat("mViewHeight_" + frameId, 1);
                    fiv.outputScale = savedState.getFloat("mOutputScale_" + frameId, 1.0f);
                    fiv.corner = savedState.getFloat("mCorner_" + frameId, 0);
                    fiv.space = savedState.getFloat("mSpace_" + frameId, 0);
                    fiv.backgroundColor = savedState.getInt("mBackgroundColor_" + frameId, Color.WHITE);
                    // The handler is pointed at the restored matrices and scale so that touches
                    // continue from the restored state.
                    fiv.touchHandler.setMatrices(fiv.imageMatrix, fiv.scaleMatrix);
                    fiv.touchHandler.scale = fiv.outputScale;
                    fiv.setSpaceAndCorner(fiv.space, fiv.corner);
                }
            }
            // Cleared so that choosing another frame later starts fresh instead of reapplying old
            // matrices.
            savedState = null;
        }
        // The photo layout and the sticker view share the same centered size, and stickerView is
        // added last so it draws on top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerLayout.removeAllViews();
        containerLayout.addView(photoLayout, layoutParams);
        containerLayout.removeView(stickerView);
        containerLayout.addView(stickerView, layoutParams);
        // This is the inverse of the listener formulas. setProgress fires onProgressChanged, which
        // derives space and corner again from the integer progress. For example, a 2dp space with
        // a 30dp maximum gives progress 20, which maps back to 2dp.
        spaceSeekBar.setProgress((int) (300 * space / SPACE_MAX_DP));
        cornerSeekBar.setProgress((int) (200 * corner / CORNER_MAX_DP));
    }

    public final void pickImageFor(FrameImageView imageView) {
        // Remembered so that onImageEdited, onImageSelected and onActivityResult know which cell
        // receives the picked image.
        this.selectedImageView = imageView;
        String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionRequester.hasPermissions(activity, permissions)) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                .setCropEngine(new ImageCropEngine())
                .setSandboxFileEngine(new SandboxPathEngine())
                .forResult(new AddFrameImageResultListener(this));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(getString(R.string.permission_storage_camera)).setCancelable(true)
                .setPositiveButton("是", new AddFrameOptionsListener(this, permissions))
                .setNegativeButton("否", new DismissBuilderListener(builder));
            builder.create().show();
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 99 with RESULT_OK is handled here, and only the first path in
        // "selectedImages" is used; everything else goes to super.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectedImages");
            if (selectedImageView != null && images != null && !images.isEmpty()) {
                selectedImageView.setImagePath(images.get(0));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBack() {
        // Shares its steps with onBackPressed: clear the editor state, release and reset the
        // stickers, then finish, which also recycles the bitmaps.
        EditorStateHolder.getInstance().clear();
        stickerView.release();
        stickerView.reset();
        finish();
    }

    @Override
    public final void onBackPressed() {
        EditorStateHolder.getInstance().clear();
        stickerView.release();
        stickerView.reset();
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in initData, and the per-image keys below are read back in
        // showFrame.
        outState.putFloat("mSpace", space);
        outState.putFloat("mCorner", corner);
        outState.putInt("mBackgroundColor", backgroundColor);
        outState.putParcelable("mBackgroundUri", backgroundUri);
        outState.putString("mBackgroundPath", backgroundPath);
        if (photoLayout != null) {
            ArrayList<FrameImageView> imageViews = photoLayout.imageViews;
            if (imageViews != null) {
                for (FrameImageView fiv : imageViews) {
                    // Each image's keys carry its photoItem.index suffix, so two items with the
                    // same index would overwrite each other.
                    int frameId = fiv.photoItem.index;
                    // Matrix values are copied out as the nine entries of the 3x3 matrix.
                    float[] imageValues = new float[9];
                    fiv.imageMatrix.getValues(imageValues);
                    outState.putFloatArray("mImageMatrix_" + frameId, imageValues);
                    float[] scaleValues = new float[9];
                    fiv.scaleMatrix.getValues(scaleValues);
                    outState.putFloatArray("mScaleMatrix_" + frameId, scaleValues);
                    outState.putFloat("mViewWidth_" + frameId, fiv.viewWidth);
                    outState.putFloat("mViewHeight_" + frameId, fiv.viewHeight);
                    outState.putFloat("mOutputScale_" + frameId, fiv.outputScale);
                    outState.putFloat("mCorner_" + frameId, fiv.corner);
                    outState.putFloat("mSpace_" + frameId, fiv.space);
                    outState.putInt("mBackgroundColor_" + frameId, fiv.backgroundColor);
                }
            }
        }
    }

    @Override
    public final void onRightClick() {
        new SaveFrameTask().execute();
    }


    /**
     * The field is nulled after recycling so that showFrame and SaveFrameTask use backgroundColor
     * instead of a dead bitmap.
     */
    public final void recycleBackgroundBitmap() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
            System.gc();
        }
    }

    @Override
    public final void finish() {
        // Called on every exit path. It frees the background and each cell's image before the
        // activity closes.
        recycleBackgroundBitmap();
        if (photoLayout != null) {
            for (FrameImageView entity : photoLayout.imageViews) {
                if (entity.image != null) {
                    entity.image.recycle();
                    entity.image = null;
                }
            }
            System.gc();
        }
        super.finish();
    }

    /**
     * Shows a progress dialog on the UI thread, builds and saves the final image in
     * doInBackground, then reports the outcome in onPostExecute.
     */
    public final class SaveFrameTask extends AsyncTask<Object, Object, Object> {
        public ProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("保存图片到相册");
            progressDialog.show();
        }

        @Override
        @SuppressLint("WrongThread")
        public final Object doInBackground(Object... params) {
            Bitmap result = null;
            try {
                // The output size comes from createImage. A background bitmap is stretched to fill
                // it whatever its own aspect.
                Bitmap bmp = photoLayout.createImage();
                result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                    canvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()),
                            new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
                } else {
                    canvas.drawColor(backgroundColor);
                }
                // Layers are drawn in order: background, then photos, then stickers exported at
                // outputScale. Each intermediate bitmap is recycled as soon as it has been drawn.
                canvas.drawBitmap(bmp, 0, 0, paint);
                bmp.recycle();
                Bitmap stickerBitmap = stickerView.exportBitmap(outputScale);
                canvas.drawBitmap(stickerBitmap, 0, 0, paint);
                stickerBitmap.recycle();
            } catch (OutOfMemoryError error) {
                throw error;
            }
            // Whatever BitmapSaver returns is passed to onPostExecute, which counts only a value
            // whose string form is "true" as success.
            return BitmapSaver.saveBitmap(activity, result);
        }

        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // Sticker entities are cleared whether the save succeeded or not. Only on success are
            // the editor state and the sticker view reset as well.
            stickerView.getImageEntities().clear();
            if (result == null || !result.toString().equals("true")) {
                Toast.makeText(activity, "保存相册失败", Toast.LENGTH_SHORT).show();
            } else {
                EditorStateHolder.getInstance().clear();
                stickerView.release();
                stickerView.reset();
                Toast.makeText(activity,"保存相册成功", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
