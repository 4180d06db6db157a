/*
 * Sets up the frame and template editors' shared state in initData, in this order: choosing the
 * item and filling its slots, the frame-switch dialog, the entity menus, the sticker overlay with
 * its double-tap handling, the text popup, and a one-shot layout listener that hands the chosen
 * item to the subclass's showFrame. The double-tap handler stores the tapped entity in
 * selectedEntity, which the menu listeners and the text popup's edit path then act on.
 */
package com.valsanor.splicingpicture.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.entity.FrameItem;
import com.valsanor.splicingpicture.multitouch.PhotoView;
import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;
import com.valsanor.splicingpicture.multitouch.controller.TextEntity;

import java.util.ArrayList;
import java.util.List;

import app.agreement.BaseFrameEntityListener;
import app.agreement.BaseFrameTextEditListener;
import app.agreement.EmptyDismissListener;
import app.image.FontUtils;
import app.image.StoragePaths;
import app.menu.ActionMenu;
import app.menu.ActionMenuItem;
import app.ui.TextStylePopup;
import data.FrameRepository;
import listener.OnDoubleClickListener;
import model.PhotoItem;
import photo.picker.FrameItemAdapter;

/**
 * Base of the frame and template editors. It reads what the select screen sends (slot count,
 * frame or template, the chosen item's index among items of that count, the picked paths), fills
 * the chosen item's slots, keeps the list of same-size items for the frame dialog, and lays the
 * item out in R.id.container once that has a size. Stickers and text watermarks live on the
 * overlay stickerView, with a menu each on double tap.
 */
public abstract class BaseFrameActivity extends BasePhotoActivity implements FrameItemAdapter.FrameActivityListener {
    public Context context;
    public RelativeLayout containerLayout;
    public PhotoView stickerView;
    public float outputScale = 1.0f;
    public int layoutRatio;
    public FrameItem currentItem;
    /**
     * Holds only the items whose slot count equals the incoming count, in source order; the
     * incoming index counts within this list.
     */
    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    /**
     * Holds the non-empty picked paths, in slot order, capped at the chosen item's slot count.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public FrameItemAdapter frameAdapter;
    public Dialog pickerDialog;
    public ActionMenu imageMenu;
    public ActionMenu textMenu;
    public ImageEntity selectedEntity;
    public TextStylePopup textStylePopup;

    /** Lays the item out in containerLayout (called once the container has a size, and on each frame switch). */
    public abstract void showFrame(FrameItem item);

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        context = this;
        // When the extras are missing, the defaults are one slot and frames rather than templates.
        int count = getIntent().getIntExtra("imageInTemplateCount", 1);
        boolean frame = getIntent().getBooleanExtra("frameImage", true);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("imagePaths");
        for (FrameItem item : frame ? FrameRepository.getFrameItems(this) : FontUtils.getTemplateItems()) {
            if (item.items.size() == count) {
                frameItems.add(item);
            }
        }
        // Clamps the index into the list: index 7 with three items picks item 2, and a negative
        // index picks item 0. The list needs at least one item, because get on an empty list
        // throws.
        currentItem = frameItems.get(Math.max(0, Math.min(getIntent().getIntExtra("selectedTemplateIndex", 0), frameItems.size() - 1)));
        currentItem.selected = true;
        // Fills slots pairwise until the paths or the slots run out, so five paths on a three-slot
        // item fill three slots; an empty path still goes into its slot but not into imagePaths.
        for (int i = 0; paths != null && i < paths.size() && i < currentItem.items.size(); i++) {
            ((PhotoItem) currentItem.items.get(i)).imagePath = paths.get(i);
            if (paths.get(i) != null && paths.get(i).length() > 0) {
                imagePaths.add(paths.get(i));
            }
        }

        frameAdapter = new FrameItemAdapter(frameItems, this);
        RecyclerView frameList = new RecyclerView(this);
        frameList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        frameList.setAdapter(frameAdapter);
        pickerDialog = new Dialog(this);
        pickerDialog.setContentView(frameList);

        // Ids 3 and 1 are what the menu listeners branch on; the same delete entry object is added
        // to both menus.
        ActionMenuItem deleteItem = new ActionMenuItem(3, getString(R.string.delete_item), getResources().getDrawable(R.drawable.ic_actionbar_delete));
        ActionMenuItem editItem = new ActionMenuItem(1, getString(R.string.edit_item), getResources().getDrawable(R.drawable.ic_actionbar_settings));
        imageMenu = new ActionMenu(this);
        imageMenu.addItem(deleteItem);
        imageMenu.itemListener = new BaseFrameEntityListener(this);
        imageMenu.setCallback(new EmptyDismissListener());
        textMenu = new ActionMenu(this);
        textMenu.addItem(deleteItem);
        textMenu.addItem(editItem);
        textMenu.itemListener = new BaseFrameTextEditListener(this);
        textMenu.setCallback(new EmptyDismissListener());

        stickerView = new PhotoView(this);
        stickerView.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onEntityDoubleClick(PhotoView parent, MultiTouchEntity entity) {
                // Kept so the chosen menu's listener and the text popup know which entity to act
                // on.
                selectedEntity = (ImageEntity) entity;
                (entity instanceof TextEntity ? textMenu : imageMenu).show(parent, (int) entity.centerX, (int) entity.centerY);
            }
        });
        textStylePopup = new TextStylePopup(this, new TextStylePopup.OnConfirmListener() {
            @Override
            public void onConfirm(int color, String fontName, String text, float size, boolean isEdit) {
                // An edit changes the selected text entity in place; otherwise, or when the
                // selection is not a text, a new entity is made.
                TextEntity entity = isEdit && selectedEntity instanceof TextEntity ? (TextEntity) selectedEntity : new TextEntity(text, getResources());
                entity.setTextColor(color);
                entity.setFontName(fontName);
                entity.setText(text);
                // The popup gives the size in sp, and it is converted to pixels for the entity.
                entity.setTextSize(StoragePaths.spToPx(context, size));
                if (!isEdit) {
                    entity.isSticker = false;
                    entity.isText = true;
                    // Only new entities are loaded, centred on the overlay, and added; an edited
                    // one is already on the overlay and needs only the redraw below.
                    entity.load(context, (stickerView.getWidth() - entity.width) / 2, (stickerView.getHeight() - entity.height) / 2, 0.0f);
                    stickerView.addEntity(entity);
                }
                stickerView.invalidate();
            }
        });

        containerLayout = (RelativeLayout) findViewById(R.id.container);
        containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a non-zero size. Removing the listener first makes this the only
                // showFrame call from here; otherwise later layouts would call it again.
                if (containerLayout.getWidth() > 0 && containerLayout.getHeight() > 0) {
                    containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showFrame(currentItem);
                }
            }
        });
    }

    /** Stickers chosen in AddStickActivity (request 9960) land on the overlay's centre. */
    @Override
    public void onImagesSelected(Uri[] imageUris, List<String> paths) {
        // paths must be at least as long as imageUris. Each sticker is centred, so a
        // 300-pixel-wide sticker on a 1080-pixel overlay gets x 390.
        for (int i = 0; i < imageUris.length; i++) {
            ImageEntity entity = new ImageEntity(imageUris[i], getResources(), paths.get(i));
            entity.load(this, (stickerView.getWidth() - entity.width) / 2, (stickerView.getHeight() - entity.height) / 2, 0.0f);
            stickerView.addEntity(entity);
        }
    }
}
