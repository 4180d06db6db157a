package com.valsanor.splicingpicture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.entity.FrameItem;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import model.PhotoItem;

/**
 * The frame editors' base: the select screen's extras choose and fill the frame, the container's
 * first layout shows it, the frame dialog switches frames keeping the photos, and stickers from
 * AddStickActivity land on the overlay, where their menu deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFrameActivityTest {
    /** The smallest editor on the base: a container, and a record of the frames it was asked to show. */
    public static class Editor extends BaseFrameActivity {
        final ArrayList<FrameItem> shown = new ArrayList<>();

        @Override
        public View createContentView() {
            RelativeLayout container = new RelativeLayout(this);
            container.setId(R.id.container);
            return container;
        }

        @Override
        public void showFrame(FrameItem item) {
            shown.add(item);
            containerLayout.removeAllViews();
            containerLayout.addView(stickerView, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    private String png(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private Editor open(ArrayList<String> paths) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Editor.class)
                .putExtra("imageInTemplateCount", 2).putExtra("frameImage", true)
                .putExtra("selectedTemplateIndex", 1).putExtra("imagePaths", paths);
        Editor editor = Robolectric.buildActivity(Editor.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void theChosenFrameIsFilledShownAndSwitchedKeepingPhotos() throws Exception {
        Editor editor = open(new ArrayList<String>() {{ add("/a.png"); add("/b.png"); }});
        assertEquals(2, editor.frameItems.size());
        assertSame(editor.frameItems.get(1), editor.currentItem);
        assertEquals(1, editor.shown.size());
        assertSame(editor.currentItem, editor.shown.get(0));
        assertEquals("/b.png", ((PhotoItem) editor.currentItem.items.get(1)).imagePath);

        editor.pickerDialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) editor.pickerDialog.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 200);
        list.getChildAt(0).findViewById(R.id.image).performClick();
        FrameItem other = editor.frameItems.get(0);
        assertSame(other, editor.currentItem);
        assertSame(other, editor.shown.get(1));
        assertTrue(other.selected);
        assertFalse(editor.frameItems.get(1).selected);
        assertEquals("/a.png", ((PhotoItem) other.items.get(0)).imagePath);
        assertEquals("/b.png", ((PhotoItem) other.items.get(1)).imagePath);
    }

    @Test
    public void aStickerLandsOnTheOverlayAndItsMenuDeletesIt() throws Exception {
        Editor editor = open(new ArrayList<String>());
        ArrayList<String> stickers = new ArrayList<>();
        stickers.add(png(editor, "s.png"));
        Intent request = new Intent(editor, AddStickActivity.class);
        editor.startActivityForResult(request, 9960);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("selectedImages", stickers));
        assertEquals(1, editor.stickerView.getImageEntities().size());
        MultiTouchEntity sticker = editor.stickerView.getImageEntities().get(0);

        long t = SystemClock.uptimeMillis();
        float x = sticker.centerX, y = sticker.centerY;
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 80, MotionEvent.ACTION_DOWN, x, y, 0));
        assertSame(sticker, editor.selectedEntity);
        assertTrue(editor.imageMenu.isShowing());
        editor.imageMenu.itemRow.getChildAt(0).performClick();
        assertFalse(editor.imageMenu.isShowing());
        assertEquals(0, editor.stickerView.getImageEntities().size());
    }
}
