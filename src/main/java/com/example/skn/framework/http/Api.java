/*
 * Keeps the backend base URL set at startup, and offers a transformer that unwraps BaseResponse
 * envelopes inside Rx chains.
 */
package com.example.skn.framework.http;

import com.google.gson.Gson;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The backend's base URL, and the unwrapping of its envelope.
 */
public class Api {

    /**
     * Null until setBaseUrl is called.
     */
    private static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Passes data on for code 200 and raises ApiException(msg, code, data) otherwise; the request
     * runs on the io scheduler and the answer arrives on the main thread.
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> handlerResult() {
        // Example: {code: 401, msg: "x", data: null} ends in onError with ApiException("x", 401,
        // null).
        return observable -> observable.flatMap(response -> {
            if (response.getCode() == 200) {
                return Observable.just(response.getData());
            }
            // Non-null data of a failed answer is serialised back to JSON, so the caller can
            // inspect it through ApiException.
            String data = response.getData() == null ? null : new Gson().toJson(response.getData());
            return Observable.<T>error(new ApiException(response.getMsg(), response.getCode(), data));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
