/*
 * Carries one integer pay_type, zero until setPay_type stores a value.
 */
package com.tellefen.speedrupee.bean;

public class GetPayTypeBean {
    private int pay_type;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
