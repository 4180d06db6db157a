/*
 * Adds captions to the image in one of two layouts: a meme layout with top and bottom captions, or
 * a plain layout with a single centre caption, typed into inputs over the image and previewed by a
 * CaptionImageView. setupView chooses the layout from memeMode. The show methods copy trimmed
 * input text into the preview and hide each input that already holds text, and editor actions move
 * text into the preview as each input is confirmed. apply draws the captions onto a copy of the
 * source bitmap in a background task, with sizes and margins multiplied by the activity's scale.
 * saveState and restoreState write and read the preview's fields and the inputs' text under
 * matching keys.
 */
package app.edit.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.customView.CaptionImageView;
import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.entity.ItemInfo;

import java.util.List;

import com.blankj.utilcode.util.KeyboardUtils;
import process.ProcessCallback;

/**
 * Registered as both direction and draw listener of captionView in createView.
 */
public final class TextAction extends EditAction implements CaptionImageView.OnChangeDirectionListener,
        CaptionImageView.OnDrawCaptionListener {
    /**
     * Looked up in maskView in createView. It serves as the live preview and also as the renderer
     * that apply draws with.
     */
    public CaptionImageView captionView;
    /**
     * The three inputs belong to maskView, not to the panel rootView. Each gets an editor-action
     * listener that pushes its trimmed text into captionView.
     */
    public EditText bottomCaptionInput;
    public EditText centerCaptionInput;
    public EditText topCaptionInput;

    /**
     * Panel toggle views. updateModeViews resets both icons and labels to normal, then highlights
     * one.
     */
    public ImageView memeIcon;
    public View memeButton;
    public TextView memeLabel;

    public ImageView plainIcon;
    public View plainButton;
    public TextView plainLabel;

    /**
     * Chooses which layout setupView() shows. It is set back to true after every apply and restored
     * from saved state with true as the default.
     */
    public boolean memeMode = true;

    public TextAction(ImageEditActivity ctx) {
        super(ctx);
    }

    @Override
    public final String getActionName() {
        return TextAction.class.getSimpleName();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mask_caption;
    }

    @Override
    public final void apply(boolean save, boolean finish) {
        // An inactive action returns before any task starts, so onFinished never runs and the
        // inputs keep their text.
        if (!active) {
            return;
        }
        new ImageProcessTask(activity, new ProcessCallback() {

            @Override
            public Bitmap process() {
                // mScale turns the view's sizes into source-bitmap sizes. For example, with a
                // scale of 2.0, a stroke width of 3 and a firstTextSize of 40 become 6 and 80 for
                // this render.
                float mScale = activity.getScale();
                final CaptionImageView captionImageView = captionView;
                // The view's own sizes are scaled only for this render and put back below.
                final float viewStrokeWidth = captionImageView.strokeWidth;
                final float viewMinTextSize = captionImageView.minTextSize;
                final float viewMaxTextSize = captionImageView.maxTextSize;
                {
                    // The result has the source's width and height, so captions are laid out
                    // against the full-size image rather than the on-screen one.
                    Bitmap bitmap = activity.getSourceBitmap();
                    // textsize
                    captionImageView.strokeWidth = captionImageView.strokeWidth * mScale;
                    captionImageView.textPaint.setTextSize(captionImageView.firstTextSize * mScale);
                    captionImageView.strokePaint.setTextSize(captionImageView.firstTextSize * mScale);
                    captionImageView.strokePaint.setStrokeWidth(captionImageView.strokeWidth);
                    Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(result);

                    // Margins are scaled into locals only, so the view's own margin fields are
                    // never changed by apply.
                    float mTopMarginCaption = captionImageView.topMarginCaption * mScale;
                    float mLeftRightMarginCaption = captionImageView.leftRightMarginCaption * mScale;
                    float mBottomMarginCaption = captionImageView.bottomMarginCaption * mScale;

                    // The min and max text sizes are scaled in place with the same factor as the
                    // text sizes above. The three saved fields are written back before returning.
                    captionImageView.minTextSize *= mScale;
                    captionImageView.maxTextSize *= mScale;

                    // The source is drawn first, unscaled at the origin, so the captions are
                    // painted over it.
                    canvas.drawBitmap(bitmap, 0, 0, captionImageView.textPaint);

                    // Plain mode draws one caption using only the side margin. Meme mode draws the
                    // top caption at firstTextSize and the bottom one at secondTextSize.
                    if (!captionImageView.isMeme) {
                        captionImageView.drawCaption(canvas, result.getWidth(), result.getHeight(),
                                mLeftRightMarginCaption, captionImageView.text);
                    } else {
                        captionImageView.drawTopCaption(canvas, result.getWidth(), result.getHeight(),
                                mTopMarginCaption, mLeftRightMarginCaption, captionImageView.text);
                        // Both paints are switched to the second size between the two draws, so
                        // the bottom caption can differ in size from the top one.
                        captionImageView.textPaint.setTextSize(captionImageView.secondTextSize * mScale);
                        captionImageView.strokePaint.setTextSize(captionImageView.secondTextSize * mScale);

                        captionImageView.drawBottomCaption(canvas, result.getWidth(), result.getHeight(),
                                mBottomMarginCaption, mLeftRightMarginCaption, captionImageView.text2);
                    }

                    // Restoring these fields lets later on-screen drawing use the unscaled values
                    // again.
                    captionImageView.strokeWidth = viewStrokeWidth;
                    captionImageView.minTextSize = viewMinTextSize;
                    captionImageView.maxTextSize = viewMaxTextSize;
                    return result;
                }
            }

            @Override
            public void onFinished() {
                // Once the captions are part of the bitmap the inputs are emptied, so the next
                // setupView() finds no text and shows the inputs again.
                topCaptionInput.setText("");
                centerCaptionInput.setText("");
                bottomCaptionInput.setText("");

                // caption mode
                memeMode = true;

                // With save false the render still runs and the inputs are still cleared, but
                // applyChanges is not called.
                if (save) {
                    applyChanges();
                }
            }
        }).execute();
    }

    @Override
    public final void setupView() {
        super.setupView();
        activity.attachMaskView(maskView);

        initViews();

        // A fresh ImageFilter is installed on every setup.
        activity.setFilter(new ImageFilter());

        // memeMode is changed only by apply, restoreState and its initial value. The mode buttons
        // call the show methods directly and leave it as it is.
        if (memeMode) {
            showMemeMode();
        } else {
            showPlainMode();
        }
    }

    public final void showMemeMode() {
        updateModeViews(true);

        // Text is trimmed, so an input holding only spaces counts as empty and stays visible.
        String top = topCaptionInput.getText().toString().trim();
        String bottom = bottomCaptionInput.getText().toString().trim();

        captionView.setIsMeme(true);

        captionView.setText(top);
        captionView.setText2(bottom);

        // An input is hidden once it has text, so the preview shows the caption in its place. An
        // empty input stays visible for typing.
        if (top != null && top.length() > 0) {
            topCaptionInput.setVisibility(View.GONE);
        } else {
            topCaptionInput.setVisibility(View.VISIBLE);
        }

        // The centre input belongs to plain mode and is always hidden in meme mode.
        centerCaptionInput.setVisibility(View.GONE);

        if (bottom != null && bottom.length() > 0) {
            bottomCaptionInput.setVisibility(View.GONE);
        } else {
            bottomCaptionInput.setVisibility(View.VISIBLE);
        }
    }

    public final void showPlainMode() {
        updateModeViews(false);

        String plain = centerCaptionInput.getText().toString().trim();
        captionView.setText(plain);
        // The second preview caption is cleared, but bottomCaptionInput keeps its text. Switching
        // back to meme mode therefore restores the bottom caption from the input.
        captionView.setText2("");
        captionView.setIsMeme(false);

        topCaptionInput.setVisibility(View.GONE);

        if (plain != null && plain.length() > 0) {
            centerCaptionInput.setVisibility(View.GONE);
        } else {
            centerCaptionInput.setVisibility(View.VISIBLE);
        }

        bottomCaptionInput.setVisibility(View.GONE);
    }

    @Override
    public final View createView() {
        // The panel is inflated with no parent. The buttons are found in rootView, while the
        // inputs and captionView are found in maskView, so maskView must exist before this runs.
        rootView = inflater.inflate(R.layout.panel_text, null);
        memeButton = rootView.findViewById(R.id.memeBtn);
        memeLabel = (TextView) rootView.findViewById(R.id.memeLabel);
        memeIcon = (ImageView) rootView.findViewById(R.id.memeIcon);

        // Clicking a mode button re-reads the inputs and redraws the preview in that mode at once.
        memeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showMemeMode();
            }
        });

        plainButton = rootView.findViewById(R.id.plainBtn);
        plainLabel = (TextView) rootView.findViewById(R.id.plainLabel);
        plainIcon = (ImageView) rootView.findViewById(R.id.plainIcon);

        plainButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPlainMode();
            }
        });

        topCaptionInput = (EditText) maskView.findViewById(R.id.top_caption);

        // Each listener returns true for every action id, so the editor action is consumed even
        // when the apply method ignores it.
        topCaptionInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                applyTopCaption(actionId);
                return true;
            }
        });

        centerCaptionInput = (EditText) maskView.findViewById(R.id.plain_caption);

        centerCaptionInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                applyCenterCaption(actionId);
                return true;
            }
        });

        bottomCaptionInput = (EditText) maskView.findViewById(R.id.bottom_caption);
        bottomCaptionInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                applyBottomCaption(actionId);
                return true;
            }
        });

        captionView = (CaptionImageView) maskView.findViewById(R.id.caption_view);
        captionView.setOnChangeDirectionListener(this);
        captionView.setOnDrawCaptionListener(this);

        return rootView;
    }

    public final void applyTopCaption(int actionId) {
        // Only the Next action is handled here. It hands focus on to the bottom input by showing
        // the keyboard for it after hiding it for the top input.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            String topCaption = topCaptionInput.getText().toString().trim();
            captionView.setText(topCaption);

            KeyboardUtils.hideSoftInput(topCaptionInput);

            // With an empty caption the input stays visible, and the keyboard still moves on to
            // the bottom input.
            if (topCaption != null && topCaption.length() > 0) {
                topCaptionInput.setVisibility(View.GONE);
            }

            KeyboardUtils.showSoftInput(bottomCaptionInput);
        }
    }

    public final void applyCenterCaption(int actionId) {
        // Only Done is handled. The plain caption is a single step, so focus has nowhere further
        // to go.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String plain = centerCaptionInput.getText().toString().trim();
            captionView.setText(plain);

            KeyboardUtils.hideSoftInput(centerCaptionInput);

            if (plain != null && plain.length() > 0) {
                centerCaptionInput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Done on the bottom input sets the preview's second caption. That is the text
     * drawBottomCaption renders in apply.
     */
    public final void applyBottomCaption(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String mBottomCaptionTxt = bottomCaptionInput.getText().toString().trim();
            captionView.setText2(mBottomCaptionTxt);

            KeyboardUtils.hideSoftInput(bottomCaptionInput);

            if (mBottomCaptionTxt != null && mBottomCaptionTxt.length() > 0) {
                bottomCaptionInput.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void restoreView() {
        super.restoreView();
        // The filter is put back only while this action is active. An inactive action just runs
        // the base restore.
        if (active) {
            activity.setFilter(new ImageFilter());
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Keys are the CaptionImageView class name plus a field suffix and must match saveState
        // exactly. Each default is the view's current value, so a missing key leaves that field
        // unchanged.
        final String prefix = CaptionImageView.class.getName();
        final Bundle bundle = savedInstanceState;
        final CaptionImageView view = captionView;
        view.minTextSize = bundle.getFloat(prefix + ".mMinTextSize", view.minTextSize);
        view.maxTextSize = bundle.getFloat(prefix + ".mMaxTextSize", view.maxTextSize);
        // Unlike the other fields, text has no default and becomes null when the key is missing.
        view.text = bundle.getString(prefix + ".mText");
        view.textColor = bundle.getInt(prefix + ".mTextColor", view.textColor);
        view.originalTextSize = bundle.getFloat(prefix + ".mOriginalTextSize", view.originalTextSize);
        view.firstTextSize = bundle.getFloat(prefix + ".mFirstTextSize", view.firstTextSize);
        view.secondTextSize = bundle.getFloat(prefix + ".mSecondTextSize", view.secondTextSize);

        view.topMarginCaption = bundle.getFloat(prefix + ".mTopMarginCaption", view.topMarginCaption);
        view.bottomMarginCaption = bundle.getFloat(prefix + ".mBottomMarginCaption", view.bottomMarginCaption);
        view.leftRightMarginCaption = bundle.getFloat(prefix + ".mLeftRightMarginCaption", view.leftRightMarginCaption);
        view.strokeWidth = bundle.getFloat(prefix + ".mStrokeWidth", view.strokeWidth);
        view.minTouchDist = bundle.getInt(prefix + ".mMinTouchDist", view.minTouchDist);
        // lastTouch is replaced only when a point was saved, so a missing key keeps the view's
        // current point.
        PointF mLastTouch = bundle.getParcelable(prefix + ".mLastTouch");
        if (mLastTouch != null) {
            view.lastTouch = mLastTouch;
        }
        view.strokeColor = bundle.getInt(prefix + ".mStrokeColor", view.strokeColor);
        view.drawStroke = bundle.getBoolean(prefix + ".mDrawStroke", view.drawStroke);
        view.isMeme = bundle.getBoolean(prefix + ".mIsMeme", view.isMeme);
        String mCaption2 = bundle.getString(prefix + ".mText2");
        // text2 and fontName are overwritten only by non-empty saved strings, so an empty saved
        // caption keeps the view's current value.
        if (mCaption2 != null && mCaption2.length() > 0) {
            view.text2 = mCaption2;
        }
        view.textX = bundle.getFloat(prefix + ".mTextX", view.textX);
        view.textY = bundle.getFloat(prefix + ".mTextY", view.textY);
        view.textX2 = bundle.getFloat(prefix + ".mTextX2", view.textX2);
        view.textY2 = bundle.getFloat(prefix + ".mTextY2", view.textY2);
        String mFontName = bundle.getString(prefix + ".mFontName");
        if (mFontName != null && mFontName.length() > 0) {
            view.fontName = mFontName;
        }

        // These key strings must stay identical to the ones in saveState.
        String topCaption = savedInstanceState.getString(
                "com.valsanor.splicingpicture.edit_actions.TextAction.mTopCaption");
        // Empty or missing saved captions leave the input as it is rather than clearing it.
        if (topCaption != null && topCaption.length() > 0) {
            topCaptionInput.setText(topCaption);
        }

        String plainCaption = savedInstanceState.getString(
                "com.valsanor.splicingpicture.edit_actions.TextAction.mCenterCaptionView");
        if (plainCaption != null && plainCaption.length() > 0) {
            centerCaptionInput.setText(plainCaption);
        }

        String bottomCaption = savedInstanceState.getString(
                "com.valsanor.splicingpicture.edit_actions.TextAction.mBottomCaptionView");
        if (bottomCaption != null && bottomCaption.length() > 0) {
            bottomCaptionInput.setText(bottomCaption);
        }

        // This key is written in saveState from captionView.isMeme, not from memeMode. With no
        // key, memeMode falls back to the meme layout.
        memeMode = savedInstanceState.getBoolean("com.valsanor.splicingpicture.edit_actions.TextAction.mIsMeme", true);
    }

    @Override
    public final void saveState(Bundle outState) {
        super.saveState(outState);
        final String prefix = CaptionImageView.class.getName();
        final Bundle bundle = outState;
        final CaptionImageView view = captionView;
        // Writes the preview's current values. Called between renders, these are the unscaled
        // on-screen sizes, because apply restores its scaled fields before returning.
        bundle.putFloat(prefix + ".mMinTextSize", view.minTextSize);
        bundle.putFloat(prefix + ".mMaxTextSize", view.maxTextSize);
        bundle.putString(prefix + ".mText", view.text);
        bundle.putInt(prefix + ".mTextColor", view.textColor);
        bundle.putFloat(prefix + ".mOriginalTextSize", view.originalTextSize);
        bundle.putFloat(prefix + ".mFirstTextSize", view.firstTextSize);
        bundle.putFloat(prefix + ".mSecondTextSize", view.secondTextSize);

        bundle.putFloat(prefix + ".mTopMarginCaption", view.topMarginCaption);
        bundle.putFloat(prefix + ".mBottomMarginCaption", view.bottomMarginCaption);
        bundle.putFloat(prefix + ".mLeftRightMarginCaption", view.leftRightMarginCaption);
        bundle.putFloat(prefix + ".mStrokeWidth", view.strokeWidth);
        bundle.putInt(prefix + ".mMinTouchDist", view.minTouchDist);
        bundle.putParcelable(prefix + ".mLastTouch", view.lastTouch);
        bundle.putInt(prefix + ".mStrokeColor", view.strokeColor);
        bundle.putBoolean(prefix + ".mDrawStroke", view.drawStroke);
        bundle.putBoolean(prefix + ".mIsMeme", view.isMeme);
        bundle.putString(prefix + ".mText2", view.text2);
        bundle.putFloat(prefix + ".mTextX", view.textX);
        bundle.putFloat(prefix + ".mTextY", view.textY);
        bundle.putFloat(prefix + ".mTextX2", view.textX2);
        bundle.putFloat(prefix + ".mTextY2", view.textY2);
        bundle.putString(prefix + ".mFontName", view.fontName);

        // Input text is saved untrimmed, so restoreState puts back exactly what was typed, spaces
        // included.
        outState.putString("com.valsanor.splicingpicture.edit_actions.TextAction.mTopCaption",
                topCaptionInput.getText().toString());
        outState.putString("com.valsanor.splicingpicture.edit_actions.TextAction.mCenterCaptionView",
                centerCaptionInput.getText().toString());
        outState.putString("com.valsanor.splicingpicture.edit_actions.TextAction.mBottomCaptionView",
                bottomCaptionInput.getText().toString());

        // The preview's mode is saved here, so after a restore setupView reopens in whichever
        // layout the preview last showed.
        outState.putBoolean("com.valsanor.splicingpicture.edit_actions.TextAction.mIsMeme", captionView.isMeme);
    }

    public final void updateModeViews(boolean meme) {
        // Both controls are reset to normal first, so only the chosen one ends up highlighted
        // whatever the previous state was.
        memeIcon.setImageResource(R.drawable.ic_caption_meme_normal);
        memeLabel.setTextColor(activity.getResources().getColor(R.color.panel_text_normal));

        plainIcon.setImageResource(R.drawable.ic_caption_plain_normal);
        plainLabel.setTextColor(activity.getResources().getColor(R.color.panel_text_normal));

        if (meme) {
            memeIcon.setImageResource(R.drawable.ic_caption_meme_selected);
            memeLabel.setTextColor(activity.getResources().getColor(R.color.panel_text_pressed));
        } else {
            plainIcon.setImageResource(R.drawable.ic_caption_plain_selected);
            plainLabel.setTextColor(activity.getResources().getColor(R.color.panel_text_pressed));
        }
    }

    public final void showHint() {
        // Shows a short toast with the R.string.info_apply_text_watermark text.
        Toast.makeText(activity, activity.getString(R.string.info_apply_text_watermark), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final List<? extends ItemInfo> loadItems(long parentId, String path) {
        // This action has no item list, so it returns null for every parent id and path.
        return null;
    }

    @Override
    public final void onItemClick(int position) {
    }
}
