/*
 * Parses and formats monetary strings; the formatAmount overloads convert their input to a string
 * or BigDecimal and render it with a fixed number of decimals, truncating rather than rounding the
 * final digits.
 */
package com.zendenix.luckylottery.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    public static double parseAmount(String money) {
        // Null or empty gives 0; any other non-numeric text throws NumberFormatException.
        if (money == null || money.isEmpty()) return 0;

        return Double.parseDouble(money);
    }

    /**
     * 格式化银行卡号
     */
    public static String formatCardNumber(String card) {
        // Inserts a space after each 4-digit group that does not end the string:
        // "1234567812345678" becomes "1234 5678 1234 5678".
        return card.replaceAll("\\d{4}(?!$)", "$0 ");
    }

    /**
     * 格式化金额
     */
    public static String formatAmount(String amount) {
        if (amount != null && !amount.isEmpty()) {
            BigDecimal b = new BigDecimal(amount);
            // Rounds to 4 places first, then the branches keep only two: "1.23456" becomes
            // "1.2346" then "1.23", while "1.995" stays "1.99".
            String s = b.setScale(4, RoundingMode.HALF_EVEN).toPlainString();
            if (s.contains(".")) {
                String[] split = s.split("\\.");
                if (split.length > 1) {
                    StringBuilder builder = new StringBuilder(split[1]);
                    int length = builder.length();
                    if (length < 2) { //小数点位数少于2位补零
                        for (; length < 2; length++) {
                            builder.append("0");
                        }
                        s = split[0] + "." + builder.toString();
                    } else if (length > 2) { //小数点位数大于2位截取前两位
                        s = split[0] + "." + builder.substring(0, 2);
                    }
                }
            } else { //无小数点，后面加上.00
                s += ".00";
            }
            return s;
        } else {
            return "0.00";
        }
    }

    /**
     * 格式化金额
     */
    public static String formatAmount(BigDecimal amount) {
        return formatAmount(String.valueOf(amount));
    }

    /**
     * 格式化金额
     */
    public static String formatAmount(double amount, int precision) {
        // String.valueOf keeps the short decimal form of the double instead of its exact binary
        // expansion.
        BigDecimal b = new BigDecimal(String.valueOf(amount));
        // Rounds HALF_EVEN to at least 4 places, then truncates: 2.345678 with precision 2 becomes
        // 2.3457, then 2.34.
        return b.setScale(Math.max(4, precision), RoundingMode.HALF_EVEN).setScale(precision, RoundingMode.DOWN).toPlainString();
    }


    public static String formatAmount(double amount) {
        // Scientific notation such as 1.0E-5 is parsed by BigDecimal and ends as "0.00".
        return formatAmount(String.valueOf(amount));
    }
}
