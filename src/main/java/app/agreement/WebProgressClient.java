/*
 * Mirrors a WebView's loading progress on the activity's progress bar, the binding's firstView,
 * and hides the bar once loading reaches 100.
 */
package app.agreement;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valsanor.splicingpicture.activity.WebActivity;

public final class WebProgressClient extends WebChromeClient {
    public final WebActivity activity;

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // Any value below 100 shows the bar again and sets its progress, so a new page load makes
        // it reappear.
        if (progress == 100) {
            ((ProgressBar) this.activity.webBinding.firstView).setVisibility(View.GONE);
            return;
        }
        ((ProgressBar) this.activity.webBinding.firstView).setVisibility(View.VISIBLE);
        ((ProgressBar) this.activity.webBinding.firstView).setProgress(progress);
    }

    public WebProgressClient(WebActivity webActivity) {
        this.activity = webActivity;
    }
}
