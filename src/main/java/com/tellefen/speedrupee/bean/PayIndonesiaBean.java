/*
 * Pairs two strings, bank_name and va_number. Both are public fields, so callers can read or
 * change them directly as well as through the accessors.
 */
package com.tellefen.speedrupee.bean;

public class PayIndonesiaBean {
    public String bank_name;
    public String va_number;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getVa_number() {
        return va_number;
    }

    public void setVa_number(String va_number) {
        this.va_number = va_number;
    }
}
