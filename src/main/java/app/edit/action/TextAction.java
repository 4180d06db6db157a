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
 * Caption editing step: meme mode shows a top and a bottom caption, plain mode shows one caption.
 * Text is typed into inputs on the mask view and drawn onto a full-size copy of the bitmap when
 * applied.
 */
public final class TextAction extends EditAction implements CaptionImageView.OnChangeDirectionListener,
        CaptionImageView.OnDrawCaptionListener {
    public CaptionImageView captionView;
    public EditText bottomCaptionInput;
    public EditText centerCaptionInput;
    public EditText topCaptionInput;

    public ImageView memeIcon;
    public View memeButton;
    public TextView memeLabel;

    public ImageView plainIcon;
    public View plainButton;
    public TextView plainLabel;

    /**
     * Chooses which layout start() shows. It is set back to true after every apply and restored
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
        return 2131427500;
    }

    @Override
    public final void apply(boolean save, boolean finish) {
        if (!active) {
            return;
        }
        new ImageProcessTask(activity, new ProcessCallback() {

            @Override
            public Bitmap process() {
                // mScale maps on-screen sizes to bitmap pixels so the saved caption keeps its
                // on-screen proportion. For example, with scale 2 and a first text size of 40, the
                // text is drawn at 80 px.
                float mScale = activity.getScale();
                final CaptionImageView captionImageView = captionView;
                // The view's own sizes are scaled only for this render and put back below.
                final float viewStrokeWidth = captionImageView.strokeWidth;
                final float viewMinTextSize = captionImageView.minTextSize;
                final float viewMaxTextSize = captionImageView.maxTextSize;
                {
                    Bitmap bitmap = activity.getSourceBitmap();
                    // textsize
                    captionImageView.strokeWidth = captionImageView.strokeWidth * mScale;
                    captionImageView.textPaint.setTextSize(captionImageView.firstTextSize * mScale);
                    captionImageView.strokePaint.setTextSize(captionImageView.firstTextSize * mScale);
                    captionImageView.strokePaint.setStrokeWidth(captionImageView.strokeWidth);
                    // Same size as the source and with an alpha channel. The source is drawn into
                    // it first so the captions land on top of the image.
                    Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(b);

                    float mTopMarginCaption = captionImageView.topMarginCaption * mScale;
                    float mLeftRightMarginCaption = captionImageView.leftRightMarginCaption * mScale;
                    float mBottomMarginCaption = captionImageView.bottomMarginCaption * mScale;

                    captionImageView.minTextSize *= mScale;
                    captionImageView.maxTextSize *= mScale;

                    canvas.drawBitmap(bitmap, 0, 0, captionImageView.textPaint);

                    // Plain mode draws only text. Meme mode draws text at the top with the first
                    // size, then switches both paints to the second size before drawing text2 at
                    // the bottom. The size change has to follow the top caption.
                    if (!captionImageView.isMeme) {
                        captionImageView.drawCaption(canvas, b.getWidth(), b.getHeight(),
                                mLeftRightMarginCaption, captionImageView.text);
                    } else {
                        captionImageView.drawTopCaption(canvas, b.getWidth(), b.getHeight(),
                                mTopMarginCaption, mLeftRightMarginCaption, captionImageView.text);
                        captionImageView.textPaint.setTextSize(captionImageView.secondTextSize * mScale);
                        captionImageView.strokePaint.setTextSize(captionImageView.secondTextSize * mScale);

                        captionImageView.drawBottomCaption(canvas, b.getWidth(), b.getHeight(),
                                mBottomMarginCaption, mLeftRightMarginCaption, captionImageView.text2);
                    }

                    captionImageView.strokeWidth = viewStrokeWidth;
                    captionImageView.minTextSize = viewMinTextSize;
                    captionImageView.maxTextSize = viewMaxTextSize;
                    return b;
                }
            }

            @Override
            public void onFinished() {
                // Once the captions are part of the bitmap the inputs are emptied, so the next
                // start() finds no text and shows the inputs again.
                topCaptionInput.setText("");
                centerCaptionInput.setText("");
                bottomCaptionInput.setText("");

                // caption mode
                memeMode = true;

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

        activity.setFilter(new ImageFilter());

        if (memeMode) {
            showMemeMode();
        } else {
            showPlainMode();
        }
    }

    /**
     * Copies the trimmed top and bottom text into the caption view. Each input is hidden once it
     * holds text and shown while it is empty, so the user can still type. Text made only of spaces
     * counts as empty.
     */
    public final void showMemeMode() {
        updateModeViews(true);

        String top = topCaptionInput.getText().toString().trim();
        String bottom = bottomCaptionInput.getText().toString().trim();

        captionView.setIsMeme(true);

        captionView.setText(top);
        captionView.setText2(bottom);

        if (top != null && top.length() > 0) {
            topCaptionInput.setVisibility(View.GONE);
        } else {
            topCaptionInput.setVisibility(View.VISIBLE);
        }

        // The centre input belongs to plain mode only.
        centerCaptionInput.setVisibility(View.GONE);

        if (bottom != null && bottom.length() > 0) {
            bottomCaptionInput.setVisibility(View.GONE);
        } else {
            bottomCaptionInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses only the centre input. text2 is cleared so a bottom caption left over from meme mode is
     * not drawn.
     */
    public final void showPlainMode() {
        updateModeViews(false);

        String plain = centerCaptionInput.getText().toString().trim();
        captionView.setText(plain);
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
        // The buttons live in rootView, but the caption inputs and caption view are looked up in
        // maskView. maskView must therefore already exist when this runs.
        rootView = inflater.inflate(R.layout.panel_text, null);
        memeButton = rootView.findViewById(R.id.memeBtn);
        memeLabel = (TextView) rootView.findViewById(R.id.memeLabel);
        memeIcon = (ImageView) rootView.findViewById(R.id.memeIcon);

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

        // Returning true consumes every editor action, including ones that applyTopCaption
        // ignores.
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

    /**
     * Only the IME "next" action commits the top caption. A blank caption leaves its input
     * visible.
     */
    public final void applyTopCaption(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            String topCaption = topCaptionInput.getText().toString().trim();
            captionView.setText(topCaption);

            KeyboardUtils.hideSoftInput(topCaptionInput);

            if (topCaption != null && topCaption.length() > 0) {
                topCaptionInput.setVisibility(View.GONE);
            }

            // Focus and keyboard move on to the bottom input even when the top caption is blank.
            KeyboardUtils.showSoftInput(bottomCaptionInput);
        }
    }

    /**
     * Only the IME "done" action commits. The plain caption goes into text, the same field the top
     * caption uses.
     */
    public final void applyCenterCaption(int actionId) {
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
     * The bottom caption goes into text2, which is drawn with the second text size.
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
        // The filter is replaced only while this action is the active one.
        if (active) {
            activity.setFilter(new ImageFilter());
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        final String C2V = CaptionImageView.class.getName();
        final Bundle B = savedInstanceState;
        final CaptionImageView V = captionView;
        V.minTextSize = B.getFloat(C2V + ".mMinTextSize", V.minTextSize);
        V.maxTextSize = B.getFloat(C2V + ".mMaxTextSize", V.maxTextSize);
        // No default here: if the key is absent, text becomes null.
        V.text = B.getString(C2V + ".mText");
        V.textColor = B.getInt(C2V + ".mTextColor", V.textColor);
        V.originalTextSize = B.getFloat(C2V + ".mOriginalTextSize", V.originalTextSize);
        V.firstTextSize = B.getFloat(C2V + ".mFirstTextSize", V.firstTextSize);
        V.secondTextSize = B.getFloat(C2V + ".mSecondTextSize", V.secondTextSize);

        V.topMarginCaption = B.getFloat(C2V + ".mTopMarginCaption", V.topMarginCaption);
        V.bottomMarginCaption = B.getFloat(C2V + ".mBottomMarginCaption", V.bottomMarginCaption);
        V.leftRightMarginCaption = B.getFloat(C2V + ".mLeftRightMarginCaption", V.leftRightMarginCaption);
        V.strokeWidth = B.getFloat(C2V + ".mStrokeWidth", V.strokeWidth);
        V.minTouchDist = B.getInt(C2V + ".mMinTouchDist", V.minTouchDist);
        // lastTouch, text2 and fontName are replaced only when the bundle holds a usable value, so
        // current values otherwise survive.
        PointF mLastTouch = B.getParcelable(C2V + ".mLastTouch");
        if (mLastTouch != null) {
            V.lastTouch = mLastTouch;
        }
        V.strokeColor = B.getInt(C2V + ".mStrokeColor", V.strokeColor);
        V.drawStroke = B.getBoolean(C2V + ".mDrawStroke", V.drawStroke);
        V.isMeme = B.getBoolean(C2V + ".mIsMeme", V.isMeme);
        String mCaption2 = B.getString(C2V + ".mText2");
        if (mCaption2 != null && mCaption2.length() > 0) {
            V.text2 = mCaption2;
        }
        V.textX = B.getFloat(C2V + ".mTextX", V.textX);
        V.textY = B.getFloat(C2V + ".mTextY", V.textY);
        V.textX2 = B.getFloat(C2V + ".mTextX2", V.textX2);
        V.textY2 = B.getFloat(C2V + ".mTextY2", V.textY2);
        String mFontName = B.getString(C2V + ".mFontName");
        if (mFontName != null && mFontName.length() > 0) {
            V.fontName = mFontName;
        }

        // These key strings must stay identical to the ones in saveInstanceState.
        String topCaption = savedInstanceState.getString(
                "com.valsanor.splicingpicture.edit_actions.TextAction.mTopCaption");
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

        // This key holds captionView.isMeme, saved below. When it is missing, meme mode is the
        // default.
        memeMode = savedInstanceState.getBoolean("com.valsanor.splicingpicture.edit_actions.TextAction.mIsMeme", true);
    }

    @Override
    public final void saveState(Bundle outState) {
        // Needs captionView, so createView() must have run.
        super.saveState(outState);
        final String C2V = CaptionImageView.class.getName();
        final Bundle B = outState;
        final CaptionImageView V = captionView;
        B.putFloat(C2V + ".mMinTextSize", V.minTextSize);
        B.putFloat(C2V + ".mMaxTextSize", V.maxTextSize);
        B.putString(C2V + ".mText", V.text);
        B.putInt(C2V + ".mTextColor", V.textColor);
        B.putFloat(C2V + ".mOriginalTextSize", V.originalTextSize);
        B.putFloat(C2V + ".mFirstTextSize", V.firstTextSize);
        B.putFloat(C2V + ".mSecondTextSize", V.secondTextSize);

        B.putFloat(C2V + ".mTopMarginCaption", V.topMarginCaption);
        B.putFloat(C2V + ".mBottomMarginCaption", V.bottomMarginCaption);
        B.putFloat(C2V + ".mLeftRightMarginCaption", V.leftRightMarginCaption);
        B.putFloat(C2V + ".mStrokeWidth", V.strokeWidth);
        B.putInt(C2V + ".mMinTouchDist", V.minTouchDist);
        B.putParcelable(C2V + ".mLastTouch", V.lastTouch);
        B.putInt(C2V + ".mStrokeColor", V.strokeColor);
        B.putBoolean(C2V + ".mDrawStroke", V.drawStroke);
        B.putBoolean(C2V + ".mIsMeme", V.isMeme);
        B.putString(C2V + ".mText2", V.text2);
        B.putFloat(C2V + ".mTextX", V.textX);
        B.putFloat(C2V + ".mTextY", V.textY);
        B.putFloat(C2V + ".mTextX2", V.textX2);
        B.putFloat(C2V + ".mTextY2", V.textY2);
        B.putString(C2V + ".mFontName", V.fontName);

        // The raw, untrimmed input text is saved. Trimming happens when a mode is shown.
        outState.putString("com.valsanor.splicingpicture.edit_actions.TextAction.mTopCaption",
                topCaptionInput.getText().toString());
        outState.putString("com.valsanor.splicingpicture.edit_actions.TextAction.mCenterCaptionView",
                centerCaptionInput.getText().toString());
        outState.putString("com.valsanor.splicingpicture.edit_actions.TextAction.mBottomCaptionView",
                bottomCaptionInput.getText().toString());

        outState.putBoolean("com.valsanor.splicingpicture.edit_actions.TextAction.mIsMeme", captionView.isMeme);
    }

    /**
     * Resets both buttons to normal, then highlights the chosen one, so exactly one is ever
     * highlighted.
     */
    public final void updateModeViews(boolean meme) {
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
        Toast.makeText(activity, activity.getString(R.string.info_apply_text_watermark), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final List<? extends ItemInfo> loadItems(long parentId, String path) {
        // This action has no item list, so callers get null.
        return null;
    }

    @Override
    public final void onItemClick(int position) {
    }
}
