/*
 * Runs HomeFragment in a bare FragmentActivity, with FakeMediaStore seeded with one 120 by 90
 * image. openHome does this setup and advances the clock one second. tapPage moves the view pager
 * to a page and clicks a view on it that is found by resource id. The tests cover the full pick,
 * crop and gallery-save path, the permission dialog when nothing is granted, and onActivityResult
 * for a crop result with and without an output Uri.
 */
package com.valsanor.splicingpicture.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.valsanor.splicingpicture.activity.CropActivity;
import com.valsanor.splicingpicture.fragment.HomeFragment;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Home pager: pick a photo, crop it, and find the cut in the gallery; the permission gate; the crop result. */
@RunWith(RobolectricTestRunner.class)
public class HomePickTest {
    /**
     * Granting every one of these lets a page tap go straight to the picker without the
     * explanation dialog.
     */
    private static final String[] PICKER_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
            "android.permission.READ_MEDIA_IMAGES", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private Application app;
    private FragmentActivity host;
    private HomeFragment home;

    @Before
    public void openHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.install(Photos.png(new File(app.getCacheDir(), "DCIM"), "beach.png", 120, 90, 0xff2080ff));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The clock advance puts the first tap outside the picker library's double-tap guard,
        // which install has reset to time 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private void tapPage(int page) {
        // pageViews holds each page's view, and the click target is looked up on it by its numeric
        // resource id.
        home.binding.viewPager.setCurrentItem(page);
        ((HomeFragment.ViewPagerAdapter) home.binding.viewPager.getAdapter()).pageViews.get(page)
                .findViewById(2131231098).performClick();
    }

    @Test
    public void pagerPickCropsThePhotoIntoTheGallery() throws Exception {
        shadowOf(app).grantPermissions(PICKER_PERMISSIONS);
        tapPage(1);

        // Photos.tick hands back the picker activity that the rest of the flow runs on.
        PictureSelectorSupporterActivity picker = Photos.tick(host, 2, 1);
        // Confirming the selection makes the picker start the crop screen for a result.
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();

        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // the crop screen writes its cut to the output Uri and returns it
        Uri cutUri = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test writes a 32 by 32 PNG at the output Uri's path, as the crop screen would, and
        // keeps its bytes for the comparison below.
        byte[] cut = Files.readAllBytes(Photos.png(new File(cutUri.getPath()).getParentFile(), new File(cutUri.getPath()).getName(), 32, 32, 0xff2080ff).toPath());
        // The picker receives the crop result with the output Uri, as it would when the crop
        // screen finishes.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cutUri));

        // Saving to the gallery finishes asynchronously, so the test idles until the toast text
        // appears. Exactly one entry must then exist, holding the cut's bytes as written through
        // FakeMediaStore.openFile.
        assertTrue(Photos.idleUntil(() -> "保存图库成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, FakeMediaStore.inserted().size());
        assertArrayEquals(cut, Files.readAllBytes(FakeMediaStore.inserted().get(0).toPath()));
    }

    @Test
    public void withoutPermissionsThePickerAsksFirst() throws Exception {
        // No permissions are granted here, so page 0's tap must stop at the explanation dialog
        // without starting any activity.
        tapPage(0);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(2131820859), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(host).getNextStartedActivity());
        // The negative button closes the dialog without any permission request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Photos.idleUntil(() -> !dialog.isShowing()));
        assertNull(shadowOf(host).getLastRequestedPermission());

        // Page 2's dialog asks only for storage writing and the camera, not the picker's full
        // list.
        tapPage(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(host).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void cropResultIsCopiedToTheGalleryAndAMissingOutputIsReported() throws Exception {
        File cut = Photos.png(app.getCacheDir(), "CROP_2.png", 16, 16, 0xffff0000);
        byte[] bytes = Files.readAllBytes(cut.toPath());
        // Calling onActivityResult directly skips the picker; the fragment copies the file at the
        // output Uri into the gallery.
        home.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cut)));
        assertTrue(Photos.idleUntil(() -> "保存图库成功".equals(ShadowToast.getTextOfLatestToast())));
        assertArrayEquals(bytes, Files.readAllBytes(FakeMediaStore.inserted().get(0).toPath()));

        // An intent without EXTRA_OUTPUT_URI yields the failure toast right away, since the check
        // runs with no idling.
        home.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        assertEquals("裁剪保存失败", ShadowToast.getTextOfLatestToast());
    }
}
