/*
 * A checked exception holding a message and, via the three-argument constructor, a numeric code
 * and string data. The one-argument constructor leaves code 0 and data null.
 */
package com.example.skn.framework.http;

/**
 * Api Exception
 */
public class ApiException extends Exception {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, int code, String data) {
        super(message);
        this.code = code;
        this.data = data;
    }

}
