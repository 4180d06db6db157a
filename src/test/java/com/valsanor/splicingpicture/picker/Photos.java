/*
 * Helpers shared by the picker and start tests. png writes noisy image files into a folder, and
 * newestGalleryImage reads back the last row of the images MediaStore table. idleUntil pumps the
 * main looper while background work finishes. tick builds the picker activity that the calling
 * screen last started, waits on its grid through idleUntil, lays the grid out and taps the check
 * boxes, so the screen must have launched the picker first.
 */
package com.valsanor.splicingpicture.picker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Real PNG files for the device gallery, the newest saved one, the picker's grid, and waiting for the app's worker threads. */
public final class Photos {
    private Photos() {}

    /** A photo of the given colour with a faint pattern (the picker skips files under 1 KB). */
    public static File png(File dir, String name, int width, int height, int argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Seeding the noise with the colour gives each colour the same pixels on every run. XOR
        // with 0..15 changes only the low four bits, which are blue, so the image stays close to
        // argb while the pixels still differ enough to keep the file from compressing to almost
        // nothing.
        java.util.Random noise = new java.util.Random(argb);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, argb ^ noise.nextInt(16));
            }
        }
        // mkdirs creates any missing parent folders and leaves an existing folder as it is.
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Runs the main looper until the condition holds (worker threads post back to it). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of idle plus a 20 ms sleep, so the wait gives up after about five
        // seconds plus the time spent idling. The sleep gives the worker threads real time to post
        // back.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted during the final sleep, and the condition is read
        // again so that a late success still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Decodes the newest image in the device gallery. */
    public static Bitmap newestGalleryImage(ContentResolver resolver) throws IOException {
        long id;
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            // No sort order is given, so the last row is taken as the newest insert; this needs at
            // least one image in the gallery.
            row.moveToLast();
            id = row.getLong(0);
        }
        try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Opens the picker the screen started, waits for its grid of count items and ticks the rows (0 is the camera). */
    public static PictureSelectorSupporterActivity tick(Activity screen, int count, int... rows) throws InterruptedException {
        // The picker is built from the intent the screen started most recently.
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        // count includes the camera cell at position 0, which is why callers pass the photo count
        // plus one.
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count));
        // Robolectric does not lay views out on its own, so a fixed 1080 by 1920 pass creates the
        // child views that getChildAt reaches.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int row : rows) {
            grid.getChildAt(row).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
            // Moving the clock on one second between taps spaces each click apart from the one
            // before it.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        return picker;
    }
}
