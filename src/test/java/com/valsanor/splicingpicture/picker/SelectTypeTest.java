package com.valsanor.splicingpicture.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.valsanor.splicingpicture.activity.AddFrameActivity;
import com.valsanor.splicingpicture.activity.CreateDetailActivity;
import com.valsanor.splicingpicture.activity.SelectTypeActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Choosing a frame or a template: the slot-count tabs, and a pick that opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class SelectTypeTest {
    private static SelectTypeActivity open(boolean frames) {
        return Robolectric.buildActivity(SelectTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectTypeActivity.class).putExtra("select_frame", frames)).setup().get();
    }

    @Test
    public void eachTabListsTheItemsWithThatManySlots() {
        SelectTypeActivity frames = open(true);
        assertEquals(10, frames.tabLayout.getTabCount());
        assertEquals(Arrays.asList("file:///android_asset/frame/frame_1_1.png"), frames.frameAdapter.paths);
        frames.tabLayout.getTabAt(2).select();
        assertEquals(Arrays.asList("file:///android_asset/frame/frame_3_1.png", "file:///android_asset/frame/frame_3_2.png"), frames.frameAdapter.paths);
        assertEquals(3, frames.selectedTab);

        SelectTypeActivity templates = open(false);
        assertEquals(3, templates.tabLayout.getTabCount());
        templates.tabLayout.getTabAt(1).select();
        assertEquals(Arrays.asList("file:///android_asset/template/template_2_create.png"), templates.frameAdapter.paths);
        assertEquals(2, templates.filteredItems.get(0).items.size());
    }

    /** Taps the first preview of the tab, picks the gallery's photo and returns the crop screen's cut. */
    private static Intent pickOnePhoto(SelectTypeActivity screen, int tab) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FakeMediaStore.install(Photos.png(new File(app.getCacheDir(), "DCIM"), "beach.png", 120, 90, 0xff2080ff));
        screen.tabLayout.getTabAt(tab).select();
        layout(screen.frameList);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.frameList.getChildAt(0).performClick();

        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        assertTrue(Photos.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        layout(grid);
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        Uri cut = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Photos.png(new File(cut.getPath()).getParentFile(), new File(cut.getPath()).getName(), 32, 32, 0xff2080ff);
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cut));
        Intent[] editor = new Intent[1];
        assertTrue(Photos.idleUntil(() -> {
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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickingForATemplateOpensTheTemplateEditorWithThePhoto() throws Exception {
        SelectTypeActivity screen = open(false);
        Intent editor = pickOnePhoto(screen, 0);

        assertEquals(CreateDetailActivity.class.getName(), editor.getComponent().getClassName());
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
        assertEquals(2, editor.getIntExtra("imageInTemplateCount", 0));
        List<String> paths = editor.getStringArrayListExtra("imagePaths");
        assertEquals(2, paths.size());
        assertTrue(new File(paths.get(0)).exists());
        assertEquals("", paths.get(1));
    }
}
