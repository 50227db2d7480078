/*
 * Static holder for the login session. loginToken and phone are kept in memory and mirrored in
 * SpUtil settings. The VIP flag and email are read from settings on each call. initUserInfo must
 * run at startup before isLogin can see a saved token.
 */
package com.tellefen.speedrupee.util;

import android.text.TextUtils;

import com.example.skn.framework.util.SpUtil;

/**
 * The logged-in user, kept in the settings across starts.
 */
public class UserInfo {

    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_VIP = "is_vip";
    private static final String KEY_EMAIL = "email";

    /**
     * Starts empty, so isLogin is false until initUserInfo or saveUserInfo runs.
     */
    public static String loginToken = "";
    public static String phone = "";

    public static void initUserInfo() {
        loginToken = SpUtil.getStringData(KEY_TOKEN);
        phone = SpUtil.getStringData(KEY_PHONE);
    }

    public static void saveUserInfo(String phone, String token, int isLoan) {
        UserInfo.phone = phone;
        UserInfo.loginToken = token;
        SpUtil.setData(KEY_PHONE, phone);
        SpUtil.setData(KEY_TOKEN, token);
        // isLoan 1 stores VIP true, and any other value stores false.
        setVip(isLoan == 1);
    }

    public static boolean isLogin() {
        // This checks only the in-memory token, not settings.
        return !TextUtils.isEmpty(loginToken);
    }

    public static boolean isVip() {
        return SpUtil.getBooleanData(KEY_VIP);
    }

    public static void setVip(boolean vip) {
        SpUtil.setData(KEY_VIP, vip);
    }

    /**
     * Nothing in this class writes the email key. destroyUserInfo only clears it.
     */
    public static String getEmail() {
        return SpUtil.getStringData(KEY_EMAIL);
    }

    /**
     * Clears memory and settings together, so after a restart initUserInfo also finds no session.
     */
    public static void destroyUserInfo() {
        loginToken = "";
        phone = "";
        SpUtil.setData(KEY_TOKEN, "");
        SpUtil.setData(KEY_PHONE, "");
        SpUtil.setData(KEY_EMAIL, "");
        setVip(false);
    }
}
