/*
 * Hosts a photo-effect editing panel in which four horizontal image lists (borders, textures,
 * overlays, filters) and one intensity seek bar all write into a shared Parameter. Each committed
 * change starts a FilterTask through runFilterTask. onActivityCreated must run first: it restores
 * the Parameter from saved state or fragment arguments, builds the color-matrix paints, binds the
 * adapters to their RecyclerViews, loads the slide animations, and looks up the views the other
 * methods use. showPanel and selectTab move between flipper panels and relabel the apply button,
 * while seekBarMode in the Parameter decides which adjustment the seek bar edits and how
 * syncSeekBar reads it back. onSaveInstanceState writes the Parameter back under the same key it
 * is restored from.
 */
package app.collage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FontUtils;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.utils.MyAsyncTask;
import com.valsanor.splicingpicture.utils.Parameter;
import com.valsanor.splicingpicture.utils.SeekBarHint;
import photo.picker.ToggleImageAdapter;

public class FilterFragment extends Fragment {
    // 点中对象
    public ToggleImageAdapter textureAdapter, borderAdapter, overlayAdapter,filterAdapter;

    /**
     * The one edit state shared by every control: the seek listener writes adjustments into it,
     * applySelections copies adapter positions into it, and refreshAdapters and syncSeekBar read
     * from it. It is saved and restored as a Parcelable, and onActivityCreated replaces the object
     * rather than mutating it.
     */
    public Parameter parameter;
    /**
     * Both activity fields are set from getActivity() in onAttach and again in onActivityCreated;
     * attachedActivity supplies the RecyclerView layout managers and hostActivity the animation
     * loads.
     */
    public FragmentActivity attachedActivity;
    public FragmentActivity hostActivity;
    /**
     * Looked up in onActivityCreated; selectTab copies the chosen tab button's text onto it.
     */
    public Button applyButton;
    /**
     * Null until the end of onActivityCreated, so syncSeekBar and resetAll must not run before
     * then.
     */
    public SeekBar intensitySeekBar;
    public int selectedTab;
    public int panelIndex;
    /**
     * Built lazily by selectTab with 14 slots, of which only 0 to 3 and 10 hold buttons.
     */
    public Button[] tabButtons;
    /**
     * Updates the floating value label and the Parameter value chosen by seekBarMode on every
     * change, but starts filtering only when the finger lifts.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int value, boolean fromTouch) {
            // The label and its layout params are found once and then cached; getView() must
            // already return the inflated layout, so this only works after onCreateView.
            if(seekValueText == null)
                seekValueText = (TextView)getView().findViewById(R.id.textview_seekBarValue);

            if(seekValueLayoutParams == null)
                seekValueLayoutParams = (LinearLayout.LayoutParams)seekValueText.getLayoutParams();

            // The seek bar must be a SeekBarHint or this cast throws; its thumb bounds give the
            // horizontal position the label follows.
            Rect bounds = ((SeekBarHint)sb).getSeekBarThumb().getBounds();
            seekValueText.setText(String.valueOf(value));
            // Measures the label text into the shared textBounds rect so that its width can be
            // halved on the next line.
            seekValueText.getPaint().getTextBounds(seekValueText.getText().toString(), 0, seekValueText.getText().length(),textBounds);
            // Centers the label over the thumb through its left margin: a thumb centred at x=200
            // with text 30 px wide gives a margin of 200 - 15 = 185.
            seekValueLayoutParams.setMargins(bounds.centerX() - textBounds.width()/2,0,0,0);
            seekValueText.setLayoutParams(seekValueLayoutParams);

            // seekBarMode picks the single adjustment to write; a mode outside 0 to 8 moves the
            // label but changes no parameter. syncSeekBar reads the same modes back in the same
            // order.
            if (parameter.seekBarMode==0)
                parameter.setBrightness(value);
            else if (parameter.seekBarMode==1)
                parameter.setContrast(value);
            else if (parameter.seekBarMode==2)
                parameter.setTemperature(value);
            else if (parameter.seekBarMode==3)
                parameter.setSaturation(value);
            else if (parameter.seekBarMode==4)
                parameter.setTint(value);
            else if (parameter.seekBarMode==5)
                parameter.setSharpen(value);
            else if (parameter.seekBarMode==6)
                parameter.setBlur(value);
            else if (parameter.seekBarMode==7)
                parameter.setHighlight(value);
            else if (parameter.seekBarMode==8)
                parameter.setShadow(value);
        }

        @Override
        public void onStartTrackingTouch(SeekBar sb) {
            if(seekValueText == null)
                seekValueText = (TextView)getView().findViewById(R.id.textview_seekBarValue);
            // The label is visible only while the thumb is being dragged.
            seekValueText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStopTrackingTouch(SeekBar sb) {
            if(seekValueText == null)
                seekValueText = (TextView)getView().findViewById(R.id.textview_seekBarValue);
            seekValueText.setVisibility(View.INVISIBLE);
            // Filtering starts only on release, so one drag produces one task rather than one task
            // per progress step.
            runFilterTask();
        }
    };

    public ViewFlipper panelFlipper;
    public Animation slideOutLeft, slideInLeft;
    public Animation slideOutRight, slideInRight;
    /**
     * Cached on the first progress change and mutated in place, then reassigned to the label so
     * the new margin takes effect.
     */
    public LinearLayout.LayoutParams seekValueLayoutParams;
    public TextView seekValueText;
    /**
     * Reused for every text measurement instead of allocating a new Rect per progress event.
     */
    public Rect textBounds = new Rect();
    /**
     * showPanel always shows child 0; onActivityCreated switches to child 1 right after its first
     * showPanel call.
     */
    public ViewSwitcher modeSwitcher;
    /**
     * Holds the most recently created task; runFilterTask checks its status so it does not start a
     * second task while this one runs.
     */
    public FilterTask filterTask;
    public Bitmap previewBitmap;
    public Bitmap sourceBitmap;
    public Parameter savedParameter = new Parameter();
    public int previewWidth, previewHeight;
    public FilterCallback filterCallback;

