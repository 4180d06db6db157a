/*
 * Turns the images picked for a chosen template into the next screen's input. Picked paths fill
 * the template's photo slots. An intent to AddFrameActivity or CreateDetailActivity then carries
 * the slot count, the frame flag, the template's index and the slot paths. It reads filteredItems
 * and frameSizeFilter, which the screen's tab listener rebuilds, and writes paths into the shared
 * PhotoItem objects, so a later pick on the same template overwrites them.
 */
package app.agreement;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valsanor.splicingpicture.activity.AddFrameActivity;
import com.valsanor.splicingpicture.activity.CreateDetailActivity;
import com.valsanor.splicingpicture.activity.SelectTypeActivity;
import com.valsanor.splicingpicture.entity.FrameItem;

import app.image.FontUtils;
import model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class SelectTypeResultListener implements OnResultCallbackListener<LocalMedia> {
    public final SelectTypeActivity activity;
    public final int selectType;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        Uri[] uris = new Uri[result.size()];
        ArrayList paths = new ArrayList();
        int[] orientations = new int[11];
        for (int i = 0; i < result.size(); i++) {
            String path = FontUtils.getMediaPath(result.get(i));
            uris[i] = Uri.fromFile(new File(path));
            paths.add(path);
            orientations[i] = 0;
        }
        // Stored first because the filtered branch below reads it back as the index to send.
        this.activity.selectedTemplateIndex = this.selectType;
        try {
            ArrayList selectedPaths = new ArrayList();
            selectedPaths.addAll(paths);
            // selectType indexes the current filteredItems; an index out of range throws, is
            // caught below, and nothing starts.
            FrameItem frameItem = this.activity.filteredItems.get(this.selectType);
            // Slots fill in order up to the smaller count and the rest are emptied, so no photo of
            // an earlier pick stays. For example, 4 slots and 2 images fill slots 0 and 1.
            int min = Math.min(frameItem.items.size(), selectedPaths.size());
            for (int i = 0; i < frameItem.items.size(); i++) {
                ((PhotoItem) frameItem.items.get(i)).imagePath = i < min ? (String) selectedPaths.get(i) : null;
            }
            Intent intent = this.activity.selectFrame ? new Intent(this.activity.self, AddFrameActivity.class) : new Intent(this.activity.self, CreateDetailActivity.class);
            intent.putExtra("imageInTemplateCount", frameItem.items.size());
            intent.putExtra("frameImage", this.activity.selectFrame);
            SelectTypeActivity selectTypeActivity = this.activity;
            // With filter 0, filteredItems holds every item, so the index is recounted among items
            // with the same slot count. For example, counts [2, 3, 2] with selectType 2 give
            // [item0, item2], so the index is 1.
            if (selectTypeActivity.frameSizeFilter == 0) {
                ArrayList sameSizeItems = new ArrayList();
                for (FrameItem candidate : this.activity.filteredItems) {
                    if (candidate.items.size() == frameItem.items.size()) {
                        sameSizeItems.add(candidate);
                    }
                }
                intent.putExtra("selectedTemplateIndex", sameSizeItems.indexOf(frameItem));
            } else {
                intent.putExtra("selectedTemplateIndex", selectTypeActivity.selectedTemplateIndex);
            }
            ArrayList imagePaths = new ArrayList();
            Iterator<PhotoItem> it = ((ArrayList<PhotoItem>) frameItem.items).iterator();
            while (it.hasNext()) {
                PhotoItem slot = it.next();
                // Empty slots are stored as empty strings, which keeps one entry per slot in both
                // extras.
                if (slot.imagePath == null) {
                    slot.imagePath = "";
                }
                imagePaths.add(slot.imagePath);
            }
            intent.putExtra("imagePaths", imagePaths);
            intent.putExtra("selectedImages", imagePaths);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // Any exception is only printed, so the screen stays as it was.
            e.printStackTrace();
        }
    }

    public SelectTypeResultListener(SelectTypeActivity activity, int selectType) {
        this.activity = activity;
        this.selectType = selectType;
    }
}
