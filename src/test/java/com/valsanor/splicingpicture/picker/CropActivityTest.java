/*
 * Checks that ImageCropEngine.onStartCrop, called from a fragment inside a FragmentActivity,
 * starts CropActivity for a result carrying the given output Uri. It then builds CropActivity from
 * that same intent and checks that the photo loads into its UCropView. Photos.png writes the 64 by
 * 48 source image, and Photos.idleUntil lets asynchronous decoding finish before the check.
 */
package com.valsanor.splicingpicture.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valsanor.splicingpicture.activity.CropActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import crop.ImageCropEngine;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    @Test
    public void cropEngineOpensThePickedPhotoInCropActivity() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = Photos.png(cache, "photo.png", 64, 48, 0xffff0000);
        Uri output = Uri.fromFile(new File(cache, "CROP_1.jpg"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment picker = new Fragment();
        // commitNow attaches the fragment immediately, so it has a host to start activities
        // through when onStartCrop runs.
        host.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();

        // The engine gets an empty list as its fourth argument and UCrop.REQUEST_CROP as the
        // request code.
        new ImageCropEngine().onStartCrop(picker, Uri.fromFile(photo), output, new ArrayList<>(), UCrop.REQUEST_CROP);

        // The fragment starts the crop screen through its host, so the request is recorded on the
        // host activity's shadow.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(output, started.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        // Building the activity from the recorded intent hands the crop screen the same source and
        // output Uris.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
        UCropView cropView = crop.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // The crop view decodes the photo asynchronously, so the test idles until the image view
        // has a drawable.
        assertTrue(Photos.idleUntil(() -> cropView.getCropImageView().getDrawable() != null));
    }
}
