/*
 * Shows a web page in an embedded WebView under a title bar. createContentView binds a progress
 * bar and the WebView, and throws if either is missing from the layout. initData reads the "url"
 * and "title" intent extras, which SettingActivity supplies. It configures the WebView with
 * JavaScript, default caching, no zoom and hardware layering, and loads the page. A progress
 * client built with this activity receives page progress. The back key walks back through page
 * history before it closes the screen.
 */
package com.valsanor.splicingpicture.activity;

import app.util.ViewFinder;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import databinding.ScreenBinding;

import app.agreement.LoadInWebViewClient;
import app.agreement.WebProgressClient;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;

public class WebActivity extends BaseActivity {

    public ScreenBinding webBinding;

    public String url;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // id follows the view being looked up, so the error names whichever one is missing.
        int id = R.id.web_progress;
        ProgressBar progressBar = ViewFinder.findChildViewById(view, R.id.web_progress);
        if (progressBar != null) {
            id = R.id.web_view;
            WebView webView = ViewFinder.findChildViewById(view, R.id.web_view);
            if (webView != null) {
                // Constructor argument 5 is passed through as is. getRoot() returns the root
                // LinearLayout.
                webBinding = new ScreenBinding((LinearLayout) view, progressBar, webView, 5);
                return webBinding.getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.dark_status;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Both extras come from the starting intent. Neither is checked for null before use.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        ((TitleBackBar) binding.firstView).setTitleText(title);
        ((TitleBackBar) binding.firstView).right1View.setVisibility(View.GONE);
        ((TitleBackBar) binding.firstView).hideRight2();
        ((TitleBackBar) binding.firstView).setClickTitleBack(new TitleBackBar.BackClickListener() {
            @Override
            public final void onBack() {
                finish();
            }
        });
        // This custom client is set before loadUrl so that it handles the first navigation.
        LoadInWebViewClient loadInWebViewClient = new LoadInWebViewClient();

        ((WebView) webBinding.secondView).setWebViewClient(loadInWebViewClient);
        ((WebView) webBinding.secondView).getSettings().setJavaScriptEnabled(true);
        ((WebView) webBinding.secondView).getSettings().setAppCacheEnabled(true);
        ((WebView) webBinding.secondView).getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        ((WebView) webBinding.secondView).getSettings().setSupportZoom(false);
        ((WebView) webBinding.secondView).setFitsSystemWindows(true);
        ((WebView) webBinding.secondView).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ((WebView) webBinding.secondView).setWebChromeClient(new WebProgressClient(this));
        ((WebView) webBinding.secondView).loadUrl(url);
    }

    /**
     * Back key: steps back through the page history first and closes the activity once
     * there is none. Other keys return false and are not consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (((WebView) webBinding.secondView).canGoBack()) {
                ((WebView) webBinding.secondView).goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }
}
