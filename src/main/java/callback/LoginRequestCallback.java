/*
 * Wraps a screen's login callback. Every stage is forwarded unchanged, and a non-null user is
 * first saved as JSON in the default SharedPreferences.
 */
package callback;

import base.ProcessCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solvalor.base.api.response.UserInfos;

/**
 * The WeChat login request's steps, handed on to the screen's callback. A returned user is stored
 * under "uinfos" first, where CommonHeaderInterceptor reads the token for later requests.
 */
public final class LoginRequestCallback implements ProcessCallback<UserInfos> {
    public final ProcessCallback<UserInfos> callback;

    public LoginRequestCallback(ProcessCallback<UserInfos> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onError(Integer code, String message) {
        callback.onError(code, message);
    }

    @Override
    public void onSuccess(UserInfos data) {
        // The user is saved before forwarding, so the screen's success handler already finds it
        // stored; a null user leaves the previous entry in place.
        if (data != null) {
            SPUtils.getInstance().put("uinfos", GsonUtils.toJson(data));
        }
        callback.onSuccess(data);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
