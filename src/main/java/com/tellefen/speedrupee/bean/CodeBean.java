/*
 * Wraps one string, public field code, exposed through getRes and setRes.
 */
package com.tellefen.speedrupee.bean;

public class CodeBean {
    public String code;
    /**
     * Under JavaBeans naming the accessor pair forms a property res, while the field itself is
     * named code.
     */
    public String getRes() {
        return code;
    }

    public void setRes(String res) {
        this.code = res;
    }
}
