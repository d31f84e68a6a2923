package com.zendenix.common.utils;

import java.util.Random;

/**
 * Random numbers for the screens' effects.
 */
public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** A number from 0 to bound - 1. */
    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
