/*
 * Loads the picked photos downscaled and rotated, builds a square canvas as wide as the screen,
 * and draws the photos into the pieces of the layout that layoutFor picks for the photo count.
 * CanvasView holds a PhotoLayout for every level of that layout but draws only level selectType.
 * Each PhotoLayout is an array of PieceImage polygons, and CanvasView's selectedIndex names the
 * piece the filter panel works on. setStrength and setOpacity change the border width and photo
 * alpha that CanvasView draws with, and renderCollage draws the collage and the text layer into a
 * bitmap for saving.
 */
package com.valsanor.splicingpicture.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.CanvasText;
import com.valsanor.splicingpicture.customView.RelativeCustom;
import com.valsanor.splicingpicture.customView.TextDataItem;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.utils.Parameter;

import java.util.ArrayList;
import java.util.List;

import app.collage.ui.PreviewFragment;
import app.collage.ui.TextEditFragment;
import app.image.BitmapSaver;
import app.layout.BaseLayout;
import app.layout.ComplexPuzzleLayout;
import app.layout.GridGlyphBuilder;
import app.layout.LevelSet;
import app.layout.MosaicLayout;
import app.layout.PieceResource;
import app.layout.PolygonGridLayout;
import app.layout.SimplePuzzleLayout;
import app.layout.SquareSubdivider;
import app.layout.TileGridBuilder;
import app.layout.TilePatternOne;
import app.layout.TilePatternTwo;
import photo.picker.SelectableImageAdapter;

/**
 * The polygon-layout collage editor opened by SelectFrameActivity: the photos fill the pieces of
 * level selectType of the layout for their count; a tap selects a piece; the strength strip sets
 * the border between pieces and the opacity strip the photos' opacity; the title bar's right
 * button saves the collage to the gallery. The filter button opens the filter panel
 * (PreviewFragment) on the selected piece's photo with that piece's filterParameters; the text
 * button opens the text panel (TextEditFragment) for a new text of the text layer, a tap on a
 * text opens it for that text.
 */
public class EditImageActivity extends BaseActivity {

    /**
     * Pixels of border per strength step, so step 3 gives borderWidth 12.
     */
    public static final int STRENGTH_STEP = 4;
    /**
     * Alpha removed per opacity step, so step 4 leaves 255 - 160 = 95.
     */
    public static final int OPACITY_STEP = 40;

    public CanvasView canvasView;
    /**
     * Index of the level drawn, read from the intent with 0 as the default; it must name an
     * existing level of the layout.
     */
    public int selectType;
    public Bitmap[] photos;
    /**
     * One filter state per photo, indexed like the pieces, so each piece's panel reopens with its
     * own settings.
     */
    public Parameter[] filterParameters;
    public Fragment editFragment;
    public Fragment textFragment;
    public RelativeCustom textLayout;

