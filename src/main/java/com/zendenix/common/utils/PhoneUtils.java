package com.zendenix.common.utils;

/** Phone number checks of the login screens. */
public class PhoneUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
