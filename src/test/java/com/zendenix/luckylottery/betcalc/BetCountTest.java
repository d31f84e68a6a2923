package com.zendenix.luckylottery.betcalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The bet count that the bet screens show for a picked number string. */
public class BetCountTest {

    @Test
    public void countsBetsOfPickedNumbers() {
        // three positions picked 2, 3 and 1 numbers: 2 * 3 * 1 straight bets
        assertEquals(6, AdCache.INSTANCE.calculateByMethodCode("1&2|3&4&5|6", "ZX3"));
        // three numbers in a group-of-three pick: C(3,2) twice
        assertEquals(6, AdCache.INSTANCE.calculateByMethodCode("1&2&3", "ZUS"));
        // one shared number removed from a 1-and-2 pick: 2*3 - 2*1*2
        assertEquals(2, AdCache.INSTANCE.calculateByMethodCode("1&2|1&2&3", "SXZU12"));
        assertEquals(0, AdCache.INSTANCE.calculateByMethodCode("1&2", "NOSUCH"));
    }
}
