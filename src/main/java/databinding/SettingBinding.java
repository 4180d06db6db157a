/*
 * Holds the settings screen's views, all found by the caller and passed in: the root, the three
 * item texts for clearing the cache, the privacy policy and the user agreement, and the version
 * label.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the settings layout (activity_setting).
 */
public final class SettingBinding {
    public final LinearLayout rootView;
    public final TextView clearCacheItem;
    public final TextView privacyPolicyItem;
    public final TextView userAgreementItem;
    public final TextView versionText;

    public SettingBinding(LinearLayout rootView, TextView clearCacheItem, TextView privacyPolicyItem, TextView userAgreementItem, TextView versionText) {
        this.rootView = rootView;
        this.clearCacheItem = clearCacheItem;
        this.privacyPolicyItem = privacyPolicyItem;
        this.userAgreementItem = userAgreementItem;
        this.versionText = versionText;
    }
}
