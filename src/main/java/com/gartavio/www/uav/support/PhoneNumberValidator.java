package com.gartavio.www.uav.support;

import java.util.regex.Pattern;

public class PhoneNumberValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * An 11-digit mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isValid(String number) {
        return MOBILE.matcher(number).matches();
    }
}
