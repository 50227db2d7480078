/*
 * In-app web page screen. show packs the URL, title and toolbar flag into extras, which init reads
 * for the toolbar and initData reads for the page.
 */
package com.example.skn.framework.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.skn.framework.R;
import com.example.skn.framework.util.ToolBarUtil;

/**
 * Shows a web page under the toolbar, with a progress bar while it loads.
 */
public class BaseWebViewActivity extends BaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SHOW_TITLE = "showTitle";

    /**
     * showTitle false hides the whole toolbar, including its back arrow.
     */
    public static void show(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initVar() {
    }

    @Override
    protected void init() {
        // A missing showTitle extra defaults to true, so the toolbar shows.
        ToolBarUtil.getInstance(mActivity)
                .setTitle(getIntent().getStringExtra(KEY_TITLE))
                .isShow(getIntent().getBooleanExtra(KEY_SHOW_TITLE, true))
                .build();
    }

    @Override
    protected void initData() {
        WebView web = findViewById(R.id.web);
        ProgressBar pb = findViewById(R.id.pb);
        web.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links the user follows open in this WebView rather than
        // being handed to an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides at 100 and shows again when a later
                // load reports less.
                pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The URL comes from the extra set by show.
        web.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
