/*
 * Regex checks on login and register input; null input is always rejected.
 */
package com.cuimarker.mylibrary.util;

/**
 * Checks of what the user types on the login and register screens.
 */
public class SafeUtil {

    /**
     * A mainland China mobile number: 11 digits, a 1 then 3 to 9.
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit the pattern, so 13812345678 passes and a 12-digit
        // number fails.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * A password of 6 to 20 digits, letters or special characters (printable ASCII, no space).
     */
    public static boolean isPassCode(String password) {
        return password != null && password.matches("[\\x21-\\x7E]{6,20}");
    }
}
