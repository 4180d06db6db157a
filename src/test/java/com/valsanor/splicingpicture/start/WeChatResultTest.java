/*
 * Drives WeChat's login and payment result activities with intents from WeChatStandIn, then checks
 * what they post to the shared BackendStandIn, what they store in SPUtils and what they toast, and
 * that they close. Answers cross the server's real socket, so waitForFinish pumps the main looper
 * in real time. lastRequest drains requests queued by earlier tests to reach the newest one.
 */
package com.valsanor.splicingpicture.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.solvalor.base.wxapi.WXEntryActivity;
import com.solvalor.base.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import okhttp3.mockwebserver.RecordedRequest;
import wechat.WeChatStandIn;

@RunWith(RobolectricTestRunner.class)
public class WeChatResultTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Alternates main-looper idling with 50 ms sleeps until the activity is finishing or 20 s
     * pass; the last idle runs work posted during the final sleep.
     */
    private static void waitForFinish(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * ShadowToast records text only for toasts given text directly; otherwise the text comes from
     * the first TextView inside the toast's own view.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            text = findText(toast.getView());
        }
        return text;
    }

    /**
     * Depth-first in child order; the first TextView ends the search even when its text is empty,
     * and null means none was found.
     */
    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Returns the newest request once 100 ms pass with nothing new, or null if none was queued;
     * drained requests are gone afterwards.
     */
    private static RecordedRequest lastRequest(BackendStandIn backend) throws InterruptedException {
        RecordedRequest last = null;
        for (RecordedRequest r; (r = backend.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            last = r;
        }
        return last;
    }

    @Test
    public void okLoginStoresTheUserAndPaymentQueriesCarryItsToken() throws Exception {
        BackendStandIn backend = StartTestSupport.backend();
        SPUtils.getInstance().put("my_appid", "1005");
        lastRequest(backend);
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, WeChatStandIn.loginAnswer(app(), 0, "c1")).setup().get();
        waitForFinish(login);
        // The backend's token is token- plus the code, so c1 must be stored as token-c1.
        assertEquals("appId=1005&code=c1", lastRequest(backend).getBody().readUtf8());
        assertTrue(SPUtils.getInstance().getString("uinfos").contains("\"token\":\"token-c1\""));

        // o1 is not in paidOrders, so its query gets data null and the not-found toast; o2 is
        // marked paid and gets VIP info and the success toast.
        String[][] orders = {{"o1", "还未查询到您的支付状态"}, {"o2", "支付成功"}};
        backend.paidOrders.add("o2");
        for (String[] order : orders) {
            SPUtils.getInstance().put("mchOrderNo", order[0]);
            WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, WeChatStandIn.payAnswer(app(), 0)).setup().get();
            waitForFinish(pay);
            RecordedRequest query = lastRequest(backend);
            assertEquals("appId=1005&mchOrderNo=" + order[0], query.getBody().readUtf8());
            assertEquals("Appauth token-c1", query.getHeader("Authorization"));
            // SPUtils gives an empty string for a missing key, so a removed key passes too.
            assertEquals("", SPUtils.getInstance().getString("mchOrderNo"));
            assertTrue(latestToast(), latestToast().startsWith(order[1]));
        }
    }

    @Test
    public void errorAnswersShowTheirToastAndClose() {
        Object[][] logins = {{-2, "已取消"}, {-4, "授权被拒绝"}, {-5, "微信版本不支持"}, {-1, "未知错误"}};
        for (Object[] answer : logins) {
            Intent intent = WeChatStandIn.loginAnswer(app(), (Integer) answer[0], null);
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
            // Asserted straight after setup, so these answers must toast and finish while the
            // activity starts.
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, WeChatStandIn.payAnswer(app(), -1)).setup().get();
        // An extra idle runs main-looper work still queued after setup before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未知错误", latestToast());
        assertTrue(failed.isFinishing());

        SPUtils.getInstance().remove("mchOrderNo");
        WXPayEntryActivity noOrder = Robolectric.buildActivity(WXPayEntryActivity.class, WeChatStandIn.payAnswer(app(), 0)).setup().get();
        assertTrue(noOrder.isFinishing());
    }
}