    @Override
    public final View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_edit_image, null, false);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ((TitleBackBar) binding.firstView).setTitleText(getString(R.string.select_frame_label));

        ArrayList<String> uris = getIntent().getStringArrayListExtra("photo_uri_list");
        int[] orientations = getIntent().getIntArrayExtra("photo_orientation_list");
        selectType = getIntent().getIntExtra("selectType", 0);
        // When orientations is present, it needs at least one entry per uri.
        photos = new Bitmap[uris.size()];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = loadPhoto(Uri.parse(uris.get(i)).getPath(), orientations == null ? 0 : orientations[i]);
        }

        // The canvas is a square as wide as the screen.
        int size = getResources().getDisplayMetrics().widthPixels;
        // Photos must be loaded first, because CanvasView's constructor puts them into every
        // level's pieces.
        canvasView = new CanvasView(this, layoutFor(photos.length, size, size), size, size);
        ((FrameLayout) findViewById(R.id.edit_canvas_container)).addView(canvasView, new FrameLayout.LayoutParams(size, size));

        RecyclerView strengthList = findViewById(R.id.edit_strength_list);
        strengthList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strengthList.setAdapter(new SelectableImageAdapter(this, new int[]{R.mipmap.strength_0, R.mipmap.strength_1,
                R.mipmap.strength_2, R.mipmap.strength_3, R.mipmap.strength_4}, new EditStrengthListener(this),
                Color.TRANSPARENT, Color.rgb(255, 152, 0), false));
        RecyclerView opacityList = findViewById(R.id.edit_opacity_list);
        opacityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        opacityList.setAdapter(new SelectableImageAdapter(this, new int[]{R.mipmap.opacity_0, R.mipmap.opacity_1,
                R.mipmap.opacity_2, R.mipmap.opacity_3, R.mipmap.opacity_4}, new EditOpacityListener(this),
                Color.TRANSPARENT, Color.rgb(255, 152, 0), false));

        filterParameters = new Parameter[photos.length];
        for (int i = 0; i < filterParameters.length; i++) {
            filterParameters[i] = new Parameter();
        }
        // The panels are made hidden once; after a recreation the FragmentManager brings them back.
        FragmentManager fm = getSupportFragmentManager();
        // The host bridge is assigned after this block on every start, including for a restored
        // fragment, because a plain field does not survive recreation.
        editFragment = fm.findFragmentByTag("filter_panel");
        if (editFragment == null) {
            editFragment = new PreviewFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable(getString(R.string.state_parameter), new Parameter());
            editFragment.setArguments(arguments);
            fm.beginTransaction().add(R.id.edit_panel_container, editFragment, "filter_panel").hide(editFragment).commit();
        }
        ((PreviewFragment) editFragment).host = new EditCallbackAdapter(this);
        findViewById(R.id.edit_filter_button).setOnClickListener(v -> showFilterPanel());
        findViewById(R.id.edit_text_button).setOnClickListener(v -> showTextPanel(null));
    }

    /** Opens a fresh text panel: for a new text when item is null, else for that text. */
    public void showTextPanel(TextDataItem item) {
        // Makes a new fragment every time; the previous text panel is removed in the same
        // transaction, so at most one is attached.
        TextEditFragment fragment = new TextEditFragment();
        fragment.listener = new TextEditorBridge(this);
        fragment.textItem = item;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (textFragment != null) {
            transaction.remove(textFragment);
        }
        textFragment = fragment;
        // commitNow runs the transaction before returning, so textFragment already refers to an
        // attached panel.
        transaction.add(R.id.edit_panel_container, fragment, "text_panel").commitNow();
    }

    /** The text layer over the canvas, made with the first text; a tap on a text edits it. */
    public void initTextLayout() {
        // Sized like the canvas and stacked on it in the same container, so text positions share
        // the canvas's coordinates.
        textLayout = new RelativeCustom(this, canvasView.viewWidth, canvasView.viewHeight);
        ((FrameLayout) findViewById(R.id.edit_canvas_container)).addView(textLayout,
                new FrameLayout.LayoutParams(canvasView.viewWidth, canvasView.viewHeight));
        textLayout.singleTapListener = new CanvasText.OnSingleTapListener() {
            @Override
            public void onSingleTap(CanvasText text) {
                showTextPanel(text.textData);
            }
        };
    }

    /** Opens the filter panel on the selected piece's picked photo. */
    public void showFilterPanel() {
        int index = canvasView.selectedIndex;
        // -1 means no piece is selected, and the panel then stays as it was.
        if (index < 0) {
            Toast.makeText(this, R.string.edit_select_piece, Toast.LENGTH_SHORT).show();
            return;
        }
        // commitNow makes the panel visible before the preview is filled in.
        getSupportFragmentManager().beginTransaction().show(editFragment).commitNow();
        ((PreviewFragment) editFragment).showPreview(canvasView.currentLayout().pieces[index].photo, filterParameters[index]);
    }

    /** Shows the selected piece's photo unfiltered; applying then puts it back into the piece. */
    public void resetPreview() {
        PreviewFragment preview = (PreviewFragment) editFragment;
        // Needs selectedIndex ≥ 0. photo is the picked image, not the filtered one being shown.
        preview.sourceBitmap = canvasView.currentLayout().pieces[canvasView.selectedIndex].photo;
        preview.imageView.setImageBitmap(preview.sourceBitmap);
    }

    /** The filter panel layouts' android:onClick. */
    public void myClickHandler(View view) {
        ((PreviewFragment) editFragment).myClickHandler(view);
    }

    /** The generator for the photo count, each new X(width, height). */
    public static BaseLayout layoutFor(int photoCount, int width, int height) {
        // Zero, negative, and nine or more photos all fall to ComplexPuzzleLayout.
        switch (photoCount) {
            case 1: return new SimplePuzzleLayout(width, height);
            case 2: return new TilePatternTwo(width, height);
            case 3: return new TilePatternOne(width, height);
            case 4: return new SquareSubdivider(width, height);
            case 5: return new GridGlyphBuilder(width, height);
            case 6: return new MosaicLayout(width, height);
            case 7: return new TileGridBuilder(width, height);
            case 8: return new PolygonGridLayout(width, height);
            default: return new ComplexPuzzleLayout(width, height);
        }
    }

    /**
     * Decodes in two passes: the first reads only the size, the second reads the pixels at a
     * power-of-two sample size that brings the longest side to at most twice the screen width.
     */
    private Bitmap loadPhoto(String path, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int limit = 2 * getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        // With a 4000-pixel side and a 1080-pixel screen the limit is 2160: 4000 > 2160 gives
        // sample size 2, and 2000 ≤ 2160 stops the loop. An unreadable file reports -1 sizes,
        // skips the loop and decodes to null.
        while (longest / options.inSampleSize > limit) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Rotation builds a new bitmap; orientation 0 and a null decode are returned as they are.
        if (bitmap != null && orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    public void setStrength(int strength) {
        canvasView.borderWidth = strength * STRENGTH_STEP;
        // postInvalidate requests the redraw and also works off the main thread.
        canvasView.postInvalidate();
    }

    public void setOpacity(int opacity) {
        // The result is clamped at 0: step 4 gives 95, and step 7 would give -25 and so 0.
        canvasView.photoAlpha = Math.max(255 - opacity * OPACITY_STEP, 0);
        canvasView.postInvalidate();
    }

    /** The collage as saved: the current layout without the selection outline. */
    public Bitmap renderCollage() {
        // Same size as the canvas; drawCollage fills it with white first, so the saved image has
        // no transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(canvasView.viewWidth, canvasView.viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvasView.drawCollage(canvas);
        if (textLayout != null) {
            // Texts go on top in list order, with later ones over earlier ones.
            for (CanvasText text : textLayout.canvasTexts) {
                text.drawText(canvas);
            }
        }
        return bitmap;
    }

    @Override
    public void onRightClick() {
        // The collage is rendered on the calling thread before saving; a false result shows the
        // second toast.
        if (BitmapSaver.saveBitmap(this, renderCollage())) {
            Toast.makeText(this, "保存相册成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBack() {
        // Back closes the filter panel first, then the text panel, and only then the screen.
        if (editFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(editFragment).commit();
            return;
        }
        if (textFragment != null && textFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(textFragment).commit();
            return;
        }
        finish();
    }

    /** The text panel's listener: TextEditFragment reaches the text layer through activity. */
    public static final class TextEditorBridge implements TextEditFragment.TextEditListener {
        public final EditImageActivity activity;

        public TextEditorBridge(EditImageActivity activity) {
            this.activity = activity;
        }
    }

    /** One piece of a layout: its polygon, optional mask, the picked photo and the image shown. */
    public static final class PieceImage {
        /**
         * Built once from the polygon in the constructor and used for clipping, the border and the
         * selection outline.
         */
        public final Path path = new Path();
        /**
         * Axis-aligned box around the polygon; the image is cropped to this area.
         */
        public final RectF bounds = new RectF();
        public final PointF[] polygon;
        public final int maskResId;
        /**
         * The picked photo that filters start from; image is what is drawn and may be a filtered
         * copy.
         */
        public Bitmap photo;
        public Bitmap image;

        public PieceImage(PointF[] polygon, int maskResId) {
            this.polygon = polygon;
            this.maskResId = maskResId;
            // Needs at least one point; close joins the last point back to the first.
            path.moveTo(polygon[0].x, polygon[0].y);
            for (int i = 1; i < polygon.length; i++) {
                path.lineTo(polygon[i].x, polygon[i].y);
            }
            path.close();
            // Starts as a zero-size box at the first point and grows to include every vertex, so
            // (0,0),(10,0),(10,20) gives 0,0 to 10,20.
            bounds.set(polygon[0].x, polygon[0].y, polygon[0].x, polygon[0].y);
            for (PointF p : polygon) {
                bounds.union(p.x, p.y);
            }
        }

        /** Shows bitmap in the piece; keepPhoto leaves the picked photo as the one filters start from. */
        public void setImage(Bitmap bitmap, boolean keepPhoto) {
            image = bitmap;
            // Without keepPhoto the bitmap also becomes the new base photo; the first image set
            // always becomes it.
            if (!keepPhoto || photo == null) {
                photo = bitmap;
            }
        }

        /** Even-odd rule on the polygon. */
        public boolean contains(float x, float y) {
            boolean inside = false;
            for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
                PointF a = polygon[i];
                PointF b = polygon[j];
                // Counts crossings of a ray running right from the point. The division only runs
                // when the edge straddles y, so its two y values differ. The point (5,5) in the
                // square (0,0)–(10,10) crosses only the right edge, so it is inside.
                if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                    inside = !inside;
                }
            }
            return inside;
        }

        /** Draws the image centre-cropped over the piece's bounds, clipped to the polygon and its mask. */
        public void draw(Canvas canvas, Context context, int alpha) {
            // A piece with no image, such as one beyond the photo count, or one with a degenerate
            // polygon, draws nothing.
            if (image == null || bounds.width() <= 0 || bounds.height() <= 0) {
                return;
            }
            // An offscreen layer limits the mask's DST_IN blend to this piece, so earlier pieces
            // are left untouched.
            int save = canvas.saveLayer(bounds, null);
            canvas.clipPath(path);
            // The larger ratio makes the image cover the box. A 1000×1000 image in a 540×1080 box
            // gets scale 1.08, so it becomes 1080×1080 with 270 pixels cut from each side.
            float scale = Math.max(bounds.width() / image.getWidth(), bounds.height() / image.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(bounds.centerX() - image.getWidth() * scale / 2, bounds.centerY() - image.getHeight() * scale / 2);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            paint.setAlpha(alpha);
            canvas.drawBitmap(image, matrix, paint);
            if (maskResId != 0) {
                // The mask is stretched to the bounds and keeps image pixels only where the mask
                // is opaque; it is decoded again on each draw.
                Bitmap mask = BitmapFactory.decodeResource(context.getResources(), maskResId);
                Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(mask, null, bounds, maskPaint);
            }
            canvas.restoreToCount(save);
        }
    }

    /** The pieces of one LevelSet, each with the mask its PieceResource names. */
    public static final class PhotoLayout {
        public final PieceImage[] pieces;

        public PhotoLayout(LevelSet level) {
            pieces = new PieceImage[level.layers.size()];
            for (int i = 0; i < pieces.length; i++) {
                // If several resources name this index, the last one wins; if none does, the mask
                // stays 0 and the piece has no mask.
                int mask = 0;
                for (Object resource : level.pieceResources) {
                    if (((PieceResource) resource).pieceIndex == i) {
                        mask = ((PieceResource) resource).maskResId;
                    }
                }
                pieces[i] = new PieceImage((PointF[]) level.layers.get(i), mask);
            }
        }
    }

    /** Draws photoLayouts[activity.selectType]; photoLayouts holds every level of the layout. */
    public static final class CanvasView extends View {
        public final EditImageActivity activity;
        /**
         * One PhotoLayout per level, in levelSets order, so selectType indexes it directly.
         */
        public final List photoLayouts = new ArrayList();
        public final int viewWidth;
        public final int viewHeight;
        /**
         * -1 means none; onDraw and showFilterPanel act on it only when it is at least 0.
         */
        public int selectedIndex;
        public int borderWidth;
        /**
         * Alpha applied to every photo; 255 is fully opaque.
         */
        public int photoAlpha = 255;
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CanvasView(EditImageActivity activity, BaseLayout layout, int width, int height) {
            super(activity);
            this.activity = activity;
            viewWidth = width;
            viewHeight = height;
            for (Object level : layout.levelSets) {
                PhotoLayout photoLayout = new PhotoLayout((LevelSet) level);
                // Every level gets the same photos in order; pieces beyond the photo count stay
                // empty.
                for (int i = 0; i < photoLayout.pieces.length && i < activity.photos.length; i++) {
                    photoLayout.pieces[i].setImage(activity.photos[i], false);
                }
                photoLayouts.add(photoLayout);
            }
            // The level's own selected piece, -1 when it names none.
            selectedIndex = ((LevelSet) layout.levelSets.get(activity.selectType)).selectedIndex;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            selectionPaint.setStyle(Paint.Style.STROKE);
            selectionPaint.setStrokeWidth(4);
            selectionPaint.setColor(Color.rgb(255, 152, 0));
        }

        public PhotoLayout currentLayout() {
            return (PhotoLayout) photoLayouts.get(activity.selectType);
        }

        public void drawCollage(Canvas canvas) {
            // The white fill shows through when the photo alpha is lowered.
            canvas.drawColor(Color.WHITE);
            // The stroke is centred on each edge, so a width of borderWidth * 2 leaves borderWidth
            // pixels on each side; strength 3 draws 12 pixels each side. On the view rectangle
            // half the stroke falls outside, leaving a 12-pixel frame.
            borderPaint.setStrokeWidth(borderWidth * 2);
            for (PieceImage piece : currentLayout().pieces) {
                piece.draw(canvas, getContext(), photoAlpha);
                // Each border goes under the pieces drawn after it.
                if (borderWidth > 0) {
                    canvas.drawPath(piece.path, borderPaint);
                }
            }
            if (borderWidth > 0) {
                canvas.drawRect(0, 0, viewWidth, viewHeight, borderPaint);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawCollage(canvas);
            PieceImage[] pieces = currentLayout().pieces;
            if (selectedIndex >= 0 && selectedIndex < pieces.length) {
                // Drawn only in onDraw, after the collage, so the outline sits on top of every
                // border.
                canvas.drawPath(pieces[selectedIndex].path, selectionPaint);
            }
        }

        /** A tap selects the topmost piece under it, the one drawn last. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PieceImage[] pieces = currentLayout().pieces;
                // Searched from last to first because later pieces are drawn over earlier ones; a
                // tap outside every piece keeps the old selection.
                for (int i = pieces.length - 1; i >= 0; i--) {
                    if (pieces[i].contains(event.getX(), event.getY())) {
                        selectedIndex = i;
                        invalidate();
                        break;
                    }
                }
            }
            // Returns true for every event so the rest of the gesture keeps coming to this view.
            return true;
        }
    }
}
