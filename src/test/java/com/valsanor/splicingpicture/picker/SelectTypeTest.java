/*
 * Drives SelectTypeActivity in its two modes, frames or templates, chosen by the select_frame
 * extra. The tab test reads the adapter's paths after selecting tabs. The pick tests run the whole
 * chain: grant permissions, install gallery photos with FakeMediaStore, tap a preview, tick the
 * photos through Photos.tick, and answer the crop screens by hand. They then use editor to find
 * the editor intent the screen starts and check its extras.
 */
package com.valsanor.splicingpicture.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.valsanor.splicingpicture.activity.AddFrameActivity;
import com.valsanor.splicingpicture.activity.CreateDetailActivity;
import com.valsanor.splicingpicture.activity.CropActivity;
import com.valsanor.splicingpicture.activity.SelectTypeActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropMultipleActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing a frame or a template: the slot-count tabs, and a pick that opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class SelectTypeTest {
    /**
     * Builds and fully sets up the screen; frames true shows the frame list and false the template
     * list.
     */
    private static SelectTypeActivity open(boolean frames) {
        return Robolectric.buildActivity(SelectTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectTypeActivity.class).putExtra("select_frame", frames)).setup().get();
    }

    @Test
    public void eachTabListsTheItemsWithThatManySlots() {
        SelectTypeActivity frames = open(true);
        // Frames have ten tabs, and the first tab holds the single one-slot frame.
        assertEquals(10, frames.tabLayout.getTabCount());
        assertEquals(Arrays.asList("file:///android_asset/frame/frame_1_1.png"), frames.frameAdapter.paths);
        // Tab index 2 is the third tab, and selectedTab stores the slot count 3 rather than the
        // index.
        frames.tabLayout.getTabAt(2).select();
        assertEquals(Arrays.asList("file:///android_asset/frame/frame_3_1.png", "file:///android_asset/frame/frame_3_2.png"), frames.frameAdapter.paths);
        assertEquals(3, frames.selectedTab);

        SelectTypeActivity templates = open(false);
        assertEquals(3, templates.tabLayout.getTabCount());
        // For templates the adapter shows one preview for the chosen tab. The first entry of
        // filteredItems carries two items, matching the two-slot tab at index 1.
        templates.tabLayout.getTabAt(1).select();
        assertEquals(Arrays.asList("file:///android_asset/template/template_2_create.png"), templates.frameAdapter.paths);
        assertEquals(2, templates.filteredItems.get(0).items.size());
    }

    /** Taps the first preview of the tab, ticks each of the gallery's photos in the picker and completes the pick. */
    private static PictureSelectorSupporterActivity pick(SelectTypeActivity screen, int tab, File... photos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every storage, media and camera permission up front. The newer media permissions
        // are given as plain strings.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FakeMediaStore.install(photos);
        screen.tabLayout.getTabAt(tab).select();
        // The preview list needs a layout pass before getChildAt(0) returns a view.
        layout(screen.frameList);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.frameList.getChildAt(0).performClick();

        int[] rows = new int[photos.length];
        // Row 0 is the camera cell, so the photos are rows 1..n. For three photos the rows are 1,
        // 2, 3 and the grid count is 4.
        Arrays.setAll(rows, i -> i + 1);
        PictureSelectorSupporterActivity picker = Photos.tick(screen, photos.length + 1, rows);
        // Completing the selection makes the picker start its crop request, which the callers then
        // answer themselves.
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        return picker;
    }

    /** The editor the screen opens once the picker has answered. */
    private static Intent editor(SelectTypeActivity screen) throws Exception {
        // A one-element array lets the lambda store the intent it finds, because captured locals
        // must be effectively final.
        Intent[] editor = new Intent[1];
        assertTrue(Photos.idleUntil(() -> {
            // Each round drains every started intent and keeps only the AddFrame or CreateDetail
            // one, so picker and crop launches are passed over.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                String started = next.getComponent().getClassName();
                if (started.equals(AddFrameActivity.class.getName()) || started.equals(CreateDetailActivity.class.getName())) {
                    editor[0] = next;
                }
            }
            return editor[0] != null;
        }));
        return editor[0];
    }

    /** Picks the gallery's one photo and returns the crop screen's cut. */
    private static Intent pickOnePhoto(SelectTypeActivity screen, int tab) throws Exception {
        PictureSelectorSupporterActivity picker = pick(screen, tab,
                Photos.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"), "beach.png", 120, 90, 0xff2080ff));
        // The crop request carries the output URI where the cut is expected.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        Uri cut = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes a real PNG at that output path, standing in for the crop screen, so the file
        // exists when the editor's paths are checked.
        Photos.png(new File(cut.getPath()).getParentFile(), new File(cut.getPath()).getName(), 32, 32, 0xff2080ff);
        // Answering OK with the same output URI lets the picker finish and report back to the
        // screen.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cut));
        return editor(screen);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickingForATemplateOpensTheTemplateEditorWithThePhoto() throws Exception {
        SelectTypeActivity screen = open(false);
        Intent editor = pickOnePhoto(screen, 0);

        assertEquals(CreateDetailActivity.class.getName(), editor.getComponent().getClassName());
        // The first template tab has one slot. The editor gets the single cut both as imagePaths
        // and as selectedImages, and that cut ends in .jpg even though the source was a PNG.
        assertEquals(1, editor.getIntExtra("imageInTemplateCount", 0));
        assertEquals(false, editor.getBooleanExtra("frameImage", true));
        assertEquals(0, editor.getIntExtra("selectedTemplateIndex", -1));
        List<String> paths = editor.getStringArrayListExtra("imagePaths");
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).endsWith(".jpg") && new File(paths.get(0)).exists());
        assertEquals(paths, editor.getStringArrayListExtra("selectedImages"));
    }

    @Test
    public void fewerPhotosThanSlotsLeaveTheRestEmpty() throws Exception {
        SelectTypeActivity screen = open(true);
        Intent editor = pickOnePhoto(screen, 1);

        assertEquals(AddFrameActivity.class.getName(), editor.getComponent().getClassName());
        // The frame tab at index 1 has two slots but only one photo was picked, so the second path
        // is an empty string rather than absent.
        assertEquals(2, editor.getIntExtra("imageInTemplateCount", 0));
        List<String> paths = editor.getStringArrayListExtra("imagePaths");
        assertEquals(2, paths.size());
        assertTrue(new File(paths.get(0)).exists());
        assertEquals("", paths.get(1));
    }

    @Test
    public void threePhotosAreEachCroppedOnTheCropScreenIntoTheirSlots() throws Exception {
        File dcim = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        File[] photos = {Photos.png(dcim, "red.png", 120, 90, 0xffff0000), Photos.png(dcim, "green.png", 120, 90, 0xff00ff00),
                Photos.png(dcim, "blue.png", 120, 90, 0xff0000ff)};
        SelectTypeActivity screen = open(true);
        // Tab 2 holds the three-slot frames, filled here with three photos.
        PictureSelectorSupporterActivity picker = pick(screen, 2, photos);

        ShadowActivity.IntentForResult each = shadowOf(picker).getNextStartedActivityForResult();
        // With several photos the picker starts UCropMultipleActivity, built here. It starts one
        // CropActivity after another, answered in the loop below.
        Activity several = Robolectric.buildActivity(UCropMultipleActivity.class, each.intent).setup().get();
        List<String> cuts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Intent crop = shadowOf(several).getNextStartedActivityForResult().intent;
            UCropView cropView = Robolectric.buildActivity(CropActivity.class, crop).setup().get().findViewById(com.yalantis.ucrop.R.id.ucrop);
            // the crop screen loads the photo picked in that place
            assertTrue(Photos.idleUntil(() -> cropView.getCropImageView().getImageInputPath() != null));
            // Crop i must load photo i, so slot order follows pick order.
            assertEquals(photos[i].getPath(), cropView.getCropImageView().getImageInputPath());
            Uri cut = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // Each cut's file name starts with CROP_.
            assertTrue(cut.getLastPathSegment().startsWith("CROP_"));
            cuts.add(cut.getPath());
            shadowOf(several).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cut));
        }
        // The multiple-crop activity's final result code and intent are handed to the picker
        // unchanged, just as the system would pass them on.
        shadowOf(picker).receiveResult(each.intent, shadowOf(several).getResultCode(), shadowOf(several).getResultIntent());

        // The editor gets the three cuts in the order they were made, and no toast appeared along
        // the way.
        assertEquals(cuts, editor(screen).getStringArrayListExtra("imagePaths"));
        assertNull(ShadowToast.getLatestToast());
    }
}
