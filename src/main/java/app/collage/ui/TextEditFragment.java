/*
 * Edits one text item for the collage: the input box, a color picker and a font list feed its
 * message, paint color and font path. onCreateView binds four required views, creates and centres
 * a new item or loads an existing one into the box, and starts FontLoadTask to fill the font list.
 * On ok, text other than the default is written to the item and added to, or updated in, the host
 * activity's text layer, and this fragment is then hidden. listener must be a TextEditorBridge,
 * because ok casts it to reach the activity.
 */
package app.collage.ui;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FontUtils;
import databinding.ActivityMainBinding;
import color.ColorChangeListener;
import model.FontItem;
import app.util.ViewFinder;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.EditImageActivity;
import com.valsanor.splicingpicture.activity.EditImageActivity.TextEditorBridge;
import com.valsanor.splicingpicture.customView.CanvasText;
import com.valsanor.splicingpicture.customView.RelativeCustom;
import com.valsanor.splicingpicture.customView.TextDataItem;

import java.util.List;

// 文本编辑界面
public class TextEditFragment extends Fragment implements
        View.OnClickListener {
    /**
     * Built in onCreateView from the four looked-up views; inputField and fontList are taken from
     * it.
     */
    public ActivityMainBinding binding;
    // Activity
    public FragmentActivity activity;
    // 编辑框
    public EditText inputField;
    // 监听器
    public TextEditListener listener;
    // 文字片段
    public TextDataItem textItem;
    // 字体
    public List<FontItem> fonts;
    // 字体列表
    public RecyclerView fontList;

    /**
     * Handles the ok and color buttons. Any other view, including the input box that also
     * registers this listener, falls to the default branch and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击确认按钮
            case R.id.btn_ok:

                // 获取字符串
                String text = inputField.getText().toString();

                // 默认文字
                String defaultText = "text";

                // 输入字符串为“text”或者长度为0
                if (text.compareToIgnoreCase(defaultText) == 0 || text.length() == 0) {
                    // 显示提示文字
                    Toast toast = Toast
                            .makeText(activity, "请输入文字", Toast.LENGTH_SHORT);
                    // The word text in any letter case, such as TEXT, or an empty box is rejected
                    // with a prompt and the item is left unchanged. The toast is centred with its
                    // offsets halved; for example, offsets 40 and 64 become 20 and 32.
                    toast.setGravity(Gravity.CENTER,
                            toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();

                } else {
                    if (text.length() == 0) {
                        // 默认文字
                        textItem.message = "text";

                    } else {
                        // 文字
                        textItem.message = text;
                    }

                    // 清空文字
                    inputField.setText("");

                    // 监听器
                    if (listener != null) {
                        // textItems.contains decides whether the item is new. An item already in
                        // the layer updates the control at currentIndex instead of adding a second
                        // one.
                        TextDataItem item = textItem;
                        TextEditorBridge bridge = (TextEditorBridge) listener;
                        EditImageActivity editActivity = bridge.activity;

                        // 文字图层还没有创建时先创建
                        if (editActivity.textLayout == null) {
                            // The text layer is created lazily, on the first confirmed text.
                            editActivity.initTextLayout();
                        }
                        RelativeCustom layout = editActivity.textLayout;
                        if (layout.textItems.contains(item)) {
                            // 已添加过的文字，更新当前文字控件
                            layout.canvasTexts.get(layout.currentIndex).setNewTextData(item);
                        } else {
                            // 取消其他文字的选中状态
                            for (int i = 0; i < layout.canvasTexts.size(); i++) {
                                layout.canvasTexts.get(i).setTextSelected(false);
                            }
                            // currentIndex is set to the count before the add, which is the
                            // position the new control takes; for example, 3 existing controls
                            // give index 3.
                            layout.currentIndex = layout.canvasTexts.size();
                            layout.updateLayout();

                            // 新建文字控件并添加到图层
                            CanvasText canvasText = new CanvasText(layout.context, item,
                                    layout.viewWidth, layout.viewHeight);
                            // The new control gets the layer's tap and selection listeners and a
                            // remove listener bound to this layer. It is then added to the control
                            // list, the container and the item list, so the three stay in step. It
                            // is selected last, after all the others were deselected.
                            canvasText.setSingleTapListener(layout.singleTapListener);
                            canvasText.setSelectedListener(layout.selectedListener);
                            canvasText.setRemoveTextListener(layout.new TextRemoveListener());
                            layout.canvasTexts.add(canvasText);
                            layout.textContainer.addView(canvasText, layout.layoutParams);
                            layout.textItems.add(canvasText.textData);
                            canvasText.setTextSelected(true);
                            canvasText.refreshText();
                        }

                        // The fragment hides itself only when a listener is set; without one, the
                        // text is still stored on the item and the box is still cleared.
                        FragmentManager supportFragmentManager =
                                editActivity.getSupportFragmentManager();
                        FragmentTransaction transaction =
                                supportFragmentManager.beginTransaction();
                        transaction.hide(editActivity.textFragment);
                        transaction.commit();
                    }
                }
                break;

            // 点击颜色按钮
            case R.id.btn_colorPicker:

                // 颜色选择框
                com.jaredrummler.android.colorpicker.ColorPickerDialog
                        colorPickerDialog = com.jaredrummler.android.
                        colorpicker.ColorPickerDialog.newBuilder().create();
                // Each color change is written both to the input box and to the item's paint, so
                // the typed preview and the drawn text share a color; dismissing the dialog does
                // nothing more.
                colorPickerDialog.setColorPickerDialogListener(
                        new ColorChangeListener() {

                            @Override
                            public void onColorChanged(final int newItemColor) {
                                // 更新字体颜色
                                inputField.setTextColor(newItemColor);

                                // 更新字体绘制的颜色
                                textItem.textPaint.setColor(newItemColor);
                            }

                            @Override
                            public void onDialogDismissed() {
                            }

                        });

                // 显示选择框
                colorPickerDialog.show(
                        activity.getSupportFragmentManager(), "dialog_color");
                break;

            default:
                break;
        }
    }

    // 文本编辑监听器
    public interface TextEditListener {
    }


    /**
     * Views are looked up in the order ok, color, font list, input. missingId always names the
     * view about to be checked, so if both buttons are found but the font list is absent, the
     * exception names text_font_list.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_edit, container, false);

        // 查找子控件，缺失时报告对应的id
        int missingId = R.id.btn_ok;
        ImageView okButton = ViewFinder.findChildViewById(view, R.id.btn_ok);
        if (okButton != null) {
            missingId = R.id.btn_colorPicker;
            ImageView colorButton = ViewFinder.findChildViewById(view, R.id.btn_colorPicker);
            if (colorButton != null) {
                missingId = R.id.text_font_list;
                RecyclerView recyclerView = ViewFinder.findChildViewById(view, R.id.text_font_list);
                if (recyclerView != null) {
                    missingId = R.id.text_input;
                    EditText editText = ViewFinder.findChildViewById(view, R.id.text_input);
                    if (editText != null) {
                        // The binding takes the root as a LinearLayout, so the inflated layout's
                        // root must be one.
                        binding = new ActivityMainBinding((LinearLayout) view,
                                okButton, colorButton, recyclerView, editText);

                        // Activity
                        activity = getActivity();
                        // 获取编辑框
                        inputField = binding.editText;
                        // 给编辑框添加监听器
                        inputField.setOnClickListener(this);

                        // 文字
                        // With no item, a sized item is centred on screen. Width and height are
                        // halved with integer division: a width of 1080 and text bounds 201 wide
                        // give xPos = 540 − 100 = 440.
                        if (textItem == null) {

                            // 文字片段
                            textItem = new TextDataItem(activity.getResources().getDimension(R.dimen.movable_text_size));

                            float xPos;
                            float yPos;
                            // 屏幕宽度
                            float sWidth = activity.getResources().getDisplayMetrics().widthPixels;
                            // 屏幕高度
                            float sHeight = activity.getResources().getDisplayMetrics().heightPixels;
                            // The bounds are measured for the literal text with the item's own
                            // paint, so the centring uses the item's movable_text_size rather than
                            // the box's size.
                            Rect bounds = new Rect();

                            // 获取文字的边框
                            textItem.textPaint.getTextBounds("text", 0, "text".length(), bounds);
                            // 左边间距
                            xPos = sWidth / 2.0F - bounds.width() / 2;
                            // 上边间距
                            yPos = sHeight / 2.0F - bounds.height() / 2;

                            textItem.xPos = xPos;
                            textItem.yPos = yPos;

                            // 设置文字
                            inputField.setText("");
                        } else {
                            // 设置颜色
                            inputField.setTextColor(textItem.textPaint.getColor());
                            // 设置文字
                            inputField.setText(textItem.message);
                            // For an existing item, the box is loaded with its color, message and
                            // font; a font path whose typeface does not resolve leaves the box's
                            // current face.
                            if (textItem.getFontPath() != null) {
                                Typeface typeface = FontUtils.getTypeface(activity, textItem.getFontPath());

                                if (typeface != null) {
                                    // 设置字体
                                    inputField.setTypeface(typeface);
                                }
                            }
                        }

                        // 字体列表
                        fontList = binding.recyclerView;
                        binding.okButton.
                                setOnClickListener(this);

                        binding.colorButton.
                                setOnClickListener(this);

                        // fontList is assigned before the task starts because onPostExecute sets
                        // the layout manager and adapter on it. THREAD_POOL_EXECUTOR runs the load
                        // in parallel with other AsyncTasks instead of queuing it on the serial
                        // executor.
                        new FontLoadTask(this).
                                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                        // 返回根视图
                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the resource name of missingId
        // goes into the NullPointerException message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
