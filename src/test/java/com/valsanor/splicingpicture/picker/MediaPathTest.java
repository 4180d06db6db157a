/*
 * Checks the order in which FontUtils.getMediaPath picks a picked photo's file. Each setter adds
 * one more candidate path to the same LocalMedia, and the assertion after it shows which path now
 * wins.
 */
package com.valsanor.splicingpicture.picker;

import static org.junit.Assert.assertEquals;

import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.FontUtils;

/** The file a picked photo is read from: the cut when cropped, else the sandbox copy, else the real path. */
@RunWith(RobolectricTestRunner.class)
public class MediaPathTest {
    @Test
    public void cutThenSandboxThenRealPath() {
        // Only a real path is set at first, so that path is returned.
        LocalMedia media = LocalMedia.generateLocalMedia("content://media/external/images/media/7", "image/png");
        media.setRealPath("/sdcard/DCIM/a.png");
        assertEquals("/sdcard/DCIM/a.png", FontUtils.getMediaPath(media));

        media.setSandboxPath("/data/sandbox/a.png");
        assertEquals("/data/sandbox/a.png", FontUtils.getMediaPath(media));

        // A cut path alone does not win: while isCut is still false, the sandbox copy is still
        // returned.
        media.setCutPath("/data/cache/CROP_a.jpg");
        assertEquals("/data/sandbox/a.png", FontUtils.getMediaPath(media));
        media.setCut(true);
        assertEquals("/data/cache/CROP_a.jpg", FontUtils.getMediaPath(media));
    }
}
