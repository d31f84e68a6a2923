package com.zendenix.luckylottery.util

object Combinatorics {
    /** C(n, k): the number of ways to pick k of n items; 0 when k is out of 0..n. */
    fun combinations(n: Int, k: Int): Long {
        if (k < 0 || k > n) return 0
        var result = 1L
        for (i in 1..minOf(k, n - k)) result = result * (n - i + 1) / i
        return result
    }
}
