/*
 * Start-up screen that runs full screen, fetches an attribution key from the server and then moves
 * on to the main screen. On success the key starts the AppsFlyer SDK with a listener that only
 * writes to the log. On the first launch it also clears the stored first-install flag, logs an
 * install event and reports the install to the server. Both the success and the failure path post
 * message 1 to the handler 500 ms later; the handler then opens MainActivity with 0 and finishes
 * this screen.
 */
package com.tellefen.speedrupee.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.LogUtils;
import com.example.skn.framework.util.SpUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.KeyBean;
import com.tellefen.speedrupee.util.AfManager;
import com.tellefen.speedrupee.util.Config;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;

import java.util.Map;

/**
 * 第一个进入的动画图
 * */
public class SpashAppActivity extends BaseActivity {


    private static final String TAG = SpashAppActivity.class.getSimpleName();
    /**
     * This field is overwritten with the server key before the SDK init call reads it.
     */
    private String af = "YOUR_APPSFLYER_DEV_KEY";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_app;
    }


    @Override
    protected void initVar() {
        setFlagFullscreen();

    }
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, the main
     * thread, so the screen change runs there. Only messages with what == 1 are acted on.
     */
    private  Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                if (msg.what==1){
                        MainActivity.startActivity(mActivity, 0);
                        // finish keeps the splash screen out of the back stack, so back from the
                        // main screen does not return to it.
                        finish();
                        }
        }
    };

    /**
     * This listener is passed to AppsFlyerLib.init. Each of its callbacks only writes key/value
     * pairs or errors to the debug log; nothing here stores or sends the attribution data.
     */
    private AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            for (String attrName : conversionData.keySet()) {
                Log.d(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
            }
        }


        @Override
        public void onConversionDataFail(String errorMessage) {
            Log.d(TAG, "error getting conversion data: " + errorMessage);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> conversionData) {
            for (String attrName : conversionData.keySet()) {
                Log.d(TAG, "attribute: " + attrName + " = "
                        + conversionData.get(attrName));
            }
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            Log.d(TAG, "error onAttributionFailure : "
                    + errorMessage);
        }
    };


    @Override
    protected void init() {
        // The attribution key comes from the server, so SDK setup and the move to the main screen
        // both wait for this response; a failed request moves on without the SDK.
        HttpUtil.getDefault(UrlService.class).getPlatSecret().compose(Api.handlerResult())
                .subscribe(new RequestCallBack<KeyBean>(mActivity) {
                    @Override
                    public void onSuccess(KeyBean bean) {
                        af=bean.key;
                        AppsFlyerLib.getInstance().init(af, listener, mActivity);
                        // init registers the key and the listener before start begins tracking, so
                        // this order must be kept.
                        AppsFlyerLib.getInstance().start(mActivity);
                        // The flag reads as true when it was never stored, so the first launch
                        // enters this branch. The flag is written false at once, before the
                        // requests, so later launches skip the branch even if those requests fail.
                        if (isFristInstall()){
                            SpUtil.setData(Config.isFristInstall,false);
                            AfManager.getInstance().logEvent(getString(R.string.af_install), mActivity);

                                // The value from AppUtil.getUUID is the first argument to
                                // countInstall; whatever the result, it is only logged.
                                String channelId = AppUtil.getUUID();
                                HttpUtil.getDefault(UrlService.class).countInstall(channelId,"1","YOUR_INSTALL_APP_ID")
                                        .compose(Api.handlerResult()).subscribe(new RequestCallBack<Object>(mActivity) {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        LogUtils.e(TAG, "onSuccess: " + bean);
                                    }

                                    @Override
                                    public void onFailure(String code, String message) {
                                        LogUtils.e(TAG,"onFailure==: code:"+code+"--errorMsg:"+message);
                                    }
                                });

                        }
                        // The 500 ms delay counts from the response, not from launch, so a slow
                        // key request makes the splash screen last longer.
                        handler.sendEmptyMessageDelayed(1,500);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // Without the key the SDK stays off, but the app still moves on.
                        handler.sendEmptyMessageDelayed(1,500);
                    }
                });

    }

    private boolean isFristInstall(){
            return SpUtil.getBooleanData(Config.isFristInstall,true);
    }

    @Override
    protected void initData() {

    }

}
