/*
 * Pins resource IDs in the app's R class to fixed values and checks that several library R classes
 * resolve to the same IDs as the app's own. It then reads resources back through the application
 * to confirm the entry name, the colour value and the app name string behind those IDs.
 */
package com.valsanor.splicingpicture;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void pinnedIdsLandAtTheirValuesInEveryRClass() {
        assertEquals(0x7f010029, R.anim.disappear);
        assertEquals(0x7f030202, R.attr.hlv_absHListViewStyle);
        assertEquals(2131034720, R.color.transparent);
        assertEquals(0x7f06024e, R.dimen.photo_editor_max_finger_width);
        assertEquals(0x7f070072, R.drawable.ic_back);
        assertEquals(0x7f110135, com.bumptech.glide.R.string.search_menu_title);
        assertEquals(R.color.white, com.bytedance.sdk.openadsdk.R.color.white);
        assertEquals(R.string.app_name, com.solvalor.base.R.string.app_name);
        assertEquals(R.drawable.ic_back, com.yalantis.ucrop.R.drawable.ic_back);
        assertEquals(R.string.app_name, com.umeng.umzid.R.string.app_name);

        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("transparent", res.getResourceEntryName(2131034720));
        // A colour int of 0 has zero alpha, so this resource is fully transparent.
        assertEquals(0, res.getColor(2131034720, null));
        assertEquals("拼图", res.getString(R.string.app_name));
    }
}