    public interface FilterCallback {
    }


    /**
     * 应用选中效果
     */
    public final void applySelections() {
        // Copies the four adapters' current positions into the Parameter, the reverse of
        // refreshAdapters, so the task started next sees the latest choices.
        parameter.selectedFilterIndex = filterAdapter.selectedPosition;
        parameter.selectedBorderIndex = borderAdapter.selectedPosition;
        parameter.selectedTextureIndex = textureAdapter.selectedPosition;
        parameter.selectedOverlayIndex = overlayAdapter.selectedPosition;

        runFilterTask();
    }

    /**
     * One paint per preset, each carrying a ColorMatrixColorFilter built in onActivityCreated,
     * except plainPaint, which has no filter. All of them stay null until that method runs.
     */
    public Paint plainPaint,sepiaPaint,desaturatePaint,invertPaint,brightenPaint,contrastPaint,swapPaint,vintagePaint,lomoPaint,warmPaint,fadePaint,
            fadedPaint,tiltPaint,faintPaint,redShiftPaint,coldPaint,shadowPaint,vividPaint,blueShiftPaint,doubleGreenPaint,halfGreenPaint,dimPaint;

    /**
     * 混合图片
     */
    @SuppressLint("NewApi")
    public final void blendBitmaps(Bitmap src, Bitmap dst, int mode) {
        // Bitmap filtering smooths the scaled draw below.
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);

        // Mode 0 blends with OVERLAY. Mode 2 clears the xfermode, giving a plain source-over draw.
        // Every other value, 1 included, blends with SCREEN.
        final PorterDuffXfermode shadowMode = new PorterDuffXfermode(mode == 0 ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN);
        paint.setXfermode(mode == 2 ? null : shadowMode);

        Matrix transform = new Matrix();
        // Stretches src to cover dst exactly, scaling each axis on its own: a 100x50 src drawn
        // onto a 400x100 dst scales by 4 and 2, so the aspect ratio is not kept. Because this is
        // float division, a zero-sized src yields an infinite or NaN scale rather than an
        // exception.
        float canvasScaleX = (float) dst.getWidth() / (float) src.getWidth();
        float canvasScaleY = (float) dst.getHeight() / (float) src.getHeight();
        transform.reset();
        transform.postScale(canvasScaleX, canvasScaleY);

