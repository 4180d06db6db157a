/*
 * Keeps every link in the same WebView: the URL is loaded there and returning true marks it as
 * handled.
 */
package app.agreement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadInWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
