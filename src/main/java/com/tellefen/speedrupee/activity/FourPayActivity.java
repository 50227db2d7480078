/*
 * Shows a payment page in a WebView. The page address carries the login token and the amount that
 * startActivity put in the intent. Page progress drives a progress bar, and the activity itself is
 * exposed to the page's JavaScript. onDestroy tears the WebView down. Because of that, webView
 * must be assigned in initData before the activity is destroyed.
 */
package com.tellefen.speedrupee.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.util.UserInfo;

public class FourPayActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar mbar;

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_four_pay;
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        ToolBarUtil.getInstance(mActivity)
                .setTitle("Pay")
                .build();
    }

    @Override
    protected void initData() {
        webView =findViewById(R.id.webView);
        mbar = findViewById(R.id.progress_Bar);

        // Both values are joined into the hash fragment as raw text. If the "money" extra is
        // missing, Java string concatenation inserts the text "null".
        String  url = "https://pay.example/#/?token="+ UserInfo.loginToken+"&amount="+getIntent().getStringExtra("money");
        webView.getSettings().setJavaScriptEnabled(true);
        //访问一个网址
        webView.loadUrl(url);

        //用来拦截url的
        webView.setWebViewClient(new WebViewClient(){
            // Loading the URL in the same view and returning true keeps followed links inside this
            // WebView instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        }
        );
        //监听进度条的状态
        webView.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view,int newProgress){
                // At 100 the bar is hidden. Any lower value shows it and sets it to that progress,
                // so a reload makes it visible again.
                if (newProgress == 100){
                    mbar.setVisibility(View.GONE);
                }else{
                    mbar.setVisibility(View.VISIBLE);
                    mbar.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });


        // Page scripts reach this activity as "$App". Only methods marked @JavascriptInterface,
        // here showToast, can be called from the page.
        webView.addJavascriptInterface(this,"$App");
    }

    /**
     * The amount travels as a String extra under "money", which initData reads back when it builds
     * the page address.
     */
    public  static void startActivity(Context context,String money){
        Intent intent = new Intent(context,FourPayActivity.class);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }


   @JavascriptInterface
    public void showToast(String name) {

    }

    @Override
    protected void onDestroy() {
        //优先清空缓存
        webView.clearCache(true);
        // Cache clearing and destroy come before super.onDestroy, while the WebView is still
        // usable.
        webView.destroy();
        super.onDestroy();
    }

}