        // Draws straight into dst, overwriting its pixels; dst must be mutable or the Canvas
        // constructor throws.
        final Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(src, transform, paint);
    }

    /**
     * 启动图片处理任务
     */
    public final void runFilterTask() {
        // A new task starts only when none exists yet or the previous one is not RUNNING; a
        // request made while a task runs is dropped, not queued.
        if (filterTask == null || filterTask.status != MyAsyncTask.Status.RUNNING) {
            // 初始化并启动一个处理任务
            filterTask = new FilterTask();
            // Any exception from execute is caught and ignored, and filterTask still points at the
            // new task.
            try {
                filterTask.execute();
            } catch (Exception e) {
            }
        }
    }


    /**
     * 重置参数
     */
    public final void resetAll() {
        // Order matters: the Parameter is reset first so the adapters and the seek bar then read
        // the reset values.
        parameter.reset();
        refreshAdapters();
        syncSeekBar();
    }

    /**
     * 同步设置界面的SeekBar
     */
    public final void syncSeekBar() {
        // The value 50 is kept for any seekBarMode outside 0 to 8.
        int progress = 50;
        // Mirrors the mode order used by seekListener; mode 3 reads the saturation field directly,
        // while every other mode goes through a getter.
        if (parameter.seekBarMode == 0)
            progress = parameter.getBrightProgress();
        else if (parameter.seekBarMode == 1)
            progress = parameter.getContrastProgress();
        else if (parameter.seekBarMode == 2)
            progress = parameter.getTemperatureProgress();
        else if (parameter.seekBarMode == 3)
            progress = parameter.saturation;
        else if (parameter.seekBarMode == 4)
            progress = parameter.getTintProgressValue();
        else if (parameter.seekBarMode == 5)
            progress = parameter.getSharpenValue();
        else if (parameter.seekBarMode == 6)
            progress = parameter.getBlurValue();
        else if (parameter.seekBarMode == 7)
            progress = parameter.getHighlightValue();
        else if (parameter.seekBarMode == 8)
            progress = parameter.getShadowValue();

        // setProgress calls the listener's onProgressChanged when the value changes, which moves
        // the label and writes the value back into the Parameter. It does not start a filter task,
        // because that happens only when a touch stops.
        intensitySeekBar.setProgress(progress);
    }

    /**
     * 选页
     */
    public final void selectTab(int index) {
        // The lookup needs the inflated view, so selectTab may only run after onCreateView.
        if(tabButtons == null) {
            // Slots 4 to 9 and 11 to 13 stay null, and an index of 14 or more throws
            // ArrayIndexOutOfBoundsException.
            tabButtons = new Button[14];
            tabButtons[0] = (Button) getView().findViewById(R.id.button_tabText);
            tabButtons[1] = (Button) getView().findViewById(R.id.button_tabFrame);
            tabButtons[2] = (Button) getView().findViewById(R.id.button_tabTexture);
            tabButtons[3] = (Button) getView().findViewById(R.id.button_tabDoodle);
            tabButtons[10] = (Button) getView().findViewById(R.id.button_blur);
        }

        // A negative index, or one with no tab button (4 to 9), leaves the apply button's text
        // unchanged.
        if(index >= 0 && tabButtons[index] != null)
            applyButton.setText(tabButtons[index].getText());
    }

    /**
     * 动画选页
     */
    public final void showPanel(final int index) {
        // Every call, including one for an index no branch handles, first switches the mode
        // switcher to child 0.
        modeSwitcher.setDisplayedChild(0);

        // The current panel decides both whether to animate at all and the slide direction: moving
        // to a higher panel uses the Right animation pair, and moving to a lower one uses the Left
        // pair.
        int currentPanelIndex = panelFlipper.getDisplayedChild();

        // Panel 0 is the lowest, so arriving there always uses the Left pair; if it is already
        // shown, only the tab label is refreshed.
        if(index == 0) {
            selectTab(0);
            if(currentPanelIndex == 0)
                return;

            panelFlipper.setInAnimation(slideInLeft);
            panelFlipper.setOutAnimation(slideOutLeft);
            panelFlipper.setDisplayedChild(0);
        }

        if(index == 1){
            selectTab(1);
            if(currentPanelIndex == 1)
                return;
            // Coming from panel 0 is a forward move; coming from 2, 3 or 4 is a backward move.
            if(currentPanelIndex == 0){
                panelFlipper.setInAnimation(slideInRight);
                panelFlipper.setOutAnimation(slideOutRight);
            }else {
                panelFlipper.setInAnimation(slideInLeft);
                panelFlipper.setOutAnimation(slideOutLeft);
            }

            panelFlipper.setDisplayedChild(1);
        }

        if(index == 2){
            selectTab(2);
            if(currentPanelIndex == 2)
                return;
            // For example, showPanel(2) while panel 4 is shown slides with the Left pair, while
            // coming from panel 0 or 1 it uses the Right pair.
            if(currentPanelIndex == 3 || currentPanelIndex == 4){
                panelFlipper.setInAnimation(slideInLeft);
                panelFlipper.setOutAnimation(slideOutLeft);
            }else {
                panelFlipper.setInAnimation(slideInRight);
                panelFlipper.setOutAnimation(slideOutRight);
            }

            panelFlipper.setDisplayedChild(2);
        }

        if(index == 3){
            selectTab(3);
            if(currentPanelIndex == 3)
                return;
            // Only panel 4 lies above panel 3, so every other origin slides forward.
            if(currentPanelIndex == 4){
                panelFlipper.setInAnimation(slideInLeft);
                panelFlipper.setOutAnimation(slideOutLeft);
            }else {
                panelFlipper.setInAnimation(slideInRight);
                panelFlipper.setOutAnimation(slideOutRight);
            }

            panelFlipper.setDisplayedChild(3);
        }

        // Indices 4 to 10 all share flipper child 4; only 10 has a tab label of its own.
        if(index == 4 || index == 6 || index == 7 || index == 5 || index == 8 || index == 9 || index == 10){
            selectTab(index);
            if(currentPanelIndex == 4)
                return;
            // Panel 4 is the highest, so any move into it slides forward with the Right pair.
            panelFlipper.setInAnimation(slideInRight);
            panelFlipper.setOutAnimation(slideOutRight);
            panelFlipper.setDisplayedChild(4);
        }
    }

    /**
     * 跟新适配器
     */
    public final void refreshAdapters() {
        // Pushes the Parameter's four stored indexes into the adapters, the reverse of
        // applySelections; resetAll relies on this after a reset.
        textureAdapter.selectItem(parameter.selectedTextureIndex);
        borderAdapter.selectItem(parameter.selectedBorderIndex);
        overlayAdapter.selectItem(parameter.selectedOverlayIndex);
        filterAdapter.selectItem(parameter.selectedFilterIndex);
    }

    /**
     * 绑定
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved instance state wins over fragment arguments; both use the same string key that
        // onSaveInstanceState writes.
        if(savedInstanceState != null) {
            parameter = (Parameter)savedInstanceState.getParcelable(getString(R.string.state_parameter));
        }else if(getArguments() != null) {
            parameter = (Parameter)getArguments().getParcelable(getString(R.string.state_parameter));
        }

        // A fresh Parameter covers a first start with no arguments, or a bundle that lacks the
        // key.
        if (parameter==null){
            parameter=new Parameter();
        }

        //窗口信息
        attachedActivity = getActivity();
        hostActivity = getActivity();


        /**
         * 参数设置
         */
        //1. 原图
        plainPaint = new Paint();

        //2. 复古
        ColorMatrix sepiaMatrix = new ColorMatrix();
        // A ColorMatrix is read as 4 rows of 5 values (R, G, B and A weights, then an offset),
        // each row producing one output channel; only the first 20 values are used, so the fifth
        // row here has no effect. Output red is 0.393R + 0.769G + 0.189B, so white gives about
        // 344, which is clamped to 255.
        sepiaMatrix.set(new float[] { 0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1});

        ColorFilter sepia = new ColorMatrixColorFilter(sepiaMatrix);
        sepiaPaint = new Paint();
        sepiaPaint.setColorFilter(sepia);

        //3. 黑白
        ColorMatrix desaturateMatrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its luminance grey.
        desaturateMatrix.setSaturation(0);

        ColorFilter desaturate = new ColorMatrixColorFilter(desaturateMatrix);
        desaturatePaint = new Paint();
        desaturatePaint.setColorFilter(desaturate);

        //4. 反色
        ColorMatrix invertMatrix = new ColorMatrix(new float[]
                {
                        -1, 0, 0, 0, 255, // Red
                        0, -1, 0, 0, 255, // Green
                        0, 0, -1, 0, 255, // Blue
                        0, 0, 0, 1, 0 // Alpha
                });

        // Each color channel becomes 255 minus itself, so red 200 turns into 55; alpha is kept.
        ColorFilter invert = new ColorMatrixColorFilter(invertMatrix);
        invertPaint = new Paint();
        invertPaint.setColorFilter(invert);

        //5. 亮白
        ColorMatrix brightenMatrix = new ColorMatrix(new float[]
                {
                      2f, 0, 0, 0, -130, // Red
                        0, 2f, 0, 0, -130, // Green
                        0, 0, 2f, 0, -130, // Blue
                        0, 0, 0, 1, 0 // Alpha
                });

        // Doubles each channel around 130: 100 becomes 70, 130 stays 130, and anything above 192.5
        // clips to 255.
        ColorFilter brighten = new ColorMatrixColorFilter(brightenMatrix);
        brightenPaint = new Paint();
        brightenPaint.setColorFilter(brighten);

        //6. 暗黑
        ColorMatrix contrastMatrix = new ColorMatrix(new float[]
                {
                5f, 0, 0, 0, -254, // Red
                        0, 5f, 0, 0, -254, // Green
                        0, 0, 5f, 0, -254, // Blue
                        0, 0, 0, 1, 0 // Alpha
                });

        // Channels scale by 5 with an offset of -254, so only a narrow band survives: inputs up to
        // 50.8 go to 0, 60 becomes 46, and anything above 101.8 clips to 255.
        ColorFilter contrast = new ColorMatrixColorFilter(contrastMatrix);
        contrastPaint = new Paint();
        contrastPaint.setColorFilter(contrast);

        //7. 俏丽
        ColorMatrix swapMatrix = new ColorMatrix(new float[]
                {
                        0, 0, 1f, 0, 0, // Red
                        0, 1f, 0, 0, 0, // Green
                        1f, 0, 0, 0, 0, // Blue
                        0, 0, 0, 1, 0 // Alpha
                });

        // Swaps the red and blue channels while keeping green and alpha.
        ColorFilter swap = new ColorMatrixColorFilter(swapMatrix);
        swapPaint = new Paint();
        swapPaint.setColorFilter(swap);

        //8. 海滩
        ColorMatrix vintageMatrix = new ColorMatrix(new float[]
                {
                        -0.36f, 1.691f, -0.32f, 0, 0, // Red
                        0.325f, 0.398f, 0.275f, 0, 0, // Green
                        0.79f, 0.796f, -0.76f, 0, 0, // Blue
                        0, 0, 0, 1, 0 // Alpha
                });

        // Each output mixes all three inputs, including negative weights; pure red (255,0,0)
        // becomes about (0, 83, 201) after clamping.
        ColorFilter vintage = new ColorMatrixColorFilter(vintageMatrix);
        vintagePaint = new Paint();
        vintagePaint.setColorFilter(vintage);

        //9. 鲜活
        ColorMatrix lomoMatrix = new ColorMatrix(new float[]
                {
                -0.41f, 0.539f, -0.873f, 0, 0, // Red
                        0.452f, 0.666f, -0.11f, 0, 0, // Green
                        -0.3f, 1.71f, -0.4f, 0, 0, // Blue
                        0, 0, 0, 1, 0 // Alpha
                });

        // Pure green (0,255,0) maps to about (137, 170, 255) after clamping.
        ColorFilter lomo = new ColorMatrixColorFilter(lomoMatrix);
        lomoPaint = new Paint();
        lomoPaint.setColorFilter(lomo);

        //10. 暖黄
        ColorMatrix warmMatrix = new ColorMatrix(new float[]
                {
                3.074f, -1.820f, -0.240f, 0, 50.8f, // Red
                        -0.920f, 2.171f, -0.240f, 0, 50.8f, // Green
                        -0.920f, -1.820f, 3.754f, 0, 50.8f, // Blue
                        0.000f, 0.000f, 0.000f, 1, 0.000f
                });

        // Each row's weights sum to about 1.01, so a neutral grey stays neutral but is lifted by
        // the 50.8 offset, turning grey 100 into about 152, while the large opposing weights push
        // colors apart.
        ColorFilter warm = new ColorMatrixColorFilter(warmMatrix);
        warmPaint = new Paint();
        warmPaint.setColorFilter(warm);

        //11. 清淡
        ColorMatrix fadeMatrix = new ColorMatrix(new float[]
                {
                0.14f, 0.45f, 0.05f, 0, 0, // Red
                        0.12f, 0.39f, 0.04f, 0, 0, // Green
                        0.08f, 0.28f, 0.03f, 0, 0, // Blue
                        0.00f, 0.00f, 0.00f, 1, 0 // Alpha
                });

        // The weights are small, so white maps to about (163, 140, 99), a dark warm cast.
        ColorFilter fade = new ColorMatrixColorFilter(fadeMatrix);
        fadePaint = new Paint();
        fadePaint.setColorFilter(fade);

        //12. 晕染
        ColorMatrix fadedMatrix = new ColorMatrix(new float[]
                {
                1f, -0.2f, 0f, 0, 0, // Red
                        0, 1f, 0, -0.1f, 0, // Green
                        0, 1.2f, 1f, 0.1f, 0, // Blue
                        0, 0, 1.7f, 1, 0 // Alpha
                });

        // This matrix also uses the alpha column and row: green loses 0.1 of alpha and blue gains
        // 0.1 of alpha plus 1.2 of green. Output alpha is A + 1.7B, so opaque pixels keep alpha
        // 255.
        ColorFilter faded = new ColorMatrixColorFilter(fadedMatrix);
        fadedPaint = new Paint();
        fadedPaint.setColorFilter(faded);

        //13. 褐色
        ColorMatrix tiltMatrix = new ColorMatrix(new float[]
                {
                1f, 0f, 0f, 0, 0, // Red
                        -0.2f, 1f, 0.3f, 0.1f, 0, // Green
                        -3f, 0, 1f, 0, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Blue becomes B - 3R, so blue drops to zero wherever red is at least a third of blue;
        // green also gains 0.1 of alpha.
        ColorFilter tilt = new ColorMatrixColorFilter(tiltMatrix);
        tiltPaint = new Paint();
        tiltPaint.setColorFilter(tilt);

        //14. 褪色
        ColorMatrix faintMatrix = new ColorMatrix(new float[]
                {
                1f, 0f, 0f,  1.9f, -2.2f, // Red
                        0f, 1f, 0f, 0f,  0.3f, // Green
                        3f, 0f, 1f, 0f, 0.5f, // Blue
                        0f, 0f, 0f, 1f, 0.2f // Alpha
                });

        // Red adds 1.9 times alpha, so every opaque pixel has red saturated at 255 (R + 484.5 -
        // 2.2). The small offsets are on the 0 to 255 scale and barely shift the other channels,
        // while blue adds three times red.
        ColorFilter faint = new ColorMatrixColorFilter(faintMatrix);
        faintPaint = new Paint();
        faintPaint.setColorFilter(faint);

        //15. 紫红
        ColorMatrix redShiftMatrix = new ColorMatrix(new float[]
                {
                0, 1f, 0, 0, 0, // Red
                        0, 1f, 0, 0, 0, // Green
                        0, 1f, 0, 0, 0, // Blue
                        0, 1f, 0, 1, 0  // Alpha
                });

        // Red, green and blue all copy the green input, giving a grey image; output alpha is A +
        // G, clamped.
        ColorFilter redShift = new ColorMatrixColorFilter(redShiftMatrix);
        redShiftPaint = new Paint();
        redShiftPaint.setColorFilter(redShift);

        //16. 清冷
        ColorMatrix coldMatrix = new ColorMatrix(new float[]
                {
                1f, 0f, 0f, 0, 0, // Red
                        -0.4f, 1.3f, -0.4f, 0.2f, -0.1f, // Green
                        0, 0f, 1f, 0, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Green is boosted by 1.3 and loses 0.4 of both red and blue, plus a small alpha term; red
        // and blue pass through unchanged.
        ColorFilter cold = new ColorMatrixColorFilter(coldMatrix);
        coldPaint = new Paint();
        coldPaint.setColorFilter(cold);

        //17. 黑暗
        ColorMatrix shadowMatrix = new ColorMatrix(new float[]
                {
                1f, 0f, 0f, 0, 0, // Red
                        0, 1f, 0, 0, 0, // Green
                        -0.2f, 0.2f, 0.1f, 0.4f, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Only blue changes, becoming -0.2R + 0.2G + 0.1B + 0.4A, so for opaque pixels it sits
        // near 102 plus small color terms, whatever the input blue.
        ColorFilter shadow = new ColorMatrixColorFilter(shadowMatrix);
        shadowPaint = new Paint();
        shadowPaint.setColorFilter(shadow);

        //18. 鲜艳
        ColorMatrix vividMatrix = new ColorMatrix(new float[]
                {
                1.3f, -0.3f, 1.1f, 0, 0, // Red
                        0, 1.3f, 0.2f, 0, 0, // Green
                        0, 0, 0.8f, 0.2f, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Red picks up 1.1 of blue and green picks up 0.2 of it, while blue is cut to 0.8 plus 0.2
        // of alpha.
        ColorFilter vivid = new ColorMatrixColorFilter(vividMatrix);
        vividPaint = new Paint();
        vividPaint.setColorFilter(vivid);

        //19. 蓝紫
        ColorMatrix blueShiftMatrix = new ColorMatrix(new float[]
                {
                0f, 1f, 0, 0, 0, // Red
                        0, 1f, 0, 0, 0, // Green
                        0, 0.6f, 1f, 0, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Red is replaced by green and blue gains 0.6 of green, so pure green (0,255,0) becomes
        // (255, 255, 153).
        ColorFilter blueShift = new ColorMatrixColorFilter(blueShiftMatrix);
        blueShiftPaint = new Paint();
        blueShiftPaint.setColorFilter(blueShift);

        //20. 高绿
        ColorMatrix doubleGreenMatrix = new ColorMatrix(new float[]
                {
                1f, 0f, 0f, 0, 0, // Red
                        0, 2f, 0, 0, 0, // Green
                        0, 0, 0f, 0.5f, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Green doubles and input blue is discarded; blue becomes half the alpha, 127.5 for opaque
        // pixels.
        ColorFilter doubleGreen = new ColorMatrixColorFilter(doubleGreenMatrix);
        doubleGreenPaint = new Paint();
        doubleGreenPaint.setColorFilter(doubleGreen);

        //21. 低绿
        ColorMatrix halfGreenMatrix = new ColorMatrix(new float[]
                {
                1f, 0f, 0f, 0, 0, // Red
                        0, 0.5f, 0, 0, 0, // Green
                        0, 0, 0f, 0.5f, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Same blue rule as the previous preset, with green halved instead of doubled.
        ColorFilter halfGreen = new ColorMatrixColorFilter(halfGreenMatrix);
        halfGreenPaint = new Paint();
        halfGreenPaint.setColorFilter(halfGreen);

        //22. 暗淡
        ColorMatrix dimMatrix = new ColorMatrix(new float[]
                {
                1.5f, 0f, 0f, 0, 0, // Red
                        0, 1.5f, 0, 0, 0, // Green
                        0, 0, 1.5f, 0, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        // Scales each channel by 1.5, so 100 becomes 150.
        ColorFilter dim = new ColorMatrixColorFilter(dimMatrix);
        dimPaint = new Paint();
        dimPaint.setColorFilter(dim);

        //23. 低亮
        ColorMatrix brightnessMatrix = new ColorMatrix(new float[]
                {
                0.5f, 0f, 0f, 0, 0, // Red
                        0, 0.5f, 0, 0, 0, // Green
                        0, 0, 0.5f, 0, 0, // Blue
                        0f, 0f, 0f, 1, 0 // Alpha
                });

        ColorFilter brightness = new ColorMatrixColorFilter(brightnessMatrix);
        // This replaces the 1.5 filter set on dimPaint just above, so dimPaint ends up halving
        // each channel: 200 becomes 100.
        dimPaint.setColorFilter(brightness);

        /**
         *  参数设置
         */
        //1. 边框适配器
        borderAdapter = new ToggleImageAdapter(FontUtils.borderImages, new ParamChangeListener(this));
        borderAdapter.indexListener = new BorderIndexListener(this);

        //2. 纹理适配器
        textureAdapter = new ToggleImageAdapter(FontUtils.textureImages, new ApplyListener(this));
        textureAdapter.indexListener = new TextureIndexListener(this);

        //3. 补片适配器
        overlayAdapter = new ToggleImageAdapter(FontUtils.overlayImages, new ApplyListener(this));
        overlayAdapter.indexListener = new OverlayIndexListener(this);

        //4. 滤镜适配器
        filterAdapter = new ToggleImageAdapter(FontUtils.filterImages, new ApplyListener(this));
        filterAdapter.indexListener = new FilterIndexListener(this);


        //绑定
        RecyclerView recyclerViewBorders = (RecyclerView) getView().findViewById(R.id.recycler_borders);
        LinearLayoutManager layoutManagerBorders = new LinearLayoutManager(attachedActivity);
        layoutManagerBorders.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBorders.setLayoutManager(layoutManagerBorders);
        recyclerViewBorders.setAdapter(borderAdapter);
        recyclerViewBorders.setItemAnimator(new DefaultItemAnimator());

        RecyclerView recyclerViewStickers = (RecyclerView) getView().findViewById(R.id.recycler_stickers);
        LinearLayoutManager layoutManagerStickers = new LinearLayoutManager(attachedActivity);
        layoutManagerStickers.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewStickers.setLayoutManager(layoutManagerStickers);
        recyclerViewStickers.setAdapter(textureAdapter);
        recyclerViewStickers.setItemAnimator(new DefaultItemAnimator());

        RecyclerView recyclerViewTextures = (RecyclerView) getView().findViewById(R.id.recycler_textures);
        LinearLayoutManager layoutManagerTextures = new LinearLayoutManager(attachedActivity);
        layoutManagerTextures.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTextures.setLayoutManager(layoutManagerTextures);
        recyclerViewTextures.setAdapter(overlayAdapter);
        recyclerViewTextures.setItemAnimator(new DefaultItemAnimator());

        RecyclerView recyclerViewFilters = (RecyclerView) getView().findViewById(R.id.recycler_filters);
        LinearLayoutManager layoutManagerFilters = new LinearLayoutManager(attachedActivity);
        layoutManagerFilters.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFilters.setLayoutManager(layoutManagerFilters);
        recyclerViewFilters.setAdapter(filterAdapter);
        recyclerViewFilters.setItemAnimator(new DefaultItemAnimator());


        // 更新适配器
        textureAdapter.selectItem(parameter.selectedTextureIndex);
        borderAdapter.selectItem(parameter.selectedBorderIndex);
        overlayAdapter.selectItem(parameter.selectedOverlayIndex);
        //异常处理
        if (parameter.selectedFilterIndex>=filterAdapter.imageResources.length)
            parameter.selectedFilterIndex=0;
        // A saved filter index at or past the number of filter images has just fallen back to 0,
        // so index 30 with 20 images selects the first filter, and the corrected value stays in
        // the Parameter.
        filterAdapter.selectItem(parameter.selectedFilterIndex);

        //设置面板
        modeSwitcher = (ViewSwitcher)getView().findViewById(R.id.modeSwitcher);
        modeSwitcher.getDisplayedChild();

        //ui
        panelFlipper = (ViewFlipper)getView().findViewById(R.id.panelFlipper);

        //初始化
        slideInLeft = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_left);
        slideOutRight = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_right2);
        slideInRight = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_right);
        slideOutLeft = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_right);

        // Must be assigned before the showPanel and selectTab calls below, which set its text.
        applyButton = (Button)getView().findViewById(R.id.button_smallApply);

        // 模式设置
        showPanel(0);
        modeSwitcher.setDisplayedChild(1);
        selectTab(0);

        // seek bar
        intensitySeekBar = (SeekBar)getView().findViewById(R.id.seekBar_before);
        // Attached last, so nothing above triggers the listener; from here on, syncSeekBar and
        // resetAll can run.
        intensitySeekBar.setOnSeekBarChangeListener(seekListener);

    }

    /**
     * 绑定当前页面对应的 Activity对象
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Reads the activity through getActivity() rather than the argument; onActivityCreated
        // assigns the same values again.
        attachedActivity = getActivity();
        hostActivity = getActivity();
    }

    /**
     * 创建
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Resources res = getResources();
        float mSeekHintHeight = res.getDimension(R.dimen.seek_bar_hint);

         // Inflated without attaching; the container only supplies layout params.
         return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onActivityCreated reads on restore, so the edits survive
        // recreation.
        outState.putParcelable(getString(R.string.state_parameter), parameter);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 异步处理任务
     */
    public final class FilterTask extends MyAsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        private Matrix transform = new Matrix();
        private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        /**
         * Explicit handle to the enclosing fragment instance that created the task.
         */
        public FilterFragment fragment = FilterFragment.this;
    }
}
