/*
 * Input checks by whole-string regular expressions; null input is always rejected.
 */
package com.example.skn.framework.util;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * An Indonesian mobile number: 8 then 8 to 10 digits, with or without the leading 0.
     */
    public static boolean isMobile(String phone) {
        return phone != null && Pattern.matches("0?8\\d{8,10}", phone);
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean checkPasswordNumOrChar(String pwd) {
        return pwd != null && Pattern.matches("[A-Za-z0-9]{6,16}", pwd);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}", email);
    }
}
