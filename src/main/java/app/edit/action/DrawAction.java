/*
 * Runs the freehand drawing tool of the image editor, with the strokes kept in the FingerPaintView
 * held as editView. setupView attaches the mask view and resets the filter. createView builds the
 * bottom panel and two translucent full-screen dialogs, one for brush size and one for blend mode,
 * whose listeners call back into this object as PaintSizeHost and ModeHost. apply renders the
 * strokes onto the source bitmap in an ImageProcessTask, then resets the colour to white and
 * empties the stroke list. saveState and restoreState carry the colour and the view's stroke data
 * through a Bundle under matching keys.
 */
package app.edit.action;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.customView.FingerPaintView;
import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.customView.PreviewDrawingView;
import com.valsanor.splicingpicture.entity.ItemInfo;

import java.util.ArrayList;
import java.util.List;

import app.image.ClearModeListener;
import app.image.DarkenModeListener;
import app.image.DialogCloseListener;
import app.image.DismissListener;
import app.image.DstInModeListener;
import app.image.ModeHost;
import app.image.PaintConfirmListener;
import app.image.PaintSizeHost;
import app.image.PaintSizeListener;
import app.image.ScreenModeListener;
import app.image.WavePathLayoutListener;
import process.ProcessCallback;

/**
 * 画笔绘制
 */
public final class DrawAction extends EditAction implements PaintSizeHost, ModeHost
{
	/**
	 * Built once in createView; the size button shows it only when it is not already showing.
	 */
	public Dialog paintSizeDialog;
	/**
	 * Shown each time effect 4 is switched on from the effect button.
	 */
	public Dialog modeDialog;
	/**
	 * Starts white and goes back to white after every apply; kept in step with the paint view's
	 * colour so saveState can store it.
	 */
	public int paintColor = Color.WHITE;
	/**
	 * These views are looked up in createView, and resetEffect writes to the icon and label, so
	 * createView must run before any reset.
	 */
	public View effectButton;
	public ImageView effectIcon;
	public TextView effectLabel;
	
	public DrawAction(ImageEditActivity activity)
	{
		super(activity);
	}

	@Override
	public String getActionName()
	{
		return "DrawAction";
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.mask_draw;
	}

	@Override
	public List<? extends ItemInfo> loadItems(long packageId, String assetPath)
	{
		// This tool has no item list, so callers get null.
		return null;
	}

	@Override
	public void onItemClick(int position)
	{
	}

	@Override
	public void setupView()
	{
		super.setupView();
		
		// Unlike the filter tool, which attaches no mask, drawing needs the mask view; the filter
		// is then reset to the default.
		activity.attachMaskView(maskView);
		initViews();
		activity.setFilter(new ImageFilter()); // default filter
	}
	
	@Override
	public void apply(final boolean refresh, final boolean back)
	{
		// Does nothing while this action is not active.
		if (!active)
			return;
		
		final ImageProcessTask task = new ImageProcessTask(activity, new ProcessCallback()
		{
			@Override
			public Bitmap process()
			{
				// The strokes are drawn onto the activity's source bitmap using the activity's
				// current scale, and the resulting bitmap is the task's result.
				final FingerPaintView imageView = (FingerPaintView)editView;
				final float scale = activity.getScale();
				final Bitmap oldBitmap = activity.getSourceBitmap();
				return imageView.renderBitmap(oldBitmap, scale);
			}
			
			@Override
			public void onFinished()
			{
				// Both the field and the view go back to white, so the next drawing session starts
				// with the default colour.
				paintColor = Color.WHITE;
				((FingerPaintView) editView).setPaintColor(paintColor);
				// The strokes are in the picture now; kept, they would be drawn again by the next
				// apply, even after an undo.
				((FingerPaintView) editView).pathList.clear();
				
				// The activity is asked to take the changes only when refresh is set.
				if (refresh)
					DrawAction.this.applyChanges();
			}
		});
		
		task.execute();
	}
	
