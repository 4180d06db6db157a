/*
 * Forwards every stage of the pay-status request to the wrapped callback unchanged and stores
 * nothing itself.
 */
package callback;

import base.ProcessCallback;

import com.solvalor.base.api.response.VipInfo;

/**
 * The pay-status request's steps, handed on to the screen's callback.
 */
public final class PayStatusRequestCallback implements ProcessCallback<VipInfo> {
    public final ProcessCallback<VipInfo> callback;

    public PayStatusRequestCallback(ProcessCallback<VipInfo> callback) {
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
    public void onSuccess(VipInfo data) {
        // The VIP info, including a null one, reaches the screen exactly as received.
        callback.onSuccess(data);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
