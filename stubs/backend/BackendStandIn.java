// Stand-in for the app backend (AppApi on https://api.example/, not reachable here): a local
// OkHttp MockWebServer that answers the app's form posts from their input.
package backend;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Updates: answers the latest version it was given when the sent verCode is lower, else no data.
 * Login: a non-empty WeChat code gives a user whose token is "token-" + code. Pay status: orders
 * marked paid give a VIP info, others no data (not found yet). Set the system property
 * "app.api.baseUrl" to {@link #baseUrl()} so ApiClient talks to it.
 */
public final class BackendStandIn extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final Set<String> paidOrders = new HashSet<>();
    public final Gson gson = new Gson();

    public int latestVerCode;
    public String latestVerName;
    public String latestUrl;
    public String latestContent;

    public BackendStandIn(int latestVerCode, String latestVerName) {
        this.latestVerCode = latestVerCode;
        this.latestVerName = latestVerName;
        this.latestUrl = "https://download.example/app-" + latestVerName + ".apk";
        this.latestContent = "版本 " + latestVerName;
        server.setDispatcher(this);
    }

    public String start() throws IOException {
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Map<String, String> form = parseForm(request.getBody().clone().readUtf8());
        String path = request.getRequestUrl().encodedPath();
        if (!"POST".equals(request.getMethod())) {
            return answer(405, "method not allowed", null);
        }
        if (isEmpty(form.get("appId"))) {
            return answer(400, "appId missing", null);
        }
        switch (path) {
            case "/cz-prod/api/common/app/updates": {
                int sent;
                try {
                    sent = Integer.parseInt(form.get("verCode"));
                } catch (NumberFormatException e) {
                    return answer(400, "verCode invalid", null);
                }
                if (sent >= latestVerCode) {
                    return answer(200, "ok", null);
                }
                Map<String, Object> info = new HashMap<>();
                info.put("verCode", latestVerCode);
                info.put("verName", latestVerName);
                info.put("url", latestUrl);
                info.put("content", latestContent);
                return answer(200, "ok", info);
            }
            case "/cz-prod/api/login/app/wx": {
                String code = form.get("code");
                if (isEmpty(code)) {
                    return answer(400, "code missing", null);
                }
                Map<String, Object> user = new HashMap<>();
                user.put("token", "token-" + code);
                user.put("username", "wx_" + code);
                user.put("nickname", "用户" + code);
                user.put("headimgurl", "");
                return answer(200, "ok", user);
            }
            case "/cz-prod/api/wxpay/app/querystatus": {
                String order = form.get("mchOrderNo");
                if (isEmpty(order)) {
                    return answer(400, "mchOrderNo missing", null);
                }
                if (!paidOrders.contains(order)) {
                    return answer(200, "ok", null);
                }
                Map<String, Object> vip = new HashMap<>();
                vip.put("viptype", "1");
                vip.put("endtime", "2099-12-31");
                vip.put("vipdesc", "会员");
                return answer(200, "ok", vip);
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse answer(int code, String msg, Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
