/*
 * Checks SettingActivity and WebActivity. The settings test reads the title and version, clears a
 * file under the app's external files folder, follows the two legal items into WebActivity with
 * url and title extras, and leaves through the back area. The web test calls the chrome and view
 * clients directly to check the progress bar and link handling. It also checks that back first
 * steps through history and then closes the screen.
 */
package com.valsanor.splicingpicture.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valsanor.splicingpicture.activity.SettingActivity;
import com.valsanor.splicingpicture.activity.WebActivity;
import com.valsanor.splicingpicture.customView.TitleBackBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingAndWebActivityTest {

    @Test
    public void settingsShowVersionClearCacheAndOpenTheAgreementPages() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TitleBackBar titleBar = (TitleBackBar) activity.binding.firstView;
        // The title and toast texts are compared with the Chinese strings the screens show.
        assertEquals("设置", titleBar.titleView.getText().toString());
        assertEquals("1.0", activity.settingBinding.versionText.getText().toString());

        File root = activity.getExternalFilesDir(null);
        File cached = new File(root, "Temp/a.png");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        activity.settingBinding.clearCacheItem.performClick();
        assertFalse(cached.exists());
        // Clearing the cache removes the whole external files folder, not just the Temp folder
        // inside it.
        assertFalse(root.exists());
        assertEquals("已清理缓存", ShadowToast.getTextOfLatestToast());

        String[][] pages = {
                {"隐私政策", "https://agreement.example/privacy.html"},
                {"用户协议", "https://agreement.example/terms.html"}};
        TextView[] items = {activity.settingBinding.privacyPolicyItem, activity.settingBinding.userAgreementItem};
        // Item i must open WebActivity with the url and title in row i of pages.
        for (int i = 0; i < 2; i++) {
            items[i].performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i][1], web.getStringExtra("url"));
            assertEquals(pages[i][0], web.getStringExtra("title"));
        }

        titleBar.backLayout.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageLoadsWithItsTitleFollowsProgressKeepsLinksAndGoesBack() {
        Intent intent = new Intent().putExtra("url", "https://legal.example/a.html").putExtra("title", "用户协议");
        // The component is set by class name; the extras give the page to load and the title bar
        // text.
        intent.setClassName("com.valsanor.splicingpicture", WebActivity.class.getName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.webBinding.secondView;
        ProgressBar progressBar = (ProgressBar) activity.webBinding.firstView;
        assertEquals("用户协议", ((TitleBackBar) activity.binding.firstView).titleView.getText().toString());
        assertEquals("https://legal.example/a.html", shadowOf(webView).getLastLoadedUrl());

        // The bar mirrors the reported progress and is hidden once progress reaches 100.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        // The client loads the link in the same WebView and returns true.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://legal.example/b.html"));
        assertEquals("https://legal.example/b.html", shadowOf(webView).getLastLoadedUrl());

        // Two history entries let the first back press step back instead of finishing. After that
        // step nothing is left, so the second press finishes the activity.
        shadowOf(webView).pushEntryToHistory("https://legal.example/a.html");
        shadowOf(webView).pushEntryToHistory("https://legal.example/b.html");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
