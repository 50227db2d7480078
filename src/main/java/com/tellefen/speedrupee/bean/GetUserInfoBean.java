/*
 * Gson fills the two public fields from the user-info reply.
 */
package com.tellefen.speedrupee.bean;

/**
 * The user's saved name and email. Read through the public fields.
 */
public class GetUserInfoBean {
    public String name;
    public String email;
}
