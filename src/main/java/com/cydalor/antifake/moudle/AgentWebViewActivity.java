/*
 * Shows one web page whose address comes from the launching intent's "loadUrl" extra, and shows
 * the page's own title in the title bar. The base class calls initContentView first, so the bound
 * fields exist before initView configures the WebView and before bindData starts the load. The
 * left title button closes the screen.
 */
package com.cydalor.antifake.moudle;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;

/**
 * 网页展示，地址取自 extra "loadUrl"
 */
public class AgentWebViewActivity extends CommonBaseActivity2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_agentweb);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的跳转留在本页
        webView.setWebViewClient(new WebViewClient());
        // The chrome client reports each page's title as it arrives, so the bar follows navigation
        // inside the page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void bindData() {
        webView.loadUrl(getIntent().getStringExtra("loadUrl"));
    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        finish();
    }
}
