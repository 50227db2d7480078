/*
 * Wraps one string, public field key, exposed through getRes and setRes.
 */
package com.tellefen.speedrupee.bean;

public class KeyBean {
    public String key;
    /**
     * Under JavaBeans naming the accessor pair forms a property res, while the field itself is
     * named key.
     */
    public String getRes() {
        return key;
    }

    public void setRes(String res) {
        this.key = res;
    }
}
