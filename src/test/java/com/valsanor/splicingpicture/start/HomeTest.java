/*
 * Starts MainActivity under Robolectric and checks the home fragment and the once-a-day update
 * check. The first test starts the ad SDK and marks the update as just checked. It then checks the
 * pager tab colours, the closable banner, the screen each button opens, and that the database
 * holds the Filter and Crop tables. The second test sets the last check a day back and expects one
 * request and a dialog. It then expects later starts to reuse the stored answer without a new
 * request, and to show nothing once that answer is blank.
 */
package com.valsanor.splicingpicture.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.valsanor.splicingpicture.MainActivity;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.PhotoFreeActivity;
import com.valsanor.splicingpicture.activity.SelectTypeActivity;
import com.valsanor.splicingpicture.activity.SettingActivity;
import com.valsanor.splicingpicture.fragment.HomeFragment;
import com.valsanor.splicingpicture.picker.Photos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import app.ads.AdSdkInitializer;
import app.database.DatabaseManager;
import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Tabs show selection with a plain colour background; any other drawable would break the cast.
     */
    private static int color(View tab) {
        return ((ColorDrawable) tab.getBackground()).getColor();
    }

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One idle runs the work posted during setup before the test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeShowsPagerTabsButtonsBannerAndOpensTheDatabase() throws Exception {
        StartTestSupport.resetAdSdk();
        AdSdkInitializer.init(org.robolectric.RuntimeEnvironment.getApplication());
        // Marking the check as just done keeps this start from sending an update request.
        SPUtils.getInstance().put("check_u_time", System.currentTimeMillis());
        MainActivity activity = startMain();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fra);
        // The two colours are looked up by raw resource id: the selected tab shows the first and
        // the other tabs show the second.
        int purple = activity.getColor(2131034689);
        int dark = activity.getColor(2131034169);

        assertEquals(3, home.binding.viewPager.getAdapter().getCount());
        // Tab one starts selected; moving the pager to page 2 moves the highlight to tab three.
        assertEquals(purple, color(home.binding.tabOne));
        home.binding.viewPager.setCurrentItem(2);
        assertEquals(dark, color(home.binding.tabOne));
        assertEquals(purple, color(home.binding.tabThree));

        ViewGroup banner = home.binding.adContainer;
        assertEquals(1, banner.getChildCount());
        ViewGroup ad = (ViewGroup) banner.getChildAt(0);
        // The banner's last child works as its close button, and clicking it removes the whole ad
        // from the container.
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        assertEquals(0, banner.getChildCount());

        // Each row holds the view to click, the activity it must start, and the expected
        // select_frame value, or null when that extra is not checked.
        Object[][] buttons = {
                {activity.mainBinding.ivSetting, SettingActivity.class, null},
                {home.binding.photoFreeButton, PhotoFreeActivity.class, null},
                {home.binding.frameButton, SelectTypeActivity.class, true},
                {home.binding.templateButton, SelectTypeActivity.class, false}};
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            if (button[2] != null) {
                // The default is the opposite of the expected value, so a missing extra fails the
                // check.
                assertEquals(button[2], next.getBooleanExtra("select_frame", !(Boolean) button[2]));
            }
        }

        assertTrue(DatabaseManager.getInstance().isOpen());
        Cursor tables = DatabaseManager.getInstance().database.rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE type = ? AND name IN (?, ?)", new String[]{"table", "Filter", "Crop"});
        tables.moveToFirst();
        assertEquals(2, tables.getInt(0));
        tables.close();
    }

    @Test
    public void updateCheckAsksTheServerOnceADayAndLaterUsesTheStoredAnswer() throws Exception {
        BackendStandIn backend = StartTestSupport.backend();
        SPUtils.getInstance().put("my_appid", "1005");
        // A last check exactly one day old counts as due, so this start asks the server.
        SPUtils.getInstance().put("check_u_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        int before = backend.server.getRequestCount();
        startMain();
        // the network answer comes back on the main thread, as on a phone, and shows the dialog
        assertTrue(Photos.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("2.0"));
        // The request body carries the appId saved under my_appid.
        assertEquals("appId=1005&verCode=1&verName=1.0", backend.server.takeRequest().getBody().readUtf8());
        assertTrue(SPUtils.getInstance().getLong("check_u_time") > System.currentTimeMillis() - 60000);
        assertTrue(SPUtils.getInstance().getString("check_update_info").contains("\"verName\":\"2.0\""));

        ShadowAlertDialog.reset();
        // check_u_time is now fresh, so this start sends nothing new, yet it still shows the
        // dialog from check_update_info.
        startMain();
        assertEquals(before + 1, backend.server.getRequestCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getTitle().toString().contains("2.0"));

        ShadowAlertDialog.reset();
        SPUtils.getInstance().put("check_update_info", "");
        // With the stored answer blanked, no dialog is shown.
        startMain();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
