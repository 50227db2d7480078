/*
 * Holds three login values, a string api_token and integers is_new_user and is_loan, each read and
 * written through its matching getter and setter.
 */
package com.tellefen.speedrupee.bean;

public class LoginEntity {

    private String api_token;
    /**
     * Both int flags stay zero until set, because Java defaults int fields to zero.
     */
    private int is_new_user;
    private int is_loan;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIs_loan() {
        return is_loan;
    }

    public void setIs_loan(int is_loan) {
        this.is_loan = is_loan;
    }
}
