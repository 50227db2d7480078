/*
 * Rx subscriber that turns a request's events into two callbacks and keeps the optional loading
 * dialog in step with them.
 */
package com.example.skn.framework.http;

import android.content.Context;

import com.example.skn.framework.dialog.DialogUtil;
import com.example.skn.framework.util.ToastUtil;

import rx.Subscriber;

/**
 * Hands a request's answer to onSuccess, or its failure to onFailure: an ApiException as its code
 * and message, any other failure (no connection, unreadable answer) as code "-1". The failure
 * message is also shown as a toast. With showLoading the loading dialog covers the request.
 */
public abstract class RequestCallBack<T> extends Subscriber<T> {

    private final Context context;
    private final boolean showLoading;

    /**
     * Without the flag, no loading dialog is shown.
     */
    public RequestCallBack(Context context) {
        this(context, false);
    }

    public RequestCallBack(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        // onStart runs when subscribe is called, before the request starts, so the dialog covers
        // the whole wait.
        if (showLoading) {
            DialogUtil.showLoading(context);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        // onCompleted follows onNext, so the dialog closes only after onSuccess has run.
        if (showLoading) {
            DialogUtil.cancel();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showLoading) {
            DialogUtil.cancel();
        }
        // Example: an ApiException with code 401 gives "401"; a connection error gives "-1".
        String code = e instanceof ApiException ? String.valueOf(((ApiException) e).getCode()) : "-1";
        // The toast comes first, so a subclass with an empty onFailure still shows the message.
        ToastUtil.show(e.getMessage());
        onFailure(code, e.getMessage());
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String code, String msg);
}
