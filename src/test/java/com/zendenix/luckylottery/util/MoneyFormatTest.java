package com.zendenix.luckylottery.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;

/** Balances, prizes and card numbers as the wallet and bet screens show them. */
public class MoneyFormatTest {

    @Test
    public void amountsShowTwoDecimalsCutNotRounded() {
        assertEquals("5.00", MoneyUtils.formatAmount("5"));
        assertEquals("2.50", MoneyUtils.formatAmount("2.5"));
        assertEquals("2.99", MoneyUtils.formatAmount("2.999"));
        assertEquals("0.00", MoneyUtils.formatAmount(""));
        assertEquals("1800.00", MoneyUtils.formatAmount(1800.0));
        assertEquals("0.01", MoneyUtils.formatAmount(new BigDecimal("0.01")));
        assertEquals("19.500", MoneyUtils.formatAmount(19.5, 3));
    }

    @Test
    public void cardNumbersAreGroupedByFour() {
        assertEquals("1234 5678 1234 5678", MoneyUtils.formatCardNumber("1234567812345678"));
        assertEquals("6222 0212 3", MoneyUtils.formatCardNumber("622202123"));
    }
}
