/*
 * Holds the quotaHomePage reply, which is the home screen's gate and the next step of the
 * application. Gson fills it and code reads it through its getters.
 */
package com.tellefen.speedrupee.bean;

/**
 * Home-page quota state: is_loan 1 means the user may see the product list; step is the next
 * KYC screen (0..4).
 */
public class QutaHomePageBean {

    private int is_loan;
    private int step;
    /**
     * Kept as text so it can be displayed without parsing.
     */
    private String amount;

    public int getIs_loan() {
        return is_loan;
    }

    public void setIs_loan(int is_loan) {
        this.is_loan = is_loan;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Lists all three fields for log output.
     */
    @Override
    public String toString() {
        return "QutaHomePageBean{" +
                "is_loan=" + is_loan +
                ", step=" + step +
                ", amount='" + amount + '\'' +
                '}';
    }
}
