package com.zendenix.luckylottery.betcalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The bet count that the bet screens show for a picked number string, one family of method codes a test. */
public class BetCountTest {

    private static long count(String code, String methodCode) {
        return BetNumCalculator.INSTANCE.calculateByMethodCode(code, methodCode);
    }

    @Test
    public void straightPicksMultiplyThePositions() {
        // three positions picked 2, 3 and 1 numbers: 2 * 3 * 1 straight bets
        assertEquals(6, count("1&2|3&4&5|6", "ZX3"));
        assertEquals(0, count("1&2||6", "ZX3"));
        // a combination bet counts once per position
        assertEquals(3 * 2, count("1|2&3|4", "ZH3"));
        // fixed-position picks count each number once
        assertEquals(4, count("1&2||3|4|", "DWD"));
    }

    @Test
    public void groupPicksChooseFromThePickedNumbers() {
        // group of three: every pair, each way round; group of six: every triple
        assertEquals(6, count("1&2&3", "ZUS"));
        assertEquals(4, count("1&2&3&4", "ZUL"));
        assertEquals(21, count("1&2&3&4&5&6&7", "BJRX5"));
        assertEquals(11, count("1&2&3&4&5&6&7&8&9&10&11", "LHCZXBZ10"));
        assertEquals(9, count("1&2&3&4&5&6&7&8&9", "LTRX8"));
    }

    @Test
    public void bankerPicksFillUpFromTheSecondGroup() {
        assertEquals(3, count("1|2&3&4", "SBTHDT"));
        assertEquals(4, count("1&2|3&4&5&6", "LTRXDT5"));
        assertEquals(0, count("1&2&3", "LTRXDT5"));
    }

    @Test
    public void sumsAndSpansCountTheDrawsThatGiveThem() {
        assertEquals(75, count("13", "ZXHZ"));
        assertEquals(2, count("1&26", "ZUHZ"));
        assertEquals(10 + 150, count("0&5", "ZXKD"));
        assertEquals(18, count("1", "ZXKD2"));
        assertEquals(10, count("9", "ZXHZ2"));
        assertEquals(5, count("9", "ZUHZ2"));
        assertEquals(3 + 3, count("9&10", "SBTHHZ"));
    }

    @Test
    public void orderedPicksNeverRepeatANumber() {
        assertEquals(2, count("1&2|1&2", "LTZX2"));
        assertEquals(1, count("1|1&2|2&3", "LTZX3"));
    }

    @Test
    public void anyPositionsSumEveryChoiceOfPositions() {
        assertEquals(2 * 1 + 2 * 2 + 1 * 2, count("1&2|3|4&5", "RZX2"));
        assertEquals(4, count("1|2|3|4", "RZX3"));
        assertEquals(1 + 4 * 2, count("1|2|3|4|5&6", "QXCRZX4"));
    }

    @Test
    public void repeatGroupsLeaveOutANumberPickedOnBothSides() {
        // one pair and two singles: 2 * C(3,2) less the two choices that reuse 1 or 2
        assertEquals(2, count("1&2|1&2&3", "SXZU12"));
        // two pairs and a single: C(3,2) * 2 less the two that use 3 twice
        assertEquals(4, count("1&2&3|3&4", "WXZU30"));
        assertEquals(6, count("1&2&3&4&5&6", "WXZU120"));
    }

    @Test
    public void fixedCountsAndUnknownCodes() {
        assertEquals(9, count("1", "ZU2BD"));
        assertEquals(54, count("1", "ZU3BD"));
        assertEquals(1, count("鼠&牛", "LHCHX"));
        assertEquals(0, count("1&2", "NOSUCH"));
    }
}
