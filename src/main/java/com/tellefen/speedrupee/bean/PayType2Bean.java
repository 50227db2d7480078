/*
 * Groups six private string values (notifyUrl, order_id, cftoken, app_id, currency and email),
 * each with a plain getter and setter that store and return it unchanged, with no checks.
 */
package com.tellefen.speedrupee.bean;

public class PayType2Bean {

    /**
     * Unlike the other fields this name is camelCase, so a mapper that matches by name keys it as
     * notifyUrl rather than a snake_case form.
     */
    private String notifyUrl;
    private String order_id;
    private String cftoken;
    /**
     * Kept as a String here, while ProductInfoBean stores its app_id as an int.
     */
    private String app_id;
    private String currency;
    private String email;

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCftoken() {
        return cftoken;
    }

    public void setCftoken(String cftoken) {
        this.cftoken = cftoken;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
