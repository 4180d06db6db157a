/*
 * Receives WeChat payment results and confirms a successful payment with the backend. Each
 * incoming intent goes through IWXAPI.handleIntent, which calls onResp. There, any failure other
 * than a user cancel shows an unknown-error toast. For a successful payment, the order number
 * saved in SPUtils under mchOrderNo is read and removed, and its status is queried with the stored
 * app id. A toast then reports whether a membership record came back, and the activity closes.
 */
package com.solvalor.base.wxapi;

import app.util.ViewFinder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.solvalor.base.R;
import com.solvalor.base.api.response.VipInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.api.ApiClient;

import app.api.AppApi;

import base.ProcessCallback;

import callback.PayStatusRequestCallback;

import widget.LoadingDialog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        wxApi = ViewFinder.getWxApi();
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
        // Stores the newest intent so getIntent matches what is being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        baseReq.getType();
        // Requests from WeChat are not acted on; the activity closes.
        finish();
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // OK and user cancel show nothing. Every other code, e.g. ERR_AUTH_DENIED, shows the same
        // unknown-error message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            default:
                int messageId = R.string.errcode_unknown;
                String message;
                try {
                    // Read through the application context from Utils, not through this activity.
                    message = Utils.getApp().getString(messageId);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    // Fall back to the resource id when the string is missing
                    message = String.valueOf(messageId);
                }
                ToastUtils.showShort(message);
                break;
        }

        // Only a successful payment response queries the backend; anything else closes right away.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoadingDialog dialog = new LoadingDialog(this);
            ProcessCallback<VipInfo> callBack = new ProcessCallback<VipInfo>() {
                @Override
                public void onError(Integer code, String message) {
                    ToastUtils.showShort(code + ":" + message);
                    finish();
                }

                @Override
                public void onFinish() {
                    // Dismisses while the window is still live, also when the activity is already
                    // finishing, e.g. after a repeated answer closed it.
                    if (!isDestroyed()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onStart() {
                    dialog.show();
                }

                @Override
                public void onSuccess(VipInfo vipInfo) {
                    // A null result means the query produced no membership record yet, so a longer
                    // toast asks the user to log out and log in again later or contact support.
                    // Both branches close the activity.
                    if (null != vipInfo) {
                        ToastUtils.showShort("支付成功");
                    } else {
                        ToastUtils.showLong("还未查询到您的支付状态,请稍后【退出登录】后重新【登录】查询或者联系客服！");
                    }
                    finish();
                }
            };

            // A missing key and an empty value are both treated as no order by the check below.
            String mchOrderNo = SPUtils.getInstance().getString("mchOrderNo");
            // The stored order number is removed before the request is sent. A repeated success
            // callback then finds it empty, sends no second query and closes.
            if (mchOrderNo != null && !mchOrderNo.isEmpty()) {
                SPUtils.getInstance().remove("mchOrderNo");
                // The query uses the app id stored under my_appid. PayStatusRequestCallback wraps
                // callBack, whose onStart shows the dialog and whose onFinish dismisses it.
                ApiClient.INSTANCE.request(((AppApi) ApiClient.INSTANCE.getApi())
                        .queryPayStatus(SPUtils.getInstance().getString("my_appid"), mchOrderNo), new PayStatusRequestCallback(callBack));
            } else {
                // No stored order number means nothing to confirm, so the activity closes without
                // a query.
                finish();
            }
        } else {
            finish();
        }
    }
}
