/*
 * Checks ApiClient.request against a local MockWebServer. send builds an AppApi on the given base
 * URL and client, fires checkUpdate with a Recorder, and pumps the main looper until success or
 * error arrives. The tests check the callback order, the common headers and the token taken from
 * SPUtils, the handling of a 401 code in the body, and the numeric codes for HTTP errors, wrongly
 * shaped data, bad JSON, timeouts and failed connections. A response must be enqueued before each
 * send.
 */
package com.valsanor.splicingpicture.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.solvalor.base.api.response.UpdateInfo;
import com.valsanor.splicingpicture.picker.Photos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.api.AppApi;
import base.ProcessCallback;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Records callback names in call order, plus the last code or data received. The latch opens
     * only on success or error, since those end a request.
     */
    static final class Recorder implements ProcessCallback<UpdateInfo> {
        final List<String> events = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        Integer code;
        UpdateInfo data;

        @Override public void onStart() { events.add("start"); }
        @Override public void onFinish() { events.add("finish"); }
        @Override public void onSuccess(UpdateInfo d) { data = d; events.add("success"); done.countDown(); }
        @Override public void onError(Integer c, String m) { code = c; events.add("error"); done.countDown(); }
    }

    private static Recorder send(String baseUrl, OkHttpClient client) throws Exception {
        // A fresh Retrofit per call lets each test choose its own URL and client, while the
        // request still goes through ApiClient.INSTANCE.
        AppApi api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .client(client).build().create(AppApi.class);
        Recorder recorder = new Recorder();
        ApiClient.INSTANCE.request(api.checkUpdate("1005", "1", "1.0"), recorder);
        // the answer comes back on the main thread, as on a phone
        assertTrue(Photos.idleUntil(() -> recorder.done.getCount() == 0));
        return recorder;
    }

    private Recorder answer(MockResponse response) throws Exception {
        server.enqueue(response);
        // answer starts the server, so it can run only once per test; later requests enqueue a
        // response and call send directly.
        server.start();
        return send(server.url("/").toString(), ApiClient.INSTANCE.getClient());
    }

    @Test
    public void successHandsOnTheDataAndSendsTheCommonHeadersAndToken() throws Exception {
        SPUtils.getInstance().put("app_channel", "official");
        SPUtils.getInstance().put("uinfos", "{\"token\":\"abc\"}");
        Recorder r = answer(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"verCode\":3,\"verName\":\"3.0\"}}"));
        // finish is recorded before success, so onFinish runs before the data is handed on.
        assertEquals(List.of("start", "finish", "success"), r.events);
        assertEquals("3.0", r.data.getVerName());

        RecordedRequest request = server.takeRequest();
        // The three checkUpdate arguments travel as a form body, in the order given.
        assertEquals("appId=1005&verCode=1&verName=1.0", request.getBody().readUtf8());
        assertEquals("Android_" + Build.VERSION.RELEASE, request.getHeader("os"));
        assertEquals(Build.MODEL, request.getHeader("model"));
        assertEquals("official", request.getHeader("channel"));
        assertEquals("1", request.getHeader("vcode"));
        assertEquals("1.0", request.getHeader("vname"));
        // The token is read from the JSON saved under uinfos and prefixed with Appauth.
        assertEquals("Appauth abc", request.getHeader("Authorization"));
        // time is the send time in milliseconds; a minute of slack covers the test's own delays.
        assertTrue(Math.abs(Long.parseLong(request.getHeader("time")) - System.currentTimeMillis()) < 60000);

        // Once uinfos is removed, the same client sends no Authorization header at all.
        SPUtils.getInstance().remove("uinfos");
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        send(server.url("/").toString(), ApiClient.INSTANCE.getClient());
        assertNull(server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void businessCode401DropsTheSavedUser() throws Exception {
        SPUtils.getInstance().put("uinfos", "{\"token\":\"abc\"}");
        Recorder r = answer(new MockResponse().setBody("{\"code\":401,\"msg\":\"expired\"}"));
        assertEquals(List.of("start", "finish", "error"), r.events);
        assertEquals(Integer.valueOf(401), r.code);
        // A body code of 401 clears uinfos, which then reads back as an empty string.
        assertEquals("", SPUtils.getInstance().getString("uinfos"));
    }

    @Test
    public void httpErrorsAndFailuresGiveTheirCodes() throws Exception {
        // The codes, as asserted: HTTP 500 passes through; an array where an object is expected
        // gives 1004; unparseable JSON gives 1005; a read timeout gives 1003; a refused connection
        // gives 1001; an unknown host gives 1002.
        assertEquals(Integer.valueOf(500), answer(new MockResponse().setResponseCode(500)).code);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[1]}"));
        assertEquals(Integer.valueOf(1004), send(server.url("/").toString(), ApiClient.INSTANCE.getClient()).code);
        server.enqueue(new MockResponse().setBody("{not json"));
        assertEquals(Integer.valueOf(1005), send(server.url("/").toString(), ApiClient.INSTANCE.getClient()).code);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        // A 300 ms read timeout keeps the NO_RESPONSE case short instead of waiting for the
        // client's default timeout.
        OkHttpClient impatient = ApiClient.INSTANCE.getClient().newBuilder().readTimeout(300, TimeUnit.MILLISECONDS).build();
        assertEquals(Integer.valueOf(1003), send(server.url("/").toString(), impatient).code);
        String closed = server.url("/").toString();
        // After shutdown the URL is kept but nothing listens there, so the connection is refused.
        server.shutdown();
        assertEquals(Integer.valueOf(1001), send(closed, ApiClient.INSTANCE.getClient()).code);
        // Hosts under .invalid never resolve, which yields the unknown-host code.
        assertEquals(Integer.valueOf(1002), send("http://backend.invalid/", ApiClient.INSTANCE.getClient()).code);
    }
}