	@Override
	public View createView()
	{
		rootView = inflater.inflate(R.layout.panel_draw, null);
		View seekbarContainer = LayoutInflater.from(activity).inflate(R.layout.dialog_paint_size, null);
		// The translucent theme, the cleared FLAG_DIM_BEHIND and the MATCH_PARENT size make the
		// dialog cover the screen without darkening it; a tap on the outer container dismisses it.
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		WindowManager.LayoutParams vLp = dialog.getWindow().getAttributes();
		vLp.gravity = Gravity.CENTER;
		vLp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		vLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		vLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.setContentView(seekbarContainer);
		seekbarContainer.setOnClickListener(new DismissListener(dialog));
		// Largest and smallest brush sizes from dimension resources; the seek bar maps its range
		// between them.
		float maxSize = activity.getResources().getDimension(R.dimen.photo_editor_max_finger_width);
		float minSize = activity.getResources().getDimension(R.dimen.photo_editor_min_finger_width);
		PreviewDrawingView canvas = (PreviewDrawingView) seekbarContainer.findViewById(R.id.view_canvas);
		// The preview canvas is set up from a global layout listener, which runs once the canvas
		// has been laid out and has a size.
		canvas.getViewTreeObserver().addOnGlobalLayoutListener(new WavePathLayoutListener(canvas));
		SeekBar bar = (SeekBar) seekbarContainer.findViewById(R.id.bar_size);
		// The seek bar listener gets both size limits and the preview canvas, so moving the bar
		// can update the preview.
		bar.setOnSeekBarChangeListener(new PaintSizeListener(maxSize, minSize, canvas));
		View button = seekbarContainer.findViewById(R.id.btn_confirm);
		// Confirm receives this action as PaintSizeHost together with the canvas; cancel only
		// dismisses the dialog.
		button.setOnClickListener(new PaintConfirmListener(dialog, this, canvas));
		seekbarContainer.findViewById(R.id.btn_cancel).setOnClickListener(new DismissListener(dialog));
		paintSizeDialog = dialog;
		
		View modeContainer = LayoutInflater.from(activity).inflate(R.layout.dialog_blend_mode, null);
		modeDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		vLp = modeDialog.getWindow().getAttributes();
		vLp.gravity = Gravity.CENTER;
		vLp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		vLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		vLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		modeDialog.setContentView(modeContainer);
		// Same full-screen translucent setup as the size dialog; a tap outside the buttons closes
		// it.
		modeContainer.setOnClickListener(new DialogCloseListener(modeDialog));
		// Each blend-mode radio button's listener gets this action as ModeHost.
		RadioButton destIn = (RadioButton) modeContainer.findViewById(R.id.mode_DST_IN);
		destIn.setOnCheckedChangeListener(new DstInModeListener(this));
		RadioButton clear = (RadioButton) modeContainer.findViewById(R.id.mode_CLEAR);
		clear.setOnCheckedChangeListener(new ClearModeListener(this));
		RadioButton darken = (RadioButton) modeContainer.findViewById(R.id.mode_DARKEN);
		darken.setOnCheckedChangeListener(new DarkenModeListener(this));
		RadioButton screen = (RadioButton) modeContainer.findViewById(R.id.mode_SCREEN);
		screen.setOnCheckedChangeListener(new ScreenModeListener(this));
		
		rootView.findViewById(R.id.draw_btn_color).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Picking a colour first turns the effect off, so strokes go back to normal
				// painting; the chosen colour is stored both here and in the view.
				resetEffect(DrawAction.this);
				ColorPickerDialog dialog = ColorPickerDialog.newBuilder().create();
				dialog.setColorPickerDialogListener(new ColorPickerDialogListener()
				{
					@Override
					public void onColorSelected(int dialogId, int color)
					{
						paintColor = color;
						((FingerPaintView)editView).setPaintColor(color);
					}
					
					@Override
					public void onDialogDismissed(int dialogId)
					{
					}
				});
				// The picker is a fragment shown through the support fragment manager under the
				// tag "dialog_color".
				dialog.show(activity.getSupportFragmentManager(), "dialog_color");
			} // onClick
		});
		rootView.findViewById(R.id.draw_btn_paintSize).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				resetEffect(DrawAction.this);
				// The isShowing check keeps repeated taps from showing the dialog again.
				if (!paintSizeDialog.isShowing())
				{
					paintSizeDialog.show();
				}
			} // onClick
		});
		effectButton = rootView.findViewById(R.id.draw_btn_edit_effect);
		effectIcon = (ImageView) rootView.findViewById(R.id.edit_effect_icon);
		effectLabel = (TextView) rootView.findViewById(R.id.edit_effect_label);
		effectButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						FingerPaintView paintView = (FingerPaintView) editView;
						// Effect 4 works as a toggle: when it is off, it is switched on, the icon
						// and label are highlighted and the mode dialog opens; when it is on,
						// resetEffect sets effect 0 and restores the normal icon and colour.
						if (paintView.getEffect() != 4)
						{
							applyEffect(4);
							effectIcon.setImageResource(R.mipmap.ic_draw_effect_active);
							effectLabel.setTextColor(
									activity.getResources().getColor(R.color.image_edit_text_selected_bottombar));
							// The effect strokes blend with the mode chosen here.
							modeDialog.show();
						}
						else
						{
							resetEffect(DrawAction.this);
						}
					}
				}
		                                  );
		rootView.findViewById(R.id.draw_btn_undo_effect).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Discards every stroke not yet applied; invalidate redraws the now-empty view.
				resetEffect(DrawAction.this);
				FingerPaintView paintView = (FingerPaintView) editView;
				paintView.pathList.clear();
				paintView.invalidate();
			}
		}
		                                                                   );
		return rootView;
	}
	
	/**
	 * Blend mode of the effect strokes, in the order of the mode dialog's radio buttons.
	 */
	public void selectMode(int index)
	{
		// The index selects from this array, so 2 gives DARKEN, and any index outside 0 to 3
		// throws ArrayIndexOutOfBoundsException.
		PorterDuff.Mode[] modes = {PorterDuff.Mode.DST_IN, PorterDuff.Mode.CLEAR, PorterDuff.Mode.DARKEN, PorterDuff.Mode.SCREEN};
		((FingerPaintView) editView).setMode(modes[index]);
	}
	
	/**
	 * Changes only the view's effect; the button's icon and label are left as they are.
	 */
	public void applyEffect(int effect)
	{
		FingerPaintView paintView = (FingerPaintView) editView;
		paintView.setPaintEffect(effect);
	}
	
	/**
	 * Static and given the action explicitly; it depends on effectIcon and effectLabel, which
	 * createView sets.
	 */
	public static void resetEffect(DrawAction action)
	{
		action.applyEffect(0);
		action.effectIcon.setImageResource(R.mipmap.ic_draw_effect_normal);
		action.effectLabel.setTextColor(
				action.activity.getResources().getColor(R.color.image_edit_text_normal_bottombar));
	}
	
	@Override
	public void restoreState(Bundle inState)
	{
		super.restoreState(inState);
		
		// 恢复色彩
		paintColor = inState.getInt("com.valsanor.splicingpicture.edit_actions.DrawAction.mCurrentColor", paintColor);
		// 恢复画笔轨迹
		FingerPaintView paintView = (FingerPaintView) editView;
		// Each value is read with the view's current value as the default, so a missing key leaves
		// that field unchanged.
		paintView.x = inState.getFloat("com.valsanor.splicingpicture.view.FingerPaintView.mX", paintView.x);
		paintView.y = inState.getFloat("com.valsanor.splicingpicture.view.FingerPaintView.mY", paintView.y);
		// Raw ArrayList; the view's list is replaced only when the key is present, otherwise the
		// current strokes stay.
		ArrayList pathList =
				inState.getParcelableArrayList("com.valsanor.splicingpicture.view.FingerPaintView.mFingerPathList");
		if (pathList!=null)
		{
			paintView.pathList = pathList;
		}
		paintView.paintSize = inState.getFloat("com.valsanor.splicingpicture.view.FingerPaintView.mPaintSize", paintView.paintSize);
		paintView.color = inState.getInt("com.valsanor.splicingpicture.view.FingerPaintView.mColor", paintView.color);
		paintView.effect = inState.getInt("com.valsanor.splicingpicture.view.FingerPaintView.mEffect", paintView.effect);
		
	} // restoreState()
	
	@Override
	public void saveState(Bundle outState)
	{
		super.saveState(outState);
		
		// 保存色彩
		outState.putInt("com.valsanor.splicingpicture.edit_actions.DrawAction.mCurrentColor", paintColor);
		// 保存画笔轨迹
		FingerPaintView paintView = (FingerPaintView) editView;
		// These keys must match the ones read in restoreState; putParcelableArrayList requires the
		// stroke objects to be Parcelable.
		outState.putFloat("com.valsanor.splicingpicture.view.FingerPaintView.mX", paintView.x);
		outState.putFloat("com.valsanor.splicingpicture.view.FingerPaintView.mY", paintView.y);
		outState.putParcelableArrayList("com.valsanor.splicingpicture.view.FingerPaintView.mFingerPathList", paintView.pathList);
		outState.putFloat("com.valsanor.splicingpicture.view.FingerPaintView.mPaintSize", paintView.paintSize);
		outState.putInt("com.valsanor.splicingpicture.view.FingerPaintView.mColor", paintView.color);
		outState.putInt("com.valsanor.splicingpicture.view.FingerPaintView.mEffect", paintView.effect);
	}
}
