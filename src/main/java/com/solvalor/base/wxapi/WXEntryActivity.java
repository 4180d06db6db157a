/*
 * Receives callbacks from the WeChat SDK and turns a successful authorization into a backend
 * login. onCreate and onNewIntent pass each incoming intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp on this activity. onResp shows a toast for a failed response. For an
 * authorization that succeeded, it sends the returned code with the stored app id to the login API
 * while a loading dialog shows. The activity closes on failure, on a response of another type, and
 * when the login reports success or error.
 */
package com.solvalor.base.wxapi;

import app.util.ViewFinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvalor.base.R;
import com.solvalor.base.api.response.UserInfos;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.api.ApiClient;

import app.api.AppApi;

import base.ProcessCallback;

import callback.LoginRequestCallback;

import widget.LoadingDialog;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Assigned in onCreate, which runs before onNewIntent, so later intents reuse the same
     * instance.
     */
    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        wxApi = ViewFinder.getWxApi();

        new ActivityHandler(this);

        // An exception while handling the launching intent is printed instead of propagating out
        // of onCreate.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest delivery.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        baseReq.getType();
        // Requests sent by WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // Holds a string resource id for the toast, with 0 meaning no message, which works because
        // Android resource ids are never 0. For example, ERR_USER_CANCEL picks errcode_cancel, the
        // toast shows, and the else branch below closes the activity.
        int result = 0;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        // A successful response shows no message
        if (result != 0) {
            Toast.makeText(this, getString(result), Toast.LENGTH_SHORT).show();
        }

        // Only a successful authorization goes on to log in; an OK response of another type, or
        // any error, just closes.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The type check above makes the response a SendAuth.Resp; its code is what the login
            // call exchanges.
            String wxCode = ((SendAuth.Resp) baseResp).code;
            LoadingDialog dialog = new LoadingDialog(this);
            ProcessCallback<UserInfos> callBack = new ProcessCallback<UserInfos>() {
                @Override
                public void onStart() {
                    dialog.show();
                }

                @Override
                public void onError(Integer code, String message) {
                    ToastUtils.showShort(code + ":" + message);
                    finish();
                }

                @Override
                public void onSuccess(UserInfos data) {
                    finish();
                }

                @Override
                public void onFinish() {
                    // Dismisses while the window is still live, also when onFinish runs after
                    // finish() has already been called.
                    if (!isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            };
            // Logs in with the app id stored under my_appid and the code. LoginRequestCallback
            // wraps callBack, whose onStart shows the dialog and whose onFinish dismisses it.
            ApiClient.INSTANCE.request(((AppApi) ApiClient.INSTANCE.getApi()).
                    login(SPUtils.getInstance().getString("my_appid"), wxCode), new LoginRequestCallback(callBack));
        } else {
            finish();
        }
    }

    public static final class ActivityHandler extends Handler {

        public ActivityHandler(WXEntryActivity wxEntryActivity) {
            new WeakReference<>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
