/*
 * Filter tool built on ListEditAction with the "filter" key. Items come from the package database,
 * and clicking one only previews its filter through the activity. apply runs the selected item's
 * filter over the source bitmap in an ImageProcessTask. When the task finishes, the chosen item is
 * unlocked, the selection goes back to item 0 with the default filter, and the package state is
 * cleared.
 */
package app.edit.action;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.customView.ImageProcessor;
import com.valsanor.splicingpicture.entity.FilterInfo;
import com.valsanor.splicingpicture.entity.ItemInfo;

import java.util.List;

import app.database.PackageItemDao;
import app.image.StoragePaths;
import process.ProcessCallback;

import com.valsanor.splicingpicture.R;

@SuppressLint("UseSparseArrays")
public final class FilterAction extends ListEditAction
{
	public FilterAction(ImageEditActivity activity)
	{
		super(activity, "filter");
	}
	
	@Override
	public String getActionName()
	{
		return "EffectAction";
	}
	
	@Override
	public void apply(final boolean refresh, boolean back)
	{
		if (!active)
			return;
		
		final ImageProcessTask task = new ImageProcessTask(activity, new ProcessCallback()
		{
			@Override
			public Bitmap process()
			{
				Bitmap dstBitmap = null;
				try
				{
					// Any exception here, whether from the lookup, the cast or the processing, is
					// printed, and null becomes the task's result.
					final FilterInfo info = (FilterInfo) items.get(position);
					final ImageFilter filter = info.getFilter();
					final Bitmap oldBitmap = activity.getSourceBitmap();
					
					dstBitmap = ImageProcessor.process(oldBitmap, filter);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				return dstBitmap;
			}
			
			@Override
			public void onFinished()
			{
				// The order matters: the chosen item is unlocked before position is reset,
				// otherwise item 0 would be unlocked. With position 3, item 3 is unlocked,
				// position becomes 0 and item 0 is locked again.
				items.get(position).locked = false;
				position = 0;
				packageId = 0;
				packageFolder = null;
				activity.setFilter(new ImageFilter()); // default filter
				items.get(0).locked = true; // default lock
				itemAdapter.notifyDataSetChanged();
				listView.setSelection(0);
				if (refresh)
					FilterAction.this.applyChanges();
			}
		});
		
		task.execute();
	}
	
	@Override
	public View createView()
	{
		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater.inflate(R.layout.panel_filter, null);
		return rootView;
	}
	
	@Override
	public void restoreView()
	{
		// The earlier selection is restored only when a non-empty pendingKey is present.
		if (pendingKey != null && pendingKey.length() > 0)
		{
			restoreSelection(packageId, packageFolder);
		}
		
		activity.attachMaskView(null); // default
	}
	
	@Override
	public List< ? extends ItemInfo > loadItems(long packageId, String assetPath)
	{
		PackageItemDao packageItemDao = new PackageItemDao(activity, 1);
		List< FilterInfo > fileterList = packageItemDao.queryActivePackageItems(packageId);
		// Items from an asset package get their path prefixed: with assetPath "a" and path
		// "x.png", the path becomes FILTER_DIR/a/x.png. When assetPath is null or empty, the paths
		// are left unchanged.
		if (assetPath != null && assetPath.length() > 0)
		{
			for (FilterInfo filterInfo : fileterList)
			{
				filterInfo.path = StoragePaths.FILTER_DIR.concat("/").concat(assetPath).concat("/").concat(filterInfo.path); // patch path
				filterInfo.assetDir = assetPath;
			}
		}
		
		return fileterList;
	}
	
	@Override
	public void setupView()
	{
		super.setupView();
		// Filters use no mask view.
		activity.attachMaskView(null); // default
	}
	
	@Override
	public void restoreState(Bundle inState)
	{
		super.restoreState(inState);
	}
	
	@Override
	public void onItemClick(int position)
	{
		// Only sets the preview filter on the activity; the bitmap itself changes only in apply.
		FilterInfo info = (FilterInfo)items.get(position);
		activity.setFilter(info.getFilter());
	}
	
} // class
