/*
 * Applies a selective background blur in one of two modes: a circle or a band around a line. Both
 * modes combine a pre-blurred copy of the image with the source. setupView builds or rebuilds the
 * two preview filters off the UI thread, blurs the source once and gives that bitmap to both
 * filters, then attaches focusView as the mask and previews the selected mode. apply converts the
 * shape the user drew on focusView from view pixels to image pixels, runs a new one-shot filter
 * over the source, and releases both preview filters. createView must run before restoreState,
 * setupView and the select methods, because it creates focusView and the first pair of filters.
 */
package app.edit.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.customView.FocusImageView;
import com.valsanor.splicingpicture.customView.ImageProcessor;

import process.ProcessCallback;
import filter.SelectiveBlurFilter;
import app.image.BitmapUtils;
import app.image.StoragePaths;

/**
 * 图片背景虚化.
 */
public final class FocusAction extends BitmapHoldingTask implements FocusImageView.OnImageFocusListener {
    /**
     * Name of the private preferences file opened in the constructor.
     */
    private static final String FILTERS_SHARED_PREF_NAME = "focusActionPref";

    /**
     * Index 0 is circle mode and 1 is linear mode, as written by saveState; restoreState falls
     * back to this value when the key is absent, so a bundle without it restores circle mode.
     */
    public static final int DEFAULT_VIEW_INDEX = 0;

    private final static String PARAM_VIEW_INDEX = "com.valsanor.splicingpicture.edit_actions.FocusAction.mCurrentFocusViewIdx";

    /**
     * A copy of the source blurred with radius 30 in setupView; both preview filters and the
     * one-shot filters built in apply use it as their source bitmap.
     */
    public Bitmap blurredBitmap;
    /**
     * Preview filters in view pixels. apply releases both and sets them to null, so they stay null
     * until setupView or initFocusViews creates them again; saveState and the select methods check
     * for that.
     */
    public SelectiveBlurFilter linearFilter;
    public SelectiveBlurFilter circleFilter;

    /**
     * Always one of the two buttons; every mode decision compares it by identity with
     * circleButton, so anything that is not circleButton means linear mode.
     */
    public View selectedView;
    public View circleButton, linearButton;
    public ImageView circleIcon, linearIcon;
    public TextView circleLabel, linearLabel;
    public FocusImageView focusView;//中间框框view

