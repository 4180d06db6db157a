/*
 * Records a finished update check and passes its result on. On success it writes the check time,
 * then the answer as JSON, to the default SharedPreferences, and only then forwards the answer to
 * the wrapped UpdateCallback. Start, error and finish do nothing, so a failed check leaves both
 * stored values as they were.
 */
package app.observer;

import app.update.UpdateCallback;
import app.util.ViewFinder;

import base.ProcessCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solvalor.base.api.response.UpdateInfo;

/**
 * Stores the answer of the daily update check (check_u_time, check_update_info), which
 * MainActivity reads on the next start, and hands it to the UpdateCallback.
 */
public final class UpdateObserver implements ProcessCallback<UpdateInfo> {
    public final UpdateCallback callback;

    public UpdateObserver(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Integer code, String message) {
    }

    @Override
    public void onSuccess(UpdateInfo data) {
        SPUtils.getInstance().put("check_u_time", ViewFinder.currentTime());
        // A null answer is stored as an empty string, so the previously stored answer is replaced
        // either way.
        SPUtils.getInstance().put("check_update_info", data == null ? "" : GsonUtils.toJson(data));
        callback.onSuccess(data);
    }

    @Override
    public void onFinish() {
    }
}
