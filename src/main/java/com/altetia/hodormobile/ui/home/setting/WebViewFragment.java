package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;

/**
 * Shows the page named by the "url" argument (help, terms, privacy). pg1 shows the load progress
 * and hides when the page has loaded; the title bar shows the page's title.
 */
public class WebViewFragment extends BaseFragment {
    WebView webView;
    ProgressBar pg1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Links open inside this screen rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pg1 == null) {
                    return;
                }
                pg1.setProgress(newProgress);
                pg1.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (getView() != null) {
                    setTitle(title);
                }
            }
        });
        webView.loadUrl(getArguments().getString("url"));
    }
}
