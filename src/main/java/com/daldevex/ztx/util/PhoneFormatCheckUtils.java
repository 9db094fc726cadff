/*
 * Accepts only 11 digits that start with 1 followed by 3 to 9; null gives false.
 */
package com.daldevex.ztx.util;

public class PhoneFormatCheckUtils {

    public static boolean isChinaPhoneLegal(String str) {
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }
}
