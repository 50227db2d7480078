/*
 * Holds one order from orderList as Gson fills it. OrderIncompleteAdataper reads it to build a
 * row.
 */
package com.tellefen.speedrupee.bean;

/**
 * One order row. created_at is epoch milliseconds; status is 0 for unpaid and 1 for paid.
 */
public class OrderStatusBean {

    private String order_no;
    /**
     * A whole number. The adapter prints it after the money character.
     */
    private int amount;
    private long created_at;
    /**
     * The adapter shows only 1 as paid. Every other value is treated as unpaid.
     */
    private int status;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
