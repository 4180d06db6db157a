/*
 * Passed to the SDK config at init, it denies the SDK the use of location, audio recording and
 * phone state by returning false for each.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class NoPermissionController extends TTCustomController {
    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }
}
