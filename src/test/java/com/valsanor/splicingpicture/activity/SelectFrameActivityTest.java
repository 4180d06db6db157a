/*
 * Drives SelectFrameActivity under Robolectric to check each tab's frames, the photo limit per
 * tab, and where a frame tap leads. start builds the activity and lays out its grid so frames can
 * be tapped. Tab N (zero-based) must list BaseLayout.layoutIds[N] and allow N+1 photos. With
 * storage and camera granted, a tap configures the picker, and feeding the picker's result
 * listener must start EditImageActivity with the photo extras. Without those permissions, a tap
 * shows a dialog whose positive button requests them.
 */
package com.valsanor.splicingpicture.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.valsanor.splicingpicture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.layout.BaseLayout;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so the grid is
     * forced into a 320 by 2000 pixel box; without this getChildAt would return null.
     */
    private static SelectFrameActivity start() {
        SelectFrameActivity activity = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.select_frame_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 2000);
        return activity;
    }

    @Test
    public void tabNShowsTheLayoutsForNPhotos() {
        SelectFrameActivity activity = start();
        assertArrayEquals(BaseLayout.layoutIds[0], activity.frameAdapter.resourceIds);
        activity.tabLayout.getTabAt(2).select();
        assertArrayEquals(BaseLayout.layoutIds[2], activity.frameAdapter.resourceIds);
        // Tab index 2 holds the three-photo layouts, so the adapter's limit is 3.
        assertEquals(3, activity.frameAdapter.maxSelectNum);
        assertEquals(BaseLayout.layoutIds[2].length, activity.frameList.getAdapter().getItemCount());
    }

    @Test
    public void pickingNPhotosOpensTheEditorWithTheExtras() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SelectFrameActivity activity = start();
        activity.tabLayout.getTabAt(1).select();
        // Switching tabs swaps the adapter's data, so the list is measured and laid out again to
        // bind children for the new layouts before one is tapped.
        activity.frameList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.frameList.layout(0, 0, 320, 2000);
        // the picker ignores a tap within 800 ms of the clock's start as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.frameList.getChildAt(4).performClick();

        // Tab 1 is the two-photo tab, and the tap writes that limit into the picker library's
        // shared selector config, which is read here.
        assertEquals(2, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Each picked item gets a real path and a separate sandbox path (path + ".copy"); the
        // assertions below show the editor is handed the sandbox paths.
        for (String path : new String[]{"/sdcard/a.png", "/sdcard/b.png"}) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(path);
            media.setSandboxPath(path + ".copy");
            picked.add(media);
        }
        // Invoking the listener directly delivers the selection without running the picker screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Other starts, such as the picker itself, sit ahead in the queue, so intents are drained
        // until the editor's one turns up.
        while (intent != null && !EditImageActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // selectType 4 is the same number as the tapped child position on tab 1.
        assertEquals(4, intent.getIntExtra("selectType", -1));
        assertEquals(Uri.fromFile(new java.io.File("/sdcard/a.png.copy")).toString(), intent.getStringArrayListExtra("photo_uri_list").get(0));
        assertEquals("/sdcard/b.png.copy", intent.getStringArrayListExtra("photo_path_list").get(1));
        // The orientation array is asserted to hold 9 entries, although only two photos were
        // picked.
        assertEquals(9, intent.getIntArrayExtra("photo_orientation_list").length);
        assertFalse(intent.getBooleanExtra("is_scrap_book", true));
        assertFalse(intent.getBooleanExtra("is_shape", true));
    }

    @Test
    public void withoutPermissionATapAsksForIt() {
        // No permissions are granted in this test, so the tap must stop at the explanation dialog.
        SelectFrameActivity activity = start();
        activity.frameList.getChildAt(0).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The expected message is the app string looked up by its numeric resource id.
        assertEquals(activity.getString(2131820859), dialog.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted, so the main looper is idled before the permission
        // request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
