/*
 * Sends a productClick call for a product id, using the stored login token. The reply goes through
 * Api.handlerResult, and success or failure is only logged.
 */
package com.tellefen.speedrupee.util;

import com.example.skn.framework.base.BaseApplication;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.LogUtils;

/**
 * Reports a click on a loan product to the server.
 */
public class ProductSkipUtil {

    private static final String TAG = ProductSkipUtil.class.getSimpleName();

    public static void productSkip(String id) {
        // UserInfo.loginToken has to be set beforehand. With an empty token the header is just
        // "Bearer ".
        HttpUtil.getDefault(UrlService.class)
                .productClick("Bearer " + UserInfo.loginToken, id)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(BaseApplication.getApp()) {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess: " + result);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        LogUtils.e(TAG, "onFailure: code:" + code + "--errorMsg:" + errorMsg);
                    }
                });
    }
}
