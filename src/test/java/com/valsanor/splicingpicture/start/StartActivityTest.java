/*
 * Checks StartActivity's first-run consent dialog and the splash after it, with the ad SDK reset
 * before every test. Agreeing saves isFirst false, stores the app id and channel, starts the SDK,
 * and shows a splash that opens MainActivity once its display time ends. The dialog's links open
 * WebActivity, and refusing finishes the app without saving anything. Later runs skip the dialog
 * and open MainActivity when the splash fails or is tapped. SplashLoadListener passes both kinds
 * of failure to its callback.
 */
package com.valsanor.splicingpicture.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valsanor.splicingpicture.MainActivity;
import com.valsanor.splicingpicture.activity.StartActivity;
import com.valsanor.splicingpicture.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.SplashCompletionCallback;
import app.ads.SplashLoadListener;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void sdkNotStarted() throws Exception {
        StartTestSupport.resetAdSdk();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opening main means MainActivity was started and the start screen is finishing.
     */
    private static void assertOpenedMain(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("MainActivity started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunAgreeStoresConsentInitsSdkAndTheClosedSplashOpensMain() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Dialog views are found by raw resource ids.
        TextView text = dialog.findViewById(2131231582);
        assertTrue(text.getText().toString().contains("《用户协议》和《隐私政策》"));

        dialog.findViewById(2131231595).performClick();
        assertFalse(dialog.isShowing());
        // isFirst defaults to true, so reading false proves the agreement was saved.
        assertFalse(app().getSharedPreferences("PREFERENCE_NAME", 0).getBoolean("isFirst", true));
        assertEquals("YOUR_APP_ID", SPUtils.getInstance().getString("my_appid"));
        assertEquals("official", SPUtils.getInstance().getString("app_channel"));
        assertTrue(TTAdSdk.isSdkReady());

        // Idling lets the splash load and put one view in the container.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout adContainer = (FrameLayout) activity.startBinding.adContainer;
        assertEquals(1, adContainer.getChildCount());
        assertFalse(activity.isFinishing());
        // Advancing the clock by the splash's SHOW_MILLIS ends its display, and that opens main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CSJSplashAd.SHOW_MILLIS));
        assertOpenedMain(activity);
    }

    @Test
    public void consentLinksOpenTheirPagesAndRefuseClosesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(2131231582);
        Spanned spanned = (Spanned) text.getText();
        String[][] expected = {
                {"用户协议", "https://legal.example/agreement/app/yhfw.html"},
                {"隐私政策", "https://legal.example/agreement/app/yszc.html"}};
        // The consent text holds exactly two clickable spans, agreement first, each covering its
        // title inside 《》.
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            int start = spanned.getSpanStart(spans[i]);
            assertEquals("《" + expected[i][0] + "》", spanned.subSequence(start, spanned.getSpanEnd(spans[i])).toString());
            spans[i].onClick(text);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][1], web.getStringExtra("url"));
            assertEquals(expected[i][0], web.getStringExtra("title"));
        }

        // Refusing closes the dialog and the screen and leaves isFirst at its default true, so the
        // dialog shows again on the next run.
        dialog.findViewById(2131231581).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(app().getSharedPreferences("PREFERENCE_NAME", 0).getBoolean("isFirst", true));
    }

    @Test
    public void laterRunSkipsTheDialogAndAFailedLoadOpensMain() {
        // commit writes synchronously, so the screen reads isFirst false straight away.
        app().getSharedPreferences("PREFERENCE_NAME", 0).edit().putBoolean("isFirst", false).commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The SDK stays uninitialised here, so the splash load fails, and that failure opens main.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpenedMain(activity);
    }

    @Test
    public void tappedSplashOpensMain() {
        app().getSharedPreferences("PREFERENCE_NAME", 0).edit().putBoolean("isFirst", false).commit();
        // Unlike the previous test the SDK is started, so the splash loads and puts a view in the
        // container.
        app.ads.AdSdkInitializer.init(app());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout adContainer = (FrameLayout) activity.startBinding.adContainer;
        adContainer.getChildAt(0).performClick();
        assertOpenedMain(activity);
    }

    @Test
    public void renderAndLoadFailuresReachTheCallbackWithoutACast() {
        AtomicInteger done = new AtomicInteger();
        // The callback only counts its calls.
        SplashCompletionCallback callback = done::incrementAndGet;
        // null is passed as the third argument.
        SplashLoadListener listener = new SplashLoadListener(callback, new FrameLayout(app()), null);
        listener.onSplashRenderFail(new CSJSplashAd(), new CSJAdError(4001, "render"));
        listener.onSplashLoadFail(new CSJAdError(4000, "load"));
        // A render failure and a load failure each call the callback once, for two calls in all.
        assertEquals(2, done.get());
    }
}
