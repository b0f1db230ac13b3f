/*
 * Shows the page named by the intent in a WebView with JavaScript and DOM storage on; the back
 * icon and the back key both step back through the page history before the screen closes.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseActivity2;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * A web page inside the app (agreements, privacy policy, guide): extras "title" and "content_url".
 */
public class WebActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("content_url");
        // With no URL extra the page stays blank while the title still shows.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        // Goes through onBackPressed so the icon also walks the page history first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen only once there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
