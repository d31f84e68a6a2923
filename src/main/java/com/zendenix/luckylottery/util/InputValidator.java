/*
 * Stateless format checks, each matching the whole input; a null argument reaches Pattern.matches
 * and throws, except in isAccepted.
 */
package com.zendenix.luckylottery.util;

import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.luckylottery.R;

import java.util.regex.Pattern;

public class InputValidator {
    /**
     * 验证验证码（16位字母或数字）
     */
    public static boolean isValidCode(String code) {
        // Exactly 16 ASCII letters or digits; 15 or 17 characters fail.
        return Pattern.matches("^[\\da-zA-Z]{16}$", code);
    }

    /**
     * 验证是否是邮箱地址
     */
    public static boolean isEmail(String email) {
        // Leading and trailing whitespace is accepted around the address.
        return Pattern.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$", email);
    }

    /**
     * 验证姓名格式
     */
    public static boolean isName(String name) {
        // The pattern comes from a localized string resource, so the accepted format can differ by
        // app language.
        return Pattern.matches(LocaleStrings.getLocalizedString(R.string.common_name_regx), name);
    }

    /**
     * 验证是否为电话
     */
    public static boolean isPhone(String phone) {
        return Pattern.matches(LocaleStrings.getLocalizedString(R.string.common_phone_regx), phone);
    }

    /**
     * 验证字符串全为数字，且以[1-9]开头
     */
    public static boolean isQq(String qq) {
        // One non-zero digit plus 4 to 14 more, so 5 to 15 digits in total.
        return Pattern.matches("[1-9][0-9]{4,14}", qq);
    }

    /**
     * 不做校验，始终返回true
     */
    public static boolean isAccepted(String text) {
        return true;
    }

    /**
     * 验证字符串是否是国际电话号码
     */
    public static boolean isInternationalPhone(String text) {
        // A "+" followed by 7 to 15 digits, each optionally followed by one space, ending in a
        // digit; "+1 234 567" passes.
        return Pattern.matches("^\\+(?:[0-9]\\x20?){6,14}[0-9]$",text);
    }
}