    public FocusAction(ImageEditActivity activity) {
        super(activity);

        activity.getSharedPreferences(FILTERS_SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public final void apply(final boolean isChange, boolean isViewAction) {
        if (!active) {
            return;
        }

        //开启task
        ProcessCallback callback = new ProcessCallback() {
            @Override
            public Bitmap process() {
                // The shown image is centred in a view of activity.width by activity.height, so
                // half the leftover space on each axis is the offset of the image's corner.
                int[] dimension = activity.getImageSize(); // 图片的显示尺寸
                float ratio = activity.getScale();// 获取缩放的比例

                //一半边距
                float marginHalfWidth = (activity.width - dimension[0]) / 2f;
                float marginHalfHeight = (activity.height - dimension[1]) / 2f;

                Bitmap bitmap;
                //圆形
                if (selectedView == circleButton) {
                    // Entries 0, 1 and 2 of this array are overwritten with image-pixel values:
                    // the margin is subtracted first and the result is then scaled by ratio.
                    float[] values = focusView.getCircle();
                    // x
                    values[0] = (values[0] - marginHalfWidth) * ratio;
                    // y
                    values[1] = (values[1] - marginHalfHeight) * ratio;
                    // r
                    values[2] = values[2] * ratio;
                    // A new filter is built so the preview filter keeps its view-pixel values; the
                    // blur size is scaled by the same ratio so the edge softness matches the
                    // preview.
                    SelectiveBlurFilter filter = new SelectiveBlurFilter(0);
                    filter.setBlurSize(circleFilter.getBlurSize() * ratio);
                    filter.recycleOnRelease = true;
                    filter.setRadius(values[2]);
                    // The y value is measured from the bottom edge of the image. For example, with
                    // an image height of 2000, y = 500 becomes 1500.
                    filter.setCenter(new float[]{values[0],
                            ((float) activity.getImageHeight()) - values[1]});
                    filter.setSourceBitmap(blurredBitmap);
                    bitmap = ImageProcessor.process(activity.getSourceBitmap(), filter);
                } else {//线性
                    // Unlike the circle branch, the y values here are flipped against the view
                    // height and scaled before the margin is removed; offsetC removes the margin
                    // afterwards.
                    FocusImageView view = focusView;
                    int viewHeight = view.getHeight();
                    PointF pointA = new PointF();
                    pointA.x = view.pointA.x * ratio;
                    pointA.y = (viewHeight - view.pointA.y) * ratio;
                    PointF pointB = new PointF();
                    pointB.x = view.pointB.x * ratio;
                    pointB.y = (viewHeight - view.pointB.y) * ratio;
                    // 直线方程 ax + by + c = 0 的系数
                    float lineA = pointB.y - pointA.y;
                    float lineB = pointA.x - pointB.x;
                    float lineC = pointA.y * pointB.x - pointA.x * pointB.y;
                    // 扣除边距后的常数项
                    float offsetC = lineB * marginHalfHeight * ratio + lineA * marginHalfWidth * ratio + lineC;
                    // The last entry is the band's radius, converted to image pixels with the same
                    // ratio.
                    float[] values = new float[]{lineA, lineB, offsetC, view.linearRadius * ratio};
                    SelectiveBlurFilter filter = new SelectiveBlurFilter(1);
                    filter.recycleOnRelease = true;
                    filter.setLineBlurSize(linearFilter.lineBlurSize * ratio);
                    filter.setRadius(values[3]);
                    filter.setLine(new float[]{values[0], values[1], values[2]});
                    filter.setSourceBitmap(blurredBitmap);
                    bitmap = ImageProcessor.process(activity.getSourceBitmap(), filter);
                }
                // recycle old selective filters
                circleFilter.recycleOnRelease = true;
                circleFilter.release();
                circleFilter = null;

                linearFilter.recycleOnRelease = true;
                linearFilter.release();
                linearFilter = null;

                return bitmap;
            }

            @Override
            public void onFinished() {
                // This runs after process, so the filter fields end up null whatever process did.
                linearFilter = null;
                circleFilter = null;
                if (isChange) {
                    applyChanges();// 应用到view里面
                }
            }
        };
        ImageProcessTask task = new ImageProcessTask(activity, callback);
        task.execute();
    }

    @Override
    public final void setupView() {
        super.setupView();

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.beginEdit();
                activity.setBusy(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // release old bitmap
                recycleBitmap();

                // rebuild filters from the previous state, or create defaults
                if (linearFilter != null && circleFilter != null) {
                    SelectiveBlurFilter tempFilter = linearFilter;
                    linearFilter = new SelectiveBlurFilter(tempFilter.line, tempFilter
                            .getRadius(), linearFilter.lineBlurSize, 1);
                    // Kept false while the filter drives the preview; apply sets it true just
                    // before release().
                    linearFilter.recycleOnRelease = false;

                    tempFilter = circleFilter;
                    circleFilter = new SelectiveBlurFilter(tempFilter.getCenter(), tempFilter
                            .getRadius(), circleFilter.getBlurSize(), 0);
                    circleFilter.recycleOnRelease = false;
                } else {
                    // This branch also resets focusView's circle, line and radii to their
                    // defaults, so any shape from before is lost.
                    initFocusViews();
                }

                // The blur must come after the branch above, because both filters must exist
                // before they receive this bitmap.
                blurredBitmap = BitmapUtils.blurBitmap(activity.getSourceBitmap(), 30);

                circleFilter.setSourceBitmap(blurredBitmap);
                linearFilter.setSourceBitmap(blurredBitmap);

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Attaching the mask, updating the labels and setting the preview filter touch
                // views, so they wait for onPostExecute.
                activity.attachMaskView(focusView);
                focusView.setDisplayFocus(true);

                if (selectedView == circleButton) {
                    updateLabels(false);
                    activity.setFilter(circleFilter);
                } else {
                    updateLabels(true);
                    activity.setFilter(linearFilter);
                }

                activity.setBusy(false);
                activity.endEdit();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final String getActionName() {
        return "FocusAction";
    }

    @Override
    public final View createView() {
        // Inflated with no parent; the caller attaches rootView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.action_focus, null);

        circleButton = rootView.findViewById(R.id.ll_circle);
        circleLabel = (TextView) rootView.findViewById(R.id.txt_circle);
        circleIcon = (ImageView) rootView.findViewById(R.id.img_circle);
        // selectCircleFocus does not read selectedView, so assigning selectedView after the call
        // gives the same result.
        circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCircleFocus();//选择了圆型
                selectedView = circleButton;
            }
        });

        linearButton = rootView.findViewById(R.id.ll_line);
        linearLabel = (TextView) rootView.findViewById(R.id.txt_line);
        linearIcon = (ImageView) rootView.findViewById(R.id.img_line);
        linearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLinearFocus();//选择了线型
                selectedView = linearButton;
            }
        });

        // Circle mode is the default, matching DEFAULT_VIEW_INDEX 0.
        selectedView = circleButton;//默认圆型
        // //////////////////////初始化画框view////////////////////////////////
        focusView = new FocusImageView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        focusView.setLayoutParams(params);
        focusView.setOnImageFocusListener(this);

        // Creates the first pair of preview filters, so restoreState and the select methods can
        // use them right after createView.
        initFocusViews();

        return rootView;
    }

    //恢复当前选择的虚化方式
    @Override
    public final void restoreView() {
        // After the early return, this reattaches the mask and reselects the saved mode.
        // Reselecting also initializes that mode's filter if needed and makes it the preview.
        if (!active) {
            return;
        }
        activity.attachMaskView(focusView);// mask

        if (selectedView == circleButton) {
            selectCircleFocus();//圆
        } else {
            selectLinearFocus();
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Any index other than 0 restores linear mode.
        int index = savedInstanceState.getInt(PARAM_VIEW_INDEX, DEFAULT_VIEW_INDEX);
        if (index == 0) {//圆型
            selectedView = circleButton;
        } else {//线型
            selectedView = linearButton;
        }

        // restore focus view state
        FocusImageView view = focusView;
        // Each key falls back to the field's current value, and each PointF is replaced only when
        // present, so a partial bundle keeps the defaults from initFocusViews. The keys must match
        // saveState exactly.
        view.focusStrokeWidth = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mFocusStrokeWidth", view.focusStrokeWidth);
        view.circleRadius = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mCircleRadius", view.circleRadius);
        view.circleX = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mCircleX", view.circleX);
        view.circleY = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mCircleY", view.circleY);
        PointF firstA = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mFirstA");
        if (firstA != null) {
            view.firstA = firstA;
        }
        PointF firstB = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mFirstB");
        if (firstB != null) {
            view.firstB = firstB;
        }
        PointF secondA = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mSecondA");
        if (secondA != null) {
            view.secondA = secondA;
        }
        PointF secondB = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mSecondB");
        if (secondB != null) {
            view.secondB = secondB;
        }
        view.displayFocus = savedInstanceState.getBoolean(
                "com.valsanor.splicingpicture.view.FocusImageView.mDisplayFocus", view.displayFocus);
        view.focusType = savedInstanceState.getInt(
                "com.valsanor.splicingpicture.view.FocusImageView.mFocusType", view.focusType);
        view.minLinearRadius = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mMinLinearFocusRadius", view.minLinearRadius);
        view.maxLinearRadius = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mMaxLinearFocusRadius", view.maxLinearRadius);
        PointF pointA = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mPointA");
        if (pointA != null) {
            view.pointA = pointA;
        }
        PointF pointB = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mPointB");
        if (pointB != null) {
            view.pointB = pointB;
        }
        view.linearRadius = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mLinearFocusRadius", view.linearRadius);
        view.mode = savedInstanceState.getInt(
                "com.valsanor.splicingpicture.view.FocusImageView.mMode", view.mode);
        PointF start = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mStart");
        if (start != null) {
            view.start = start;
        }
        PointF mid = savedInstanceState.getParcelable("com.valsanor.splicingpicture.view.FocusImageView.mMid");
        if (mid != null) {
            view.mid = mid;
        }
        view.oldDist = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mOldDist", view.oldDist);
        view.distance = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mD", view.distance);
        view.scaleFactor = savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.view.FocusImageView.mNewRof", view.scaleFactor);

        // restore filter state
        circleFilter.setBlurSize(savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.edit_actions.FocusAction.mCircleSelectiveBlurFilter.mBlurSize",
                circleFilter.getBlurSize()));
        float[] center = savedInstanceState.getFloatArray(
                "com.valsanor.splicingpicture.edit_actions.FocusAction.mCircleSelectiveBlurFilter.mCenterPoint");
        if (center != null) {
            circleFilter.setCenter(center);
        }
        circleFilter.setRadius(savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.edit_actions.FocusAction.mCircleSelectiveBlurFilter.mRadius",
                circleFilter.getRadius()));
        linearFilter.setLineBlurSize(savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.edit_actions.FocusAction.mLinearSelectiveBlurFilter.mBlurSize",
                linearFilter.lineBlurSize));
        float[] line = savedInstanceState.getFloatArray(
                "com.valsanor.splicingpicture.edit_actions.FocusAction.mLinearSelectiveBlurFilter.mLine");
        if (line != null) {
            linearFilter.setLine(line);
        }
        linearFilter.setRadius(savedInstanceState.getFloat(
                "com.valsanor.splicingpicture.edit_actions.FocusAction.mLinearSelectiveBlurFilter.mRadius",
                linearFilter.getRadius()));
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
        // Every key written here is read back by restoreState under the same string, so renaming a
        // key on one side loses that value on restore.
        super.saveState(savedInstanceState);

        // save current focus view state
        if (selectedView == circleButton) {
            savedInstanceState.putInt(PARAM_VIEW_INDEX, 0);//圆
        } else {
            savedInstanceState.putInt(PARAM_VIEW_INDEX, 1);//线性
        }

        // save filter view state
        FocusImageView view = focusView;
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mFocusStrokeWidth",
                view.focusStrokeWidth);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mCircleRadius",
                view.circleRadius);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mCircleX", view.circleX);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mCircleY", view.circleY);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mFirstA", view.firstA);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mFirstB", view.firstB);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mSecondA", view.secondA);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mSecondB", view.secondB);
        savedInstanceState.putBoolean("com.valsanor.splicingpicture.view.FocusImageView.mDisplayFocus",
                view.displayFocus);
        savedInstanceState.putInt("com.valsanor.splicingpicture.view.FocusImageView.mFocusType", view.focusType);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mMinLinearFocusRadius",
                view.minLinearRadius);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mMaxLinearFocusRadius",
                view.maxLinearRadius);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mPointA", view.pointA);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mPointB", view.pointB);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mLinearFocusRadius",
                view.linearRadius);
        savedInstanceState.putInt("com.valsanor.splicingpicture.view.FocusImageView.mMode", view.mode);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mStart", view.start);
        savedInstanceState.putParcelable("com.valsanor.splicingpicture.view.FocusImageView.mMid", view.mid);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mOldDist", view.oldDist);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mD", view.distance);
        savedInstanceState.putFloat("com.valsanor.splicingpicture.view.FocusImageView.mNewRof", view.scaleFactor);

        // save filter state
        if (circleFilter != null) {
            savedInstanceState.putFloat(
                    "com.valsanor.splicingpicture.edit_actions.FocusAction.mCircleSelectiveBlurFilter.mBlurSize",
                    circleFilter.getBlurSize());
            savedInstanceState.putFloatArray(
                    "com.valsanor.splicingpicture.edit_actions.FocusAction.mCircleSelectiveBlurFilter.mCenterPoint",
                    circleFilter.getCenter());
            savedInstanceState.putFloat(
                    "com.valsanor.splicingpicture.edit_actions.FocusAction.mCircleSelectiveBlurFilter.mRadius",
                    circleFilter.getRadius());
        }
        if (linearFilter != null) {
            savedInstanceState.putFloat(
                    "com.valsanor.splicingpicture.edit_actions.FocusAction.mLinearSelectiveBlurFilter.mBlurSize",
                    linearFilter.lineBlurSize);
            savedInstanceState.putFloatArray(
                    "com.valsanor.splicingpicture.edit_actions.FocusAction.mLinearSelectiveBlurFilter.mLine",
                    linearFilter.line);
            savedInstanceState.putFloat(
                    "com.valsanor.splicingpicture.edit_actions.FocusAction.mLinearSelectiveBlurFilter.mRadius",
                    linearFilter.getRadius());
        }
    }

    //重新刷新
    public final void updateLabels(boolean isLine) {
        // circle
        circleIcon.setImageResource(R.drawable.icon_circle_default);
        circleLabel.setTextColor(activity.getResources().getColor(
                R.color.filter_adjust_param_text_color_default));

        // line
        linearIcon.setImageResource(R.drawable.icon_line_default);
        linearLabel.setTextColor(activity.getResources().getColor(
                R.color.filter_adjust_param_text_color_default));

        if (isLine) {
            linearIcon.setImageResource(R.drawable.icon_line_active);
            linearLabel.setTextColor(activity.getResources().getColor(
                    R.color.filter_adjust_param_text_color_active));
        } else {
            circleIcon.setImageResource(R.drawable.icon_circle_active);
            circleLabel.setTextColor(activity.getResources().getColor(
                    R.color.filter_adjust_param_text_color_active));
        }
    }

    //选择线型
    public final void selectLinearFocus() {
        updateLabels(true);
        // Focus type 1 pairs with filter type 1, the line filter; selectCircleFocus uses 0 for
        // both.
        focusView.setFocusType(1);//设置选择哪种
        focusView.setDisplayFocus(true);

        //选择之后操作方法改变
        if (linearFilter != null) {
            if (!linearFilter.initialized) {
                linearFilter.initialize();
            }
            activity.setFilter(linearFilter);
        }
    }

    public final void selectCircleFocus() {
        updateLabels(false);
        focusView.setFocusType(0);
        focusView.setDisplayFocus(true);

        if (circleFilter != null) {
            if (!circleFilter.initialized) {
                circleFilter.initialize();
            }
            activity.setFilter(circleFilter);
        }
    }

    /**
     * Sets the default shapes in view pixels. For a 1080 by 1920 view: circle centre (540, 960),
     * radius min(135, 240) = 135, a horizontal line at y = 960, linearRadius 1920/6 = 320 and
     * maxLinearRadius sqrt(1080² + 1920²) + 2 ≈ 2204.9.
     */
    public final void initFocusViews() {
        FocusImageView focusView = this.focusView;
        ImageEditActivity activity = this.activity;
        int width = activity.width;
        int height = activity.height;
        focusView.circleX = (width / 2);
        focusView.circleY = (height / 2);
        // Integer division, so a width of 1085 gives 135, not 135.6.
        focusView.circleRadius = Math.min(width / 8, height / 8);
        float extra = 2f; // slightly longer than the screen diagonal
        float maxLinearRadius = (float) Math.sqrt(width * width + height * height) + extra;

        PointF pointA = focusView.pointA;
        pointA.x = 0;//最左边.x
        pointA.y = height / 2;
        PointF pointB = focusView.pointB;
        pointB.x = width;//最右边.x
        pointB.y = height / 2;
        focusView.linearRadius = height / 6f;
        focusView.maxLinearRadius = maxLinearRadius;

        focusView.setViewSize(width, height);
        focusView.focusType = 0;
        focusView.invalidate();

        // circle selective filer///////////////////

        float[] values = focusView.getCircle();
        circleFilter = new SelectiveBlurFilter(0);
        circleFilter.recycleOnRelease = false;
        // Both filters get a 60 dp blur size converted to pixels for this device.
        float blurSize = StoragePaths.dpToPx(activity, 60);
        circleFilter.setBlurSize(blurSize);//设置模糊尺寸
        circleFilter.setCenter(new float[]{values[0], values[1]});
        circleFilter.setRadius(values[2]);

        // linear selective filter///////////////////
        PointF pointA1 = new PointF();
        pointA1.x = focusView.pointA.x;
        // Same flip and coefficients as apply, but in view pixels with no margin or ratio.
        // For example, A(0,960) and B(1080,960) at height 1920 give a = 0, b = -1080, c = 1036800,
        // which is y = 960.
        pointA1.y = height - focusView.pointA.y;
        PointF pointB1 = new PointF();
        pointB1.x = focusView.pointB.x;
        pointB1.y = height - focusView.pointB.y;
        float lineA = pointB1.y - pointA1.y;
        float lineB = pointA1.x - pointB1.x;
        float lineC = pointA1.y * pointB1.x - pointA1.x * pointB1.y;
        float linearRadius = focusView.linearRadius;
        values = new float[]{lineA, lineB, lineC, linearRadius};
        blurSize = StoragePaths.dpToPx(activity, 60);
        linearFilter = new SelectiveBlurFilter(1);
        // Like the circle filter, this stays false while it drives the preview.
        linearFilter.recycleOnRelease = false;
        linearFilter.setLineBlurSize(blurSize);//设置模糊尺寸
        linearFilter.setLine(new float[]{values[0], values[1], values[2]});
        linearFilter.setRadius(values[3]);
    }
}
