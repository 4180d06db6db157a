package app.edit.action;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.customView.AdapterView;
import com.valsanor.splicingpicture.customView.HListView;
import com.valsanor.splicingpicture.customView.ImageProcessor;
import com.valsanor.splicingpicture.customView.TouchBlurView;
import com.valsanor.splicingpicture.entity.ItemInfo;

import java.util.ArrayList;

import filter.BlurFilter;
import filter.SelectiveBlurFilter;
import app.image.BitmapUtils;
import app.image.StoragePaths;
import process.ProcessCallback;
import photo.picker.ItemAdapter;

/**
 * Touch blur step: bitmap holds a blurred copy of the image that is handed to a
 * SelectiveBlurFilter. The radius list sets the filter radius around the touched centre.
 */
public final class TouchBlurAction extends BitmapHoldingTask implements
        TouchBlurView.TouchListener {
    public ItemAdapter radiusAdapter;
    public HListView radiusList;

    /**
     * The radius labels.
     */
    public static final String[] RADIUS_LABELS = { "10", "20", "30", "40",
            "50", "60", "70", "80", "90", "100" };

    /**
     * The radius of the touch blur for each position, in pixels.
     */
    public float[] blurRadii;

    /**
     * The radius names.
     */
    public String[] radiusNames;

    /**
     * The items shown in the radius list.
     */
    public ArrayList radiusItems;

    /**
     * The current position.
     */
    public int currentPosition = 0;

    /**
     * The blur filter.
     */
    public SelectiveBlurFilter blurFilter;

    /**
     * The touch blur view.
     */
    public TouchBlurView touchBlurView;

    public static final String TAG = BitmapHoldingTask.class.getSimpleName();

    public TouchBlurAction(final ImageEditActivity activity) {
        super(activity);
    }

    @Override
    public final String getActionName() {
        return TouchBlurAction.class.getSimpleName();
    }

    @Override
    public final void apply(final boolean save, final boolean finish) {
        if (!active) {
            return;
        }

        if (null == blurFilter) {
            return;
        }

        ProcessCallback callback = new ProcessCallback() {

            @Override
            public Bitmap process() {
                int[] imageBorder = activity.getImageSize();
                // the scale
                float mScale = activity.getScale();

                // Offset of the displayed image inside the view. The centre point is moved to the
                // image origin, then scaled to bitmap pixels. For example: view 1080 wide, image
                // shown 900 wide, so dx = 90; a touch at x 540 with scale 2 becomes (540 - 90) * 2
                // = 900.
                float dx = (activity.width - imageBorder[0]) / 2F;
                float dy = (activity.height - imageBorder[1]) / 2F;

                final float[] centerPoint = blurFilter.getCenter();
                // the center of the blur effect
                centerPoint[0] = (centerPoint[0] - dx) * mScale;
                centerPoint[1] = (centerPoint[1] - dy) * mScale;

                // Radius and blur size are scaled by the same factor as the centre so the region
                // matches what was shown.
                BlurFilter scaledFilter = new SelectiveBlurFilter(centerPoint, blurFilter.getRadius()
                        * mScale, blurFilter.getBlurSize() * mScale, 2);
                scaledFilter.setSourceBitmap(bitmap);
                Bitmap result = ImageProcessor.process(activity.getSourceBitmap(),
                        scaledFilter);
                return result;
            }

            @Override
            public void onFinished() {
                if (save) {
                    // The on-screen filter is disposed and cleared once the action closes, on the
                    // main thread, where the radius list and the touch view use it until then.
                    // setupView() builds a new one, and a later apply without one does nothing.
                    SelectiveBlurFilter previousFilter = blurFilter;
                    previousFilter.recycleOnRelease = true;
                    previousFilter.release();
                    blurFilter = null;
                    applyChanges();
                }
            }
        };
        new ImageProcessTask(activity, callback).execute();
    }

    @Override
    public final void init() {
        // Initialize the blur radii
        float[] radii = new float[]{50, 60, 70, 80, 90, 100, 110, 120, 130,
                140, 150};
        blurRadii = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            blurRadii[i] = StoragePaths.dpToPx(activity, radii[i]);
        }
    }

    @Override
    public final View createView() {
        // Inflate the view from XML
        rootView = LayoutInflater.from(activity).inflate(
                R.layout.panel_touch_blur, null);

        // Initialize the radius list
        radiusList = (HListView) rootView
                .findViewById(R.id.radius_list);
        radiusNames = RADIUS_LABELS;
        // Items are built in label order. selectRadius uses one position to index both radiusItems
        // and blurRadii.
        radiusItems = new ArrayList<ItemInfo>();
        for (int i = 0; i < radiusNames.length; i++) {
            ItemInfo item = new ItemInfo();
            item.key = radiusNames[i];
            item.path = "drawable://2131558595";
            item.type = "drawable://2131558596";
            this.radiusItems.add(item);
        }
        radiusAdapter = new ItemAdapter(activity, this.radiusItems, true);
        radiusList.setAdapter(radiusAdapter);
        radiusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the already selected radius does nothing.
                if (currentPosition != position) {
                    selectRadius(position);
                }
            }
        });

        // Initialize the touch blur view
        touchBlurView = new TouchBlurView(activity);
        // The overlay fills the parent so it covers the whole image area to receive touches.
        touchBlurView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER));
        touchBlurView.setTouchBlurListener(this);

        // Select the first radius by default
        currentPosition = 0;

        return rootView;
    }

    @Override
    public final void setupView() {
        super.setupView();

        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.beginEdit();
                activity.setBusy(true);
            }

            @Override
            protected Void doInBackground(Void... params) {

                // The previous blurred copy is released before a new one is made, so two are not
                // held at once.
                recycleBitmap();
                bitmap = BitmapUtils.blurBitmap(activity.getSourceBitmap(), StoragePaths.dpToPx(activity, 30));

                // Initialize the blur filter
                if (null != blurFilter) {
                    SelectiveBlurFilter rebuiltFilter = new SelectiveBlurFilter(blurFilter.getCenter(),
                            blurFilter.getRadius(), blurFilter.getBlurSize(), 2);
                    blurFilter.release();
                    blurFilter = rebuiltFilter;
                } else {
                    blurFilter = new SelectiveBlurFilter(
                            new float[]{activity.width / 2, activity.height / 2},
                            blurRadii[0],
                            StoragePaths.dpToPx(activity, 60), 2);
                }
                // Cleared because apply() marks the filter disposed.
                blurFilter.recycleOnRelease = false;
                blurFilter.setSourceBitmap(bitmap);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the main thread after the filter exists. selectRadius() needs both the
                // filter and the radius list.
                activity.attachMaskView(touchBlurView);
                activity.setFilter(blurFilter);
                selectRadius(currentPosition);
                activity.setBusy(false);
                activity.endEdit();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void restoreView() {
        // Only an active action reattaches its overlay and filter.
        if (!active) {
            return;
        }
        activity.attachMaskView(touchBlurView);
        activity.setFilter(blurFilter);
        selectRadius(currentPosition);
    }

    /**
     * Select a new radius
     *
     * @param position The new position
     */
    public final void selectRadius(int position) {
        ((ItemInfo) radiusItems.get(currentPosition)).locked = false;
        // Scroll the list so the neighbour of the selected item is visible
        if (currentPosition < position) {
            if (position < radiusItems.size() - 1) {
                radiusList.scrollToItem(position + 1);
            } else {
                radiusList.scrollToItem(position);
            }
        } else {
            if (position > 0) {
                radiusList.scrollToItem(position - 1);
            } else {
                radiusList.scrollToItem(position);
            }
        }
        ((ItemInfo) radiusItems.get(position)).locked = true;
        radiusAdapter.notifyDataSetChanged();
        blurFilter.setRadius(blurRadii[position]);
        // Redraws at once so the new radius shows without waiting for a touch.
        activity.surfaceView.requestRender();

        // Updated last because the first line unlocks the item at the old position.
        currentPosition = position;
    }

    /**
     * Save the current state to the bundle
     *
     * @param outState The output state
     */
    @Override
    public final void saveState(Bundle outState) {
        // Filter values are written only while a filter exists. restoreState rebuilds one only
        // when all three are present.
        super.saveState(outState);
        outState.putFloatArray("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mBlurRadius",
                blurRadii);

        outState.putStringArray("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mRadiusNames",
                radiusNames);

        // Current position
        outState.putInt("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mCurrentPosition",
                currentPosition);

        // TouchBlurFilter
        if (blurFilter != null) {
            outState.putFloat("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mTouchBlurFilter" +
                    ".mRadius", blurFilter.getRadius());

            outState.putFloat("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mTouchBlurFilter" +
                    ".mBlurSize", blurFilter.getBlurSize());

            outState.putFloatArray("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mTouchBlurFilter" +
                    ".mCenterPoint", blurFilter.getCenter());
        }
    }

    /**
     * Restore the state from the bundle
     *
     * @param savedInstanceState The saved state
     */
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Blur radius
        float[] blurRadiusInBundle = savedInstanceState
                .getFloatArray("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mBlurRadius");
        if (blurRadiusInBundle != null) {
            blurRadii = blurRadiusInBundle;
        }

        // Get the radius names
        String[] tempRadiusNames = savedInstanceState
                .getStringArray("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mRadiusNames");
        if (tempRadiusNames != null) {
            radiusNames = tempRadiusNames;
        }

        // Current position
        currentPosition = savedInstanceState
                .getInt("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mCurrentPosition", currentPosition);

        // TouchBlurFilter
        float radius = savedInstanceState
                .getFloat("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mTouchBlurFilter.mRadius", -1);
        float blurSize = savedInstanceState
                .getFloat("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mTouchBlurFilter.mBlurSize", -1);
        float[] centerPoint = savedInstanceState
                .getFloatArray("com.valsanor.splicingpicture.edit_actions.TouchBlurAction.mTouchBlurFilter.mCenterPoint");
        if (centerPoint != null && radius > 0 && blurSize > 0) {
            blurFilter = new SelectiveBlurFilter(centerPoint, radius, blurSize, 2);
        }
    }
}
