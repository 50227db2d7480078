/*
 * Holds a nested list of AmountsBean entries plus two string lists, loan_terms and member_fees.
 * Each getter hands back the stored list itself, so changes a caller makes to it show up in the
 * bean.
 */
package com.tellefen.speedrupee.bean;

import java.util.List;

public class VipPayBean {

    /**
     * The outer list holds inner lists, so one entry is reached as amounts.get(i).get(j); either
     * level stays null if never set.
     */
    private List<List<AmountsBean>> amounts;
    private List<String> loan_terms;
    private List<String> member_fees;

    public List<List<AmountsBean>> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<List<AmountsBean>> amounts) {
        this.amounts = amounts;
    }

    public List<String> getLoan_terms() {
        return loan_terms;
    }

    public void setLoan_terms(List<String> loan_terms) {
        this.loan_terms = loan_terms;
    }

    public List<String> getMember_fees() {
        return member_fees;
    }

    public void setMember_fees(List<String> member_fees) {
        this.member_fees = member_fees;
    }

    /**
     * Static nested type, so it can be created without a VipPayBean instance. Here interest and
     * repayment_amount are ints while amounts is a String.
     */
    public static class AmountsBean {

        private int interest;
        private int repayment_amount;
        private String amounts;

        public int getInterest() {
            return interest;
        }

        public void setInterest(int interest) {
            this.interest = interest;
        }

        public int getRepayment_amount() {
            return repayment_amount;
        }

        public void setRepayment_amount(int repayment_amount) {
            this.repayment_amount = repayment_amount;
        }

        public String getAmounts() {
            return amounts;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }
    }
}
