/*
 * Response envelope read through getters only; nothing here sets its fields.
 */
package com.example.skn.framework.http;

/**
 * The server's envelope: {"code": 200, "msg": "...", "data": ...}. Only code 200 carries usable
 * data; Api.handlerResult() turns any other code into an ApiException.
 */
public class BaseResponse<T> {

    /**
     * An int left unset stays 0, and 0 is not 200, so handlerResult treats an answer without a
     * code as a failure.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
