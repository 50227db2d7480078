/*
 * Holds the payType1 reply that a payment step needs: the order id, two encoded credential fields,
 * the admin name and the currency. Gson fills it and code reads it through its getters.
 */
package com.tellefen.speedrupee.bean;

/**
 * A Razorpay order. The application id and secret key arrive base64-encoded.
 */
public class PayType1Bean {

    /**
     * The order created by the money amount sent with payType1.
     */
    private String order_id;
    /**
     * Kept encoded as received, like razorpay_secret_key. Readers decode it themselves before use.
     */
    private String razorpay_application_id;
    private String razorpay_secret_key;
    private String admin_name;
    /**
     * Passed on as received.
     */
    private String currency;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRazorpay_application_id() {
        return razorpay_application_id;
    }

    public void setRazorpay_application_id(String razorpay_application_id) {
        this.razorpay_application_id = razorpay_application_id;
    }

    public String getRazorpay_secret_key() {
        return razorpay_secret_key;
    }

    public void setRazorpay_secret_key(String razorpay_secret_key) {
        this.razorpay_secret_key = razorpay_secret_key;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
