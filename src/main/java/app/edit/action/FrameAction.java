/*
 * Adds a frame to the image. Tapping a list item loads that frame's bitmap from its path and shows
 * it as backgroundView's background as a preview. apply combines that bitmap with the source
 * through a BlurBackgroundFilter in an ImageProcessTask, then clears the preview and the package
 * selection. List items are the active "frame" rows of the Shade table for a package, with their
 * paths prefixed by the package folder.
 */
package app.edit.action;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.customView.ImageProcessor;
import com.valsanor.splicingpicture.entity.ItemInfo;
import com.valsanor.splicingpicture.entity.ShadeInfo;

import java.util.List;

import process.ProcessCallback;
import app.database.PackageItemDao;
import filter.BlurBackgroundFilter;
import filter.BlurFilter;
import app.image.BitmapUtils;
import app.image.StoragePaths;

/**
 * 添加边框.
 */
public final class FrameAction extends EditAction {

    public FrameAction(ImageEditActivity activity) {
        super(activity, "frame");
    }

    /**
     * 将选中的边框合成到图片上
     */
    @Override
    public final void apply(final boolean apply, boolean isViewAction) {
        if (!active)
            return;

        ImageProcessTask task = new ImageProcessTask(activity, new ProcessCallback() {
            @Override
            public Bitmap process() {
                Bitmap result = null;
                try {
                    Drawable drawable = backgroundView.getBackground();
                    if (drawable == null || !(drawable instanceof BitmapDrawable))
                        return null;
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap == null || bitmap.isRecycled())
                        return null;
                    BlurFilter filter = new BlurBackgroundFilter(4);
                    // The frame bitmap goes to the filter as its extra source; the image being
                    // edited comes from the activity.
                    filter.setSourceBitmap(bitmap);
                    result = ImageProcessor.process(activity.getSourceBitmap(), filter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            public void onFinished() {
                backgroundView.setBackgroundColor(Color.TRANSPARENT);
                position = 0;
                packageId = 0L;
                packageFolder = null;
                if (apply)
                    applyChanges();
            }
        });
        task.execute();
    }

    @Override
    public final String getActionName() {
        return "FrameAction";
    }

    @Override
    public final View createView() {
        rootView = inflater.inflate(R.layout.action_frame, null);
        return rootView;
    }

    @Override
    public final void setupView() {
        super.setupView();
        // The mask is transparent, and a plain ImageFilter replaces whatever preview filter the
        // previous action set.
        maskView.setBackgroundColor(Color.TRANSPARENT);
        activity.attachMaskView(maskView);
        loadShades();
        activity.setFilter(new ImageFilter());
    }

    @Override
    public final void restoreView() {
        super.restoreView();
        if (active) {
            activity.attachMaskView(maskView);
            activity.setFilter(new ImageFilter());
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        restorePackage(savedInstanceState, "com.valsanor.splicingpicture.edit_actions.FrameAction.mCurrentPosition",
                "com.valsanor.splicingpicture.edit_actions.FrameAction.mPackageId",
                "com.valsanor.splicingpicture.edit_actions.FrameAction.mCurrentPackageFolder");
        restoreSelection(savedInstanceState, "com.valsanor.splicingpicture.edit_actions.FrameAction.mSelectedItemIndexes",
                "com.valsanor.splicingpicture.edit_actions.FrameAction.mListViewPositions");
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
        super.saveState(savedInstanceState);
        savedInstanceState.putInt("com.valsanor.splicingpicture.edit_actions.FrameAction.mCurrentPosition", position);
        savedInstanceState.putLong("com.valsanor.splicingpicture.edit_actions.FrameAction.mPackageId", packageId);
        savedInstanceState.putString("com.valsanor.splicingpicture.edit_actions.FrameAction.mCurrentPackageFolder",
                packageFolder);
        saveSelection(savedInstanceState, "com.valsanor.splicingpicture.edit_actions.FrameAction.mSelectedItemIndexes",
                "com.valsanor.splicingpicture.edit_actions.FrameAction.mListViewPositions");
    }

    @Override
    public final List<? extends ItemInfo> loadItems(long packageId, String folder) {
        PackageItemDao dao = new PackageItemDao(activity, 3);
        String[] args = {String.valueOf(packageId), "active", "frame"};
        Cursor cursor = dao.getDatabase().query("Shade", null, "package_id = ? AND status = ? AND type = ?", args,
                null, null, null);
        List items;
        if (cursor == null) {
            items = null;
        } else {
            items = dao.readItems(cursor);
            cursor.close();
        }
        // prefix item paths with the package folder
        if (folder != null && folder.length() > 0) {
            String parentFolder = StoragePaths.FRAME_DIR + "/" + folder + "/";
            for (ShadeInfo item : (List<ShadeInfo>) items) {
                item.path = parentFolder + item.path;
                item.shadeType = parentFolder + item.shadeType;
            }
        }

        return items;
    }

	@SuppressLint("NewApi")
	@Override
	public final void onItemClick(int pos) {
		ItemInfo item = (ItemInfo) items.get(pos);
		Drawable drawable = backgroundView.getBackground();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				backgroundView.setBackgroundColor(Color.TRANSPARENT);
				bitmap.recycle();
			}
		}

		 Bitmap bitmap =BitmapUtils.loadBitmap(activity, ((ShadeInfo) item).path);
         backgroundView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));

	}

    // 列表项布局
    @Override
    public final int getLayoutId() {
        return R.layout.mask_frame;
    }
}
