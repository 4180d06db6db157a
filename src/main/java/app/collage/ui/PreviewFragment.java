/*
 * Hosts the filter editor as a child fragment, shows a preview bitmap and routes the editor's
 * button clicks. showPreview pushes a bitmap and parameters into the editor and reruns its filter.
 * myClickHandler either commits the edit to the host activity's canvas, resets it, or switches
 * editor panels. A commit writes the source bitmap into the selected piece of every photo layout,
 * stores the parameters at that piece's index and hides the edit fragment. host must be an
 * EditCallbackAdapter, because the commit and reset paths cast it to that type.
 */
package app.collage.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.EditCallbackAdapter;
import com.valsanor.splicingpicture.activity.EditImageActivity;
import com.valsanor.splicingpicture.activity.EditImageActivity.PhotoLayout;
import com.valsanor.splicingpicture.utils.Parameter;

import photo.picker.ToggleImageAdapter;

// 滤镜编辑界面
public class PreviewFragment extends Fragment {

    // 源图像
    public Bitmap sourceBitmap;

    // 预览图像
    public Bitmap previewBitmap;

    // 图像显示控件
    public ImageView imageView;

    // 滤镜编辑界面
    public FilterFragment editor;

    // 宿主回调接口
    public HostActivityCallback host;

    /**
     * The editor is set up only when the field is null, so later view creations keep the same
     * editor. The tag lookup first reuses a FilterFragment that the child manager already holds,
     * for example one restored after recreation, so a second copy is not added to the panel. A new
     * editor gets this fragment's arguments. In either case a separate transaction shows the
     * editor and points its callback back here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        imageView = (ImageView) view.findViewById(R.id.preview_imageView);

        // 创建编辑器
        if (editor == null) {
            FragmentManager fm = getChildFragmentManager();
            editor = (FilterFragment) fm.findFragmentByTag("MY_FRAGMENT");
            if (editor == null) {
                editor = new FilterFragment();
                editor.setArguments(getArguments());
                fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.preview_content_panel, editor, "MY_FRAGMENT");
                transaction.commit();
            }

            fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(editor);
            transaction.commit();
            editor.filterCallback = new EditorCallbackAdapter(this);
        }
        return view;
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        getActivity();
        getActivity();
    }

    // 响应点击事件，供外部调用
    public void myClickHandler(View v) {
        // 如果是应用按钮
        if (v.getId() == R.id.btn_apply) {

            // 源图像不存在
            if (sourceBitmap == null) {
                // 重置参数
                editor.resetAll();

                // 回调到重置
                ((EditCallbackAdapter) host).activity.resetPreview();

                // 设置图像
                ((EditCallbackAdapter) host).activity.
                        canvasView.postInvalidate();

            } else {

                // 复制一份参数
                Parameter src = new Parameter(editor.parameter);

                // 重置参数
                editor.resetAll();

                // src was copied before resetAll, so it still holds the user's choices after the
                // editor is reset. A host of any other type makes this cast throw
                // ClassCastException.
                EditCallbackAdapter callback = (EditCallbackAdapter) host;

                // 把源图像设置给各布局中选中位置的图片
                EditImageActivity.CanvasView canvasView = callback.activity.canvasView;
                // A selectedIndex below zero means no piece is selected, and then neither the
                // image nor the parameters are stored. Every layout is indexed at the same piece,
                // so each must have at least selectedIndex + 1 pieces.
                if (canvasView.selectedIndex >= 0) {
                    for (int i = 0; i < canvasView.photoLayouts.size(); i++) {
                        ((PhotoLayout) canvasView.photoLayouts.get(i))
                                .pieces[canvasView.selectedIndex].setImage(sourceBitmap, true);
                    }
                }

                // 保存选中位置的编辑参数
                EditImageActivity.CanvasView selectedCanvas = callback.activity.canvasView;
                int selectedIndex = selectedCanvas.selectedIndex;
                if (selectedIndex >= 0) {
                    // The parameters land at the same index as the piece that took the bitmap; for
                    // example, selectedIndex 2 updates pieces[2] in each layout and
                    // filterParameters[2].
                    selectedCanvas.activity.filterParameters[selectedIndex] = new Parameter(src);
                }

                // 设置图像
                callback.activity.
                        canvasView.postInvalidate();

                FragmentManager fm = callback.activity
                        .getSupportFragmentManager();

                // 事务
                FragmentTransaction transaction = fm.beginTransaction();
                // The edit fragment is hidden through the activity's own fragment manager, not
                // this fragment's child manager. The canvas is invalidated again after the commit
                // is queued.
                transaction.hide(callback.activity.
                        editFragment);
                transaction.commit();

                callback.activity.
                        canvasView.postInvalidate();
            }

        }else if (v.getId() == R.id.btn_reset) {
            // Reset runs the same three steps as apply without a source bitmap: reset the editor,
            // reset the activity preview, then redraw the canvas.
            editor.resetAll();

            ((EditCallbackAdapter) host).activity.resetPreview();

            ((EditCallbackAdapter) host).activity.
                    canvasView.postInvalidate();

        }else{

            int clickedId = v.getId();
            FilterFragment filter = editor;

            // 除了取消按钮，先备份当前参数
            if (clickedId != R.id.button_cancel) {
                // Every other button, ok included, first copies the live parameters into
                // savedParameter. Cancel skips this so that it can restore the copy taken on an
                // earlier click.
                filter.savedParameter.set(filter.parameter);
            }

            if (clickedId == R.id.button_tabText) {
                filter.showPanel(0);
            } else if (clickedId == R.id.button_tabFrame) {
                filter.showPanel(1);
            } else if (clickedId == R.id.button_tabTexture) {
                filter.showPanel(2);
            } else if (clickedId == R.id.button_tabDoodle) {
                filter.showPanel(3);
            } else if (clickedId == R.id.button_resetParameter) {
                // 重置参数并重新应用滤镜
                filter.parameter.reset();
                // After the reset, the seek bar and list selections are resynced from the
                // parameters before the filter reruns, so the controls match what the filter uses.
                filter.syncSeekBar();
                filter.refreshAdapters();
                filter.runFilterTask();
            } else if (clickedId == R.id.button_blur) {
                filter.showPanel(10);
                filter.parameter.seekBarMode = 6;
                filter.syncSeekBar();
            } else if (clickedId == R.id.button_cancel) {
                Parameter parameter = filter.parameter;
                int selectedBorderIndex = parameter.selectedBorderIndex;
                Parameter savedParameter = filter.savedParameter;
                int savedBorderIndex = savedParameter.selectedBorderIndex;
                int borderPosition = filter.borderAdapter.selectedPosition;

                // 参数有改动时恢复备份的参数
                if (parameter.isParameterReallyChanged(savedParameter)) {
                    filter.parameter.set(filter.savedParameter);
                    filter.textureAdapter.selectItem(filter.parameter.selectedTextureIndex);
                    filter.borderAdapter.selectItem(filter.parameter.selectedBorderIndex);
                    int newBorderPosition = filter.borderAdapter.selectedPosition;
                    filter.overlayAdapter.selectItem(filter.parameter.selectedOverlayIndex);
                    Parameter current = filter.parameter;
                    int selectedFilterIndex = current.selectedFilterIndex;
                    ToggleImageAdapter filterAdapter = filter.filterAdapter;

                    // 滤镜下标越界时回到第一个
                    if (selectedFilterIndex >= filterAdapter.imageResources.length) {
                        // An index at or past the filter image count falls back to 0 before the
                        // adapter is selected; for example, index 12 with 12 images becomes 0.
                        current.selectedFilterIndex = 0;
                    }
                    filterAdapter.selectItem(current.selectedFilterIndex);
                    filter.runFilterTask();
                }
                // Cancel and ok both end by showing child 1 of the mode switcher.
                filter.modeSwitcher.setDisplayedChild(1);
            } else if (clickedId == R.id.button_ok) {
                filter.modeSwitcher.setDisplayedChild(1);
            }
        }

    }

    /**
     * showPreview skips the ImageView while the view does not exist yet, so the bitmap it stored
     * earlier is shown here once the view is ready.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        imageView.setImageBitmap(previewBitmap);
    }

    // 设置图像
    public final void showPreview(Bitmap bitmap, Parameter param) {
        // 设置图像
        previewBitmap = bitmap;

        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }

        // 滤镜编辑界面不为空
        if (editor != null) {

            // 是否保存当前编辑参数
            boolean savedCurrent = false;

            // 参数不为空
            if (param != null && editor.parameter != null) {

                // 指定的源文件的参数id和当前编辑器的指定参数id相同
                if (param.getId() == editor.parameter.id) {

                    // 使用上次保存的编辑参数
                    savedCurrent = true;

                    // 保存当前设置的位图
                    editor.previewBitmap = previewBitmap;

                    // 图像的宽
                    editor.previewWidth = editor.previewBitmap.getWidth();

                    // 图像的长
                    editor.previewHeight = editor.previewBitmap.getHeight();

                    editor.sourceBitmap = null;
                }
            }

            // 图像重置
            if (!savedCurrent) {

                // 新位图
                editor.previewBitmap = previewBitmap;

                // 图像的宽
                editor.previewWidth = editor.previewBitmap.getWidth();

                // 图像的长
                editor.previewHeight = editor.previewBitmap.getHeight();

                // Whether or not the ids match, the editor gets the new bitmap, its width and
                // height, and a cleared source bitmap. bitmap must be non-null whenever editor is
                // set, because its size is read. A non-null param is then copied into the editor
                // before the seek bar and adapters resync and the filter runs, so all three read
                // the new values.
                editor.sourceBitmap = null;
            }

            // 参数不为空
            if (param != null) {
                // 初始化预览编辑参数
                editor.parameter.set(param);

                // 还原进度条
                editor.syncSeekBar();

                // 恢复图像列表选中状态
                editor.refreshAdapters();

                // 应用滤镜
                editor.runFilterTask();
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    // 宿主回调接口
    public interface HostActivityCallback {
    }
}
