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

import com.valsanor.splicingpicture.customView.TitleBackBar;

/**
 * Shows the page given by the "url" extra, with the "title" extra as the bar title.
 */
public class WebActivity extends BaseActivity {

    public ScreenBinding binding6;

    public String url;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(2131427368, null, false);
        int id = 2131231300;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131231300);
        if (progressBar != null) {
            id = 2131231629;
            WebView webView = (WebView) ViewFinder.findChildViewById(view, 2131231629);
            if (webView != null) {
                // Constructor argument 5 is passed through as is. getRoot() returns the root
                // LinearLayout.
                binding6 = new ScreenBinding((LinearLayout) view, progressBar, webView, 5);
                return binding6.getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getStatusBarColor() {
        return 2131034169;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // A missing "url" extra yields null, which is passed straight to loadUrl.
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
        LoadInWebViewClient loadInWebViewClient = new LoadInWebViewClient();

        ((WebView) binding6.secondView).setWebViewClient(loadInWebViewClient);
        ((WebView) binding6.secondView).getSettings().setJavaScriptEnabled(true);
        ((WebView) binding6.secondView).getSettings().setAppCacheEnabled(true);
        ((WebView) binding6.secondView).getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        ((WebView) binding6.secondView).getSettings().setSupportZoom(false);
        ((WebView) binding6.secondView).setFitsSystemWindows(true);
        ((WebView) binding6.secondView).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ((WebView) binding6.secondView).setWebChromeClient(new WebProgressClient(this));
        ((WebView) binding6.secondView).loadUrl(url);
    }

    /**
     * Back key, code 4: steps back through the page history first and closes the activity once
     * there is none. Other keys return false and are not consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (((WebView) binding6.secondView).canGoBack()) {
                ((WebView) binding6.secondView).goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }
}
