// Stand-in for the WeChat app (not on this machine): builds the answer Intent WeChat sends to
// <package>.wxapi.WXEntryActivity / WXPayEntryActivity, in the form the served SDK's
// IWXAPI.handleIntent accepts.
package wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WeChatStandIn {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int SDK_VERSION = 0x27000D41;

    private WeChatStandIn() {}

    /** A login answer: errCode 0 (OK) carries the one-time code. */
    public static Intent loginAnswer(Context context, int errCode, String code) {
        // Only errCode and code are set; WeChat also echoes the request's state and fills lang and
        // country.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return answer(context, ".wxapi.WXEntryActivity", resp);
    }

    /** A payment answer with the given errCode (0 = paid on the WeChat side). */
    public static Intent payAnswer(Context context, int errCode) {
        // Only errCode is set; WeChat's answer also carries the order's prepayId.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return answer(context, ".wxapi.WXPayEntryActivity", resp);
    }

    private static Intent answer(Context context, String entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + app.util.ViewFinder.WX_APP_ID;
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", SDK_VERSION);
        intent.putExtra("_mmessage_appPackage", WECHAT_PACKAGE);
        intent.putExtra("_mmessage_checksum", a.a(content, SDK_VERSION, WECHAT_PACKAGE));
        intent.putExtra("_wxapi_command_type", resp.getType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
