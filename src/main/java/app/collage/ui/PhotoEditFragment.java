/*
 * Hosts the collage editor. It builds a PhotoView canvas inside the inflated layout, seeds it from
 * the EditorStateHolder singleton, and adds image and text entities that come from picker results
 * and the text popup. Added entities are also appended to the holder's touchEntities, and
 * deleting, going back and a successful save remove or clear them there too, so the canvas can be
 * rebuilt when the view is recreated. Double-clicking an entity stores it in selectedEntity and
 * opens one of three ActionMenus, whose listeners call back into this fragment. SaveAlbumTask
 * renders the canvas to a bitmap and saves it.
 */
package app.collage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.multitouch.PhotoView;
import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;
import com.valsanor.splicingpicture.multitouch.controller.TextEntity;

import app.util.ViewFinder;
import app.image.BitmapSaver;
import app.image.CallbackClickListener;
import app.image.CheckedDismissClickListener;
import app.image.DialogCancelListener;
import app.image.DialogDismissClickListener;
import app.image.DialogDismissListener;
import app.image.DialogUtils;
import app.image.EditorStateHolder;
import app.image.OpenEditorClickListener;
import app.image.ActionClickListener;
import app.image.StoragePaths;
import app.ui.TextStylePopup;
import app.menu.ActionMenu;
import app.menu.ActionMenuItem;
import databinding.EditorLayoutBinding;
import photo.picker.PickerAdapter;
import model.ToolItem;
import listener.OnDoubleClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditFragment extends MediaResultFragment
        implements
        PickerAdapter.OnItemClickListener,
        OnDoubleClickListener,
        DialogUtils.DialogTag {

    /**
     * Set in onCreateView once all required child views are found, and null before that.
     */
    public EditorLayoutBinding layoutBinding;
    public Animation animation;
    public PhotoView photoView;
    public ActionMenu stickerMenu;
    public ActionMenu photoMenu;
    public ActionMenu textEntityMenu;
    public Dialog progressDialog;
    public Dialog menuDialog;
    public TextStylePopup textInputPopup;
    public View textInputView;
    /**
     * Entity the menus and the text popup act on. Only onEntityDoubleClick assigns it, and
     * deleteSelected leaves it unchanged.
     */
    public ImageEntity selectedEntity = null;

    /**
     * Filled by the first global layout pass and 0 until then. Entity centering and the saved
     * bitmap size both read these fields.
     */
    public int canvasWidth;
    public int canvasHeight;

    /**
     * Removes the entity from both the canvas and the holder, so a rebuilt view does not bring it
     * back. menuDialog must already exist, so this is only valid after onCreateView.
     */
    public final void deleteSelected() {
        if (selectedEntity != null) {
            photoView.removeEntity(selectedEntity);
            // 从状态管理器中移除
            EditorStateHolder.getInstance().touchEntities.remove(selectedEntity);
        }
        if (menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
    }

    @Override
    public final void onImageSelected(Uri imageUri, String relative) {
        // The uri is stored so that onCreateView can restore the background after the view is
        // recreated.
        photoView.loadBackground(imageUri, relative);
        // 保存图片Uri到状态管理器
        EditorStateHolder.getInstance().imageUri = imageUri;
    }

    @Override
    public final void onImageEdited(Uri imageUri, String relative) {
        // Result of the editor started by EditMenuListener. It requires selectedEntity to be
        // non-null.
        ImageEntity entity = selectedEntity;
        FragmentActivity activity = getActivity();
        // The old image is unloaded before the source is swapped, and reload then reads the new
        // uri and path.
        entity.unload();
        entity.imageUri = imageUri;
        entity.imagePath = relative;
        entity.reload(activity);
        photoView.invalidate();
    }

    @Override
    public final void onImagesSelected(Uri[] imageUri, List<String> arrayRelative) {
        if (!isUiAttached()) {
            return;
        }
        // Each image is centered on the canvas, and image i is rotated by i·π/20 so a batch fans
        // out. For example, on a 1080-wide canvas a 400-wide image gets x = 340, and the third
        // image is turned by π/10 (18°).
        for (int i = 0, length = imageUri.length; i < length; i++) {
            ImageEntity imageEntity = new ImageEntity(imageUri[i], getResources(), arrayRelative.get(i));
            // Only this path sets initialScale and isSticker; onImagesReturned keeps the entity's
            // defaults.
            imageEntity.initialScale = 0.5;
            imageEntity.isSticker = false;
            // 初始位置使用画布中心
            float x = (canvasWidth - imageEntity.width) / 2;
            float y = (canvasHeight - imageEntity.height) / 2;
            imageEntity.load(getActivity(), x, y, (float) ((i * Math.PI) / 20));
            photoView.addEntity(imageEntity);

            // 保存实体到状态管理器
            if (EditorStateHolder.getInstance().touchEntities != null) {
                // The holder list is updated as well so that this entity survives onDestroyView
                // and the next onCreateView.
                EditorStateHolder.getInstance().touchEntities.add(imageEntity);
            }
        }
    }

    /**
     * Same as onImagesSelected, except that initialScale and isSticker are not set.
     */
    @Override
    public final void onImagesReturned(Uri[] inputImageUri, List<String> arrayRelative) {
        if (!isUiAttached()) {
            return;
        }
        for (int i = 0, length = inputImageUri.length; i < length; i++) {
            ImageEntity imageEntity = new ImageEntity(inputImageUri[i], getResources(),
                    arrayRelative.get(i));

            // 初始位置使用画布中心
            float x = (canvasWidth - imageEntity.width) / 2;
            float y = (canvasHeight - imageEntity.height) / 2;
            imageEntity.load(getActivity(), x, y, (float) ((i * Math.PI) / 20));
            photoView.addEntity(imageEntity);

            // 保存实体到状态管理器
            if (EditorStateHolder.getInstance().touchEntities != null) {
                EditorStateHolder.getInstance().touchEntities.add(imageEntity);
            }
        }
    }

    public final void onPanelClosed() {

    }

    @Override
    public final void onEntityDoubleClick(PhotoView parent, MultiTouchEntity entity) {
        if (!isUiAttached()) {
            return;
        }
        // Every entity on the canvas is assumed to be an ImageEntity. The sticker flag is checked
        // before the TextEntity type, so any entity with isSticker true gets the delete-only
        // sticker menu.
        selectedEntity = (ImageEntity) entity;
        if (selectedEntity.isSticker) {
            stickerMenu.show(photoView, (int) entity.centerX, (int) entity.centerY);
        } else if (selectedEntity instanceof TextEntity) {
            this.textEntityMenu.show(photoView, (int) entity.centerX, (int) entity.centerY);
        } else {
            photoMenu.show(photoView, (int) entity.centerX, (int) entity.centerY);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        animation = AnimationUtils.loadAnimation(context, R.anim.design_bottom_sheet_slide_in);

        // 为不同实体类型创建对应的菜单
        EditMenuListener editMenuListener = new EditMenuListener(this);
        StickerMenuListener stickerMenuListener = new StickerMenuListener(this);
        TextMenuListener textMenuListener = new TextMenuListener(this);
        
        // The same two item objects are shared by several menus. Ids 3 (delete) and 1 (edit) are
        // what the menu listeners switch on.
        ActionMenuItem deleteItem = new ActionMenuItem(3, context.getString(R.string.delete_item),
                context.getResources().getDrawable(R.drawable.ic_actionbar_delete));
        ActionMenuItem editItem = new ActionMenuItem(1, context.getString(R.string.edit_item),
                context.getResources().getDrawable(R.drawable.ic_actionbar_settings));
        
        textEntityMenu = new ActionMenu(context);
        stickerMenu = new ActionMenu(context);
        photoMenu = new ActionMenu(context);
        
        textEntityMenu.addItem(deleteItem);
        textEntityMenu.addItem(editItem);
        
        // Stickers get only the delete item.
        stickerMenu.addItem(deleteItem);
        
        photoMenu.addItem(deleteItem);
        photoMenu.addItem(editItem);
        
        photoMenu.itemListener = editMenuListener;
        textEntityMenu.itemListener = textMenuListener;
        stickerMenu.itemListener = stickerMenuListener;
        
        // Only the text menu gets a dismiss callback.
        textEntityMenu.setCallback(new DismissListener());
    }

    @Override
    @SuppressLint("NewApi")
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.editor_layout, null, false);
        
        RecyclerView pickerView = ViewFinder.findChildViewById(view, R.id.pickerList);
        RelativeLayout pickerBottomLayout = ViewFinder.findChildViewById(view, R.id.pickerBottomLayout);
        FrameLayout canvasContainer = ViewFinder.findChildViewById(view, R.id.canvasContainer);
        
        // 根视图本身就是RelativeLayout
        RelativeLayout rootLayout = (RelativeLayout) view;
        TitleBackBar titleBar = ViewFinder.findChildViewById(view, R.id.titleBar);

        // 找出第一个缺失的必需视图
        int missingId = 0;
        // The required views are checked in this order, and only the first one missing is reported
        // by its resource name.
        if (pickerView == null) {
            missingId = R.id.pickerList;
        } else if (pickerBottomLayout == null) {
            missingId = R.id.pickerBottomLayout;
        } else if (canvasContainer == null) {
            missingId = R.id.canvasContainer;
        } else if (titleBar == null) {
            missingId = R.id.titleBar;
        }
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        
        // The root is cast to RelativeLayout above, so the layout's root element must be one.
        layoutBinding = new EditorLayoutBinding(rootLayout, pickerView, canvasContainer, titleBar);
        
        // 设置标题文本
        titleBar.setTitleText(getContext().getString(R.string.patterns));
        // 设置返回按钮点击事件
        ((TitleBackBar) layoutBinding.titleBar).setClickTitleBack(new TitleBackBar.BackClickListener() {
            @Override
            public final void onBack() {
                // 清空编辑状态后返回
                EditorStateHolder.getInstance().clear();
                // The holder is cleared before the entities are removed and the activity finishes,
                // so the next editor session starts empty.
                photoView.removeAllEntities();
                photoView.release();
                getActivity().finish();
            }
        });
        ((TitleBackBar) layoutBinding.titleBar).setClickTitleRight2(new TitleBackBar.RightClickListener2() {
            @Override
            public final void onRightClick() {
                // Saving reads canvasWidth and canvasHeight, so it needs the first layout pass to
                // have run.
                new SaveAlbumTask().execute();
            }
        });
        ((TitleBackBar) layoutBinding.titleBar).setRightVisible(Boolean.TRUE);

        // 初始化文本输入弹窗
        textInputPopup = new TextStylePopup(context, new TextStylePopup.OnConfirmListener() {
            @Override
            public final void onConfirm(int color, String fontName, String text, float textSize, boolean isEdit) {
                // When editing, only a selectedEntity that is a TextEntity is updated; otherwise
                // the confirm does nothing. The size arrives in sp and is converted to pixels.
                if (isEdit) {
                    // 编辑模式：更新现有文本实体
                    if (selectedEntity instanceof TextEntity) {
                        TextEntity selectedTextEntity = (TextEntity) selectedEntity;
                        selectedTextEntity.setTextColor(color);
                        selectedTextEntity.setFontName(fontName);
                        // 更新文本内容
                        selectedTextEntity.setText(text);
                        selectedTextEntity.setTextSize(StoragePaths.spToPx(getContext(), textSize));
                        // 重新渲染视图
                        photoView.invalidate();
                    }
                } else {
                    // 添加模式：创建新的文本实体
                    TextEntity newTextEntity = new TextEntity(text, getResources());
                    // New text is placed at the center of photoView's current size rather than
                    // canvasWidth and canvasHeight, and with no rotation.
                    newTextEntity.setTextColor(color);
                    newTextEntity.setFontName(fontName);
                    newTextEntity.setTextSize(StoragePaths.spToPx(getContext(), textSize));
                    // 初始位置使用画布中心
                    float x = (photoView.getWidth() - newTextEntity.width) / 2;
                    float y = (photoView.getHeight() - newTextEntity.height) / 2;
                    newTextEntity.load(getActivity(), x, y, 0.0F);
                    newTextEntity.isSticker = false;
                    // isText marks the entity as text in addition to its TextEntity type.
                    newTextEntity.isText = true;

                    photoView.addEntity(newTextEntity);

                    // 保存实体到状态管理器
                    if (EditorStateHolder.getInstance().touchEntities != null) {
                        EditorStateHolder.getInstance().touchEntities.add(newTextEntity);
                    }
                }
            }
        });
        // 获取弹窗内容中的主视图
        textInputView = textInputPopup.getContentView().findViewById(R.id.mainView);
        animation = AnimationUtils.loadAnimation(context, R.anim.design_bottom_sheet_slide_in);

        photoView = new PhotoView(getActivity());
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout) layoutBinding.canvasContainer).addView(photoView, frameParams);
        
        // 获取画布尺寸
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself after the first call, so these fields keep the first
                // measured size even if the canvas is laid out again.
                canvasWidth = photoView.getWidth();
                canvasHeight = photoView.getHeight();
                // 移除监听器，避免重复调用
                photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Double-clicks on entities arrive in onEntityDoubleClick.
        photoView.setOnDoubleClickListener(this);
        // 用状态管理器中实体的副本初始化画布
        EditorStateHolder stateHolder = EditorStateHolder.getInstance();
        // Copied into a new list so PhotoView gets its own list object, while both lists hold the
        // same entity objects.
        ArrayList<MultiTouchEntity> entities = new ArrayList<>();
        // touchEntities must be non-null here; unlike the add paths, this loop does not check for
        // null.
        for (MultiTouchEntity entity : stateHolder.touchEntities) {
            entities.add(entity);
        }
        photoView.setImageEntities(entities);
        
        // 检查是否有编辑图片的Uri，如果有则添加到PhotoView中
        if (EditorStateHolder.getInstance().imageUri != null) {
            // The uri's path is passed as the relative path, which may differ from the one first
            // given to onImageSelected.
            photoView.loadBackground(EditorStateHolder.getInstance().imageUri, EditorStateHolder.getInstance().imageUri.getPath());
        }

        final PickerAdapter pickerAdapter = new PickerAdapter(context);
        layoutBinding.pickerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        layoutBinding.pickerList.setAdapter(pickerAdapter);
        // Six tools, and their list order sets the adapter positions reported to this fragment's
        // item click handler.
        ArrayList<ToolItem> list = new ArrayList<>();
        list.add(new ToolItem(getContext().getResources().getString(R.string.modelId65), R.drawable.ic_picker_addepic));
        list.add(new ToolItem(getContext().getResources().getString(R.string.modelId66), R.drawable.ic_picker_addsticker));
        list.add(new ToolItem(getContext().getResources().getString(R.string.modelId6), R.drawable.ic_picker_addtext));
        list.add(new ToolItem(getContext().getResources().getString(R.string.modelId6_2), R.drawable.ic_picker_addphoto));
        list.add(new ToolItem(getContext().getResources().getString(R.string.delete_item), R.drawable.ic_actionbar_delete));
        list.add(new ToolItem(getContext().getResources().getString(R.string.modelId60), R.drawable.ic_picker_addbackground));
        pickerAdapter.items.addAll(list);
        pickerAdapter.notifyDataSetChanged();
        pickerAdapter.listener = this;
        
        // 创建菜单对话框
        FragmentActivity activity = getActivity();
        View menuView = LayoutInflater.from(activity).inflate(R.layout.quick_editor_layout, null);
        // The dialog is full screen and translucent, and clearing FLAG_DIM_BEHIND keeps the editor
        // behind it undimmed.
        menuDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams attributes = menuDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        menuDialog.setContentView(menuView);
        menuDialog.setOnCancelListener(new DialogCancelListener(this));
        menuView.findViewById(R.id.back).setOnClickListener(new CallbackClickListener(this));
        menuView.findViewById(R.id.quick_editor_close).setOnClickListener(new CheckedDismissClickListener(this));
        menuView.findViewById(R.id.quick_editor_dismiss).setOnClickListener(new DialogDismissClickListener(this));
        menuView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(menuDialog, this));

        // 隐藏导出和分享按钮
        View exportButton = menuView.findViewById(R.id.exportLayout);
        // Listeners are attached even though both buttons are hidden just below.
        exportButton.setOnClickListener(new OpenEditorClickListener(this));

        View shareButton = menuView.findViewById(R.id.share);
        shareButton.setOnClickListener(new ActionClickListener(this));

        exportButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);

        // 创建保存对话框
        progressDialog = DialogUtils.createTranslucentDialog(getActivity(), R.layout.progress_layout);
        // context now points at the hosting activity; SaveAlbumTask uses this field for saving and
        // for its toasts.
        context = this.getActivity();
        switch (layoutBinding.mode) {
            case 0:
                return layoutBinding.rootView;
            case 1:
            default:
                return layoutBinding.rootView;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The holder keeps its entities, so only the canvas's images and its list are dropped
        // here; onCreateView rebuilds them.
        photoView.unloadImages();
        photoView.setImageEntities(null);
        photoView.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Bitmaps are freed while paused, and onResume reloads them and forces a redraw.
        photoView.unloadImages();
    }

    @Override
    public final void onResume() {
        super.onResume();
        photoView.loadImages(getActivity());
        photoView.invalidate();
    }

    /**
     * Each execute() uses a new instance, since an AsyncTask can run only once.
     */
    public final class SaveAlbumTask extends AsyncTask<Object, Object, Object> {
        public ProgressDialog savingDialog;
        // Drawn on the UI thread in onPreExecute, so the canvas is not read while it changes.
        public Bitmap bitmap;

        @Override
        public final void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog shows and the canvas is
            // drawn before the save begins.
            savingDialog = new ProgressDialog(getContext());
            savingDialog.setMessage("保存图片到相册");
            savingDialog.show();
            // 创建Bitmap对象
            bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            // The white fill shows through any area the canvas leaves transparent.
            Canvas canvas = new Canvas(bitmap);
            // 设置画布为白色背景
            canvas.drawColor(Color.WHITE);
            // 将PhotoView绘制到Bitmap上
            photoView.draw(canvas);
        }

        @Override
        @SuppressLint("WrongThread")
        public final Object doInBackground(Object... params) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//创建一个字节数组输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//将位图压缩为JPEG格式并放入字节数组输出流中
            // context, not getContext(): the user may have left the screen while this runs.
            return BitmapSaver.saveBitmap(context, bitmap);
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            if (savingDialog != null && savingDialog.isShowing()) {
                savingDialog.cancel();
            }
            // The save counts as a success only when the result's string form is "true"; null or
            // any other value shows the failure toast. On success the holder and the canvas are
            // cleared, so the saved collage is not restored.
            if (obj != null && obj.toString().equals("true")) {
                // 清空保存的状态
                EditorStateHolder.getInstance().clear();
                photoView.removeAllEntities();
                photoView.release();
                Toast.makeText(context, "保存相册成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "保存相册失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
