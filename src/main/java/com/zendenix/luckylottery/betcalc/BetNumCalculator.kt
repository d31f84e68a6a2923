/*
 * Computes how many bets a lottery selection string represents, choosing the counting rule from a
 * method code. Selection strings use "|" between position groups and "&" between numbers within a
 * group. The helpers split on these and drop empty pieces. They then count items, take
 * combinations through Combinatorics, multiply or sum group sizes, or add per-number scores from
 * fixed tables. calculateByMethodCode routes each code to one helper; the helpers keep no state
 * and can also be called directly.
 */
package com.zendenix.luckylottery.betcalc

import com.zendenix.luckylottery.util.Combinatorics

object BetNumCalculator {
    /**
     * Splits on "&", drops empty pieces and sums each piece's table score; a piece missing from
     * the table adds 0, so "0&18" gives 1 + 1 = 2 and "19" gives 0.
     */
    private fun sumSpecialCodes(code: String): Long {
        val scores = mapOf(
            "0" to 1, "1" to 2, "2" to 3,
            "3" to 4, "4" to 5, "5" to 6, "6" to 7,
            "7" to 8, "8" to 9, "9" to 10,
            "10" to 9, "11" to 8, "12" to 7,
            "13" to 6, "14" to 5, "15" to 4,
            "16" to 3, "17" to 2, "18" to 1
        )
        return code.split("&").filter { it.isNotEmpty() }.sumOf { scores[it] ?: 0 }.toLong()
    }

    /**
     * Ignores the code and returns 9 for any selection.
     */
    private fun constantNine(code: String): Long {
        return 9
    }

    /**
     * Same summing rule with its own table, so "9&10" gives 5 + 4 = 9, and "0" is not in the table
     * and adds nothing.
     */
    private fun sumPairedCodes(code: String): Long {
        val scores = mapOf(
            "1" to 1, "2" to 1, "3" to 2, "4" to 2,
            "5" to 3, "6" to 3, "7" to 4, "8" to 4,
            "9" to 5, "10" to 4, "11" to 4, "12" to 3,
            "13" to 3, "14" to 2, "15" to 2, "16" to 1, "17" to 1
        )
        return code.split("&").filter { it.isNotEmpty() }.sumOf { scores[it] ?: 0 }.toLong()
    }

    /**
     * Treats the first group as numbers always included and picks the rest of the k numbers from
     * the second group.
     */
    private fun combinationsOfGroups(code: String, k: Int): Long {
        val groups = code.split("|")
        val valid_groups = groups.filter { it.isNotEmpty() }
        // Anything other than exactly two non-empty groups yields 0 bets.
        if (valid_groups.size != 2) return 0

        val firstGroupBalls = groups[0].split("&")
        val remainingBallsCount = groups[1].split("&").size
        val remaining = k - firstGroupBalls.size

        // Example: k = 3 and "1|2&3&4" leaves 3 - 1 = 2 numbers to choose from 3, giving C(3, 2) =
        // 3.
        return Combinatorics.combinations(remainingBallsCount, remaining)
    }

    /**
     * Scores rise from 1 at "0" to 75 at "13" and "14" and fall back to 1 at "27"; "3&4" gives 10
     * + 15 = 25.
     */
    fun sumTriangularScores(code: String): Long {
        val scores = mapOf(
            "0" to 1, "1" to 3, "2" to 6, "3" to 10, "4" to 15,
            "5" to 21, "6" to 28, "7" to 36, "8" to 45, "9" to 55,
            "10" to 63, "11" to 69, "12" to 73, "13" to 75, "14" to 75,
            "15" to 73, "16" to 69, "17" to 63, "18" to 55, "19" to 45,
            "20" to 36, "21" to 28, "22" to 21, "23" to 15, "24" to 10,
            "25" to 6, "26" to 3, "27" to 1
        )
        return code.split("&").filter { it.isNotEmpty() }.sumOf { scores[it] ?: 0 }.toLong()
    }

    /**
     * Only single digits are scored; "0&5" gives 10 + 150 = 160.
     */
    fun sumWeightedCodes(code: String): Long {
        val scores = mapOf(
            "0" to 10, "1" to 54, "2" to 96, "3" to 126, "4" to 144,
            "5" to 150, "6" to 144, "7" to 126, "8" to 96, "9" to 54
        )
        return code.split("&").filter { it.isNotEmpty() }.sumOf { scores[it] ?: 0 }.toLong()
    }

    /**
     * Counts items across all groups and returns C(n, 3), so five numbers give 10.
     */
    fun combinationsOfThree(code: String): Long {
        val betCount = countBetItems(code).toInt()
        return 1L * Combinatorics.combinations(betCount, 3)
    }

    /**
     * Doubles C(n, 2), so four numbers give 2 * 6 = 12.
     */
    fun twiceCombinationsOfTwo(code: String): Long {
        val betCount = countBetItems(code).toInt()
        return 2L * Combinatorics.combinations(betCount, 2)
    }

    /**
     * "1&13" gives 1 + 15 = 16; "0" and numbers above 26 score 0.
     */
    fun sumPositionScores(code: String): Long {
        val scores = mapOf(
            "1" to 1, "2" to 2, "3" to 2, "4" to 4,
            "5" to 5, "6" to 6, "7" to 8, "8" to 10,
            "9" to 11, "10" to 13, "11" to 14, "12" to 14,
            "13" to 15, "14" to 15, "15" to 14, "16" to 14,
            "17" to 13, "18" to 11, "19" to 10, "20" to 8,
            "21" to 6, "22" to 5, "23" to 4, "24" to 2,
            "25" to 2, "26" to 1
        )
        return code.split("&").filter { it.isNotEmpty() }.sumOf { scores[it] ?: 0 }.toLong()
    }

    /**
     * Returns 54 whatever the code holds.
     */
    fun constantFiftyFour(code: String): Long {
        return 54
    }

    /**
     * Example: "1&2|3|4&5" has 3 non-empty groups and a size product of 2 * 1 * 2, giving 12.
     */
    fun multiplyGroupCount(code: String): Long {
        val groupCount = code.split("|").count { it.isNotEmpty() }
        return groupCount.toLong() * productOfGroupCounts(code)
    }

    /**
     * Counts ordered picks of one number per group in which no number repeats.
     */
    fun combineGroups(code: String): Long {
        // Starts from one empty pick so the first group expands it into one-number picks.
        var result = listOf(listOf<Int>())
        val groups = code.split("|")

        groups.forEach { group ->
            val groupNums = group.split("&").filter { it.isNotEmpty() }.map { it.toInt() }
            // Each group extends every pick built so far; "1&2|1&3" goes from [1],[2] to
            // [1,3],[2,1],[2,3], dropping [1,1], so the result is 3.
            result = result.crossProductExcluding(groupNums, false)
        }

        return result.size.toLong()
    }

    /**
     * A group with no numbers, as in "1&2|", makes the whole product 0.
     */
    fun productOfGroupCounts(code: String): Long {
        val groups = code.split("|")
        var result = 1L
        groups.forEach { group ->
            result *= group.split("&").count { it.isNotEmpty() }.toLong()
        }
        return result
    }

    /**
     * Totals non-empty items over all groups, so "1&2|3" gives 3 and "" gives 0.
     */
    fun countBetItems(code: String): Long {
        return code.split("|").filter { it.isNotEmpty() }
            .sumOf { group -> group.split("&").count { it.isNotEmpty() }.toLong() }
    }

    fun calculateByMethodCode(code: String, methodCode: String): Long {
        // Unlisted codes return 0. Some codes carry their pick size in their own digits: LHCZXBZ5
        // to 9 read the last character, LHCZXBZ10 to 12 the last two, and the LTDTZU and LTRXDT
        // codes the last digit, so "LHCZXBZ11" chooses 11.
        return when (methodCode) {
            "LHCZXBZ5", "LHCZXBZ6", "LHCZXBZ7", "LHCZXBZ8", "LHCZXBZ9" ->
                combinationsFromBets(code, methodCode.last().toString().toInt())
            "LHCZXBZ10", "LHCZXBZ11", "LHCZXBZ12" ->
                combinationsFromBets(code, methodCode.takeLast(2).toInt())

            "LHCEZT", "LHCEQZ", "LHCLW2", "LHCLX2", "LHCTC", "EBTH", "QXC4BDW2",
            "ZU2", "BDW2", "BJRX2", "LTRX2", "LTZU2" ->
                combinationsFromBets(code, 2)
            "LHCLW3", "LHCLX3", "LHCSZE", "LHCSQZ", "BDW3", "HZUL", "SBTH",
            "BJRX3", "LTRX3", "LTZU3" ->
                combinationsFromBets(code, 3)
            "LHCLW4", "LHCLX4", "BJRX4", "LTRX4" -> combinationsFromBets(code, 4)
            "LHCLX5", "BJRX5", "LTRX5" -> combinationsFromBets(code, 5)
            "BJRX6", "LTRX6" -> combinationsFromBets(code, 6)
            "BJRX7", "LTRX7" -> combinationsFromBets(code, 7)

            // 即 C(n, 8)
            "LTRX8" -> when (code.split("&").size) {
                // The whole code is split on "&" without separating groups; 8 items give 1, 11
                // give 165, and any other count gives 0.
                8 -> 1L
                9 -> 9L
                10 -> 45L
                11 -> 165L
                else -> 0L
            }

            "QXC4BDW3" -> combinationsOfThree(code)

            "KSDXDS", "KSHZDS", "LHCBDW", "LHCDWD", "LHCTMA", "LHCTMB", "LHCTWS",
            "LTDWD5", "LTDXDS", "LTHZDS", "LTHZDX", "QXCDWD", "SLTHTX", "DWD",
            "BDW1", "DWD3", "HSCS", "KSHZ", "LTLH", "SJFC", "SXBX",
            "BJJOP", "BJRX1", "BJSXP", "ETHFX", "LHCLM", "LHCSB", "LHCSX",
            "LTBDW", "LTCZW", "LTDDS", "LTDWD", "LTRX1", "STHDX", "STHTX",
            "LHCPTSX", "LHCPTWS", "LHCZMSB", "LTZXHZ2", "LTZXHZ3", "BJDXDS" ->
                countBetItems(code)

            "SBTHDT" -> combinationsOfGroups(code, 3)
            "EBTHDT" -> combinationsOfGroups(code, 2)
            "LTDTZU2", "LTDTZU3", "LTRXDT2", "LTRXDT3", "LTRXDT4", "LTRXDT5",
            "LTRXDT6", "LTRXDT7", "LTRXDT8" ->
                combinationsOfGroups(code, methodCode.takeLast(1).toInt())

            "LTZX2", "LTZX3", "LTZX4", "LTZX5", "LTZX6", "ETHDX" ->
                combineGroups(code)

            "DXDS", "HZWS",
            "ZX2", "ZX3", "ZX4", "ZX5", "TSH3" -> productOfGroupCounts(code)

            "ZXKD" -> sumWeightedCodes(code)
            "WXZU5", "WXZU10", "SXZU4" -> countPairwiseBetCombos(code, 1, 1)
            "SXZU6" -> countPairwiseBetCombos(code, 2, 0)
            "SXZU24" -> countPairwiseBetCombos(code, 4, 0)
            "WXZU30" -> countPairwiseBetCombos(code, 2, 1)
            "SXZU12", "WXZU20" -> countPairwiseBetCombos(code, 1, 2)
            "WXZU60" -> countPairwiseBetCombos(code, 1, 3)
            "WXZU120" -> countPairwiseBetCombos(code, 5, 0)
            "ZH3", "ZH4", "ZH5" ->
                multiplyGroupCount(code)

            "ZUS" -> twiceCombinationsOfTwo(code)

            "ZUL" -> combinationsOfThree(code)
            "ZUHZ" -> sumPositionScores(code)
            "ZXHZ" -> sumTriangularScores(code)

            "ZUHZ2" -> sumPairedCodes(code)
            "ZXHZ2" -> sumSpecialCodes(code)

            "ZU2BD" -> constantNine(code)
            "ZU3BD" -> constantFiftyFour(code)

            "RZX2", "QXCRZX2" -> sumPairwiseProducts(code)
            "RZX3", "QXCRZX3" -> sumTripleProducts(code)
            "RZX4", "QXCRZX4" -> sumQuadrupleProducts(code)

            "ZXKD2" -> sumDescendingScores(code)
            "SBTHHZ" -> sumSequenceScores(code)

            "LHCHXZ", "LHCHX", "LHCHXBZ" -> 1
            else -> 0 // 默认返回值
        }
    }

    /**
     * Six items with k = 2 give C(6, 2) = 15.
     */
    fun combinationsFromBets(code: String, k: Int): Long {
        val betCount = countBetItems(code).toInt()
        return Combinatorics.combinations(betCount, k)
    }

    /**
     * Counts picks of count1 numbers from the first group and count2 from the second, removing
     * picks that would use the same number in both parts.
     */
    fun countPairwiseBetCombos(code: String, count1: Int, count2: Int): Long {
        val betGroups = code.split("|")
        val betList1 = betGroups[0].split("&")
        // With only one group the second list is absent, its size counts as 0 and no overlap is
        // subtracted.
        val betList2 = if (betGroups.size > 1) betGroups[1].split("&") else null

        val count1Size = betList1.count { it.isNotEmpty() }
        val count2Size = betList2?.count { it.isNotEmpty() } ?: 0

        val resultNumber = Combinatorics.combinations(count1Size, count1) *
                Combinatorics.combinations(count2Size, count2)

        // retainAll keeps the entries of the first list that also occur in the second, giving the
        // numbers entered in both groups.
        val duplicateItems = mutableListOf<String>()
        if (betList2 != null) {
            duplicateItems.addAll(betList1)
            duplicateItems.retainAll(betList2)
        }

        // Each shared number accounts for C(n1 - 1, count1 - 1) * C(n2 - 1, count2 - 1) picks in
        // which it sits in both parts.
        val duplicateCount = if (duplicateItems.size > 0) {
            duplicateItems.size * Combinatorics.combinations(count1Size - 1, count1 - 1) *
                    Combinatorics.combinations(count2Size - 1, count2 - 1)
        } else {
            0L
        }

        // Example with count1 = 1, count2 = 2 and "1&2|1&2&3": 2 * 3 = 6 raw picks minus 2 * 1 * 2
        // = 4 overlapping ones leaves 2.
        return resultNumber - duplicateCount
    }

    /**
     * "0" scores 10, "1" scores 18 and each higher digit 2 less, so "1&9" gives 18 + 2 = 20.
     */
    fun sumDescendingScores(code: String): Long {
        val scores = mapOf(
            "0" to 10, "1" to 18, "2" to 16, "3" to 14,
            "4" to 12, "5" to 10, "6" to 8, "7" to 6, "8" to 4, "9" to 2
        )
        return code.split("&").filter { it.isNotEmpty() }.sumOf { scores[it] ?: 0 }.toLong()
    }

    /**
     * Only totals from 6 to 15 are scored; "9&14" gives 3 + 1 = 4.
     */
    fun sumSequenceScores(code: String): Long {
        val scores = mapOf(
            "6" to 1, "7" to 1, "8" to 2, "9" to 3, "10" to 3,
            "11" to 3, "12" to 3, "13" to 2, "14" to 1, "15" to 1
        )
        return code.split("&").filter { it.isNotEmpty() }.sumOf { scores[it] ?: 0 }.toLong()
    }

    // 任取两组，各组号码数两两相乘后求和
    fun sumPairwiseProducts(code: String): Long {
        val groups = code.split("|")
        // Empty groups still pass this size check but contribute 0, since only non-empty items are
        // counted.
        if (groups.size < 2) return 0

        var resultNumber = 0L
        // Visits each unordered pair of groups once; "1&2|3|4&5" gives 2*1 + 2*2 + 1*2 = 8.
        for (i in 0 until groups.size - 1) {
            for (j in i + 1 until groups.size) {
                resultNumber += groups[i].split("&").count { it.isNotEmpty() } * groups[j].split("&").count { it.isNotEmpty() }
            }
        }
        return resultNumber
    }

    // 任取三组，各组号码数三三相乘后求和
    fun sumTripleProducts(code: String): Long {
        val groups = code.split("|")
        if (groups.size < 3) return 0

        var resultNumber = 0L
        // Each unordered triple is multiplied once; sizes 2, 1, 2, 1 from "1&2|3|4&5|6" give 4 + 2
        // + 4 + 2 = 12.
        for (i in 0 until groups.size - 2) {
            for (j in i + 1 until groups.size - 1) {
                for (k in j + 1 until groups.size) {
                    resultNumber += groups[i].split("&").count { it.isNotEmpty() } * groups[j].split("&").count { it.isNotEmpty() } * groups[k].split(
                        "&"
                    ).count { it.isNotEmpty() }
                }
            }
        }
        return resultNumber
    }

    // 任取四组，各组号码数四四相乘后求和
    fun sumQuadrupleProducts(code: String): Long {
        val groups = code.split("|")
        if (groups.size < 3) return 0

        var resultNumber = 0L
        // With exactly three groups this loop is empty and the result is 0; "1|2|3|4&5" gives
        // 1*1*1*2 = 2.
        for (i in 0 until groups.size - 3) {
            for (j in i + 1 until groups.size - 2) {
                for (k in j + 1 until groups.size - 1) {
                    for (l in k + 1 until groups.size) {
                        resultNumber += groups[i].split("&").count { it.isNotEmpty() } * groups[j].split("&").count { it.isNotEmpty() } * groups[k].split(
                            "&"
                        ).count { it.isNotEmpty() } * groups[l].split("&")
                            .count { it.isNotEmpty() }
                    }
                }
            }
        }
        return resultNumber
    }

    /**
     * 以接收者中的每个组合为基准，逐个添加targetArray的元素
     * [[1],[2],[3]]以[1]为基准，逐个添加[2]的元素，组成[1,2]
     * 以[2]为基准，逐个添加[3]的元素，组成[1,2,3]
     * includeAdjacent为false时，跳过组合中已有的元素
     */
    fun List<List<Int>>.crossProductExcluding(
        targetArray: List<Int>,
        includeAdjacent: Boolean
    ): List<List<Int>> {
        val result = mutableListOf<List<Int>>()
        // With includeAdjacent false, [1] extended by [1, 2] yields only [1, 2]; with true it also
        // yields [1, 1].
        this.forEach { a ->
            targetArray.forEach { num ->
                if (includeAdjacent || num !in a) {
                    // The base pick is copied into a new list before appending, so the result
                    // never shares a list with the receiver.
                    result.add(mutableListOf<Int>().apply {
                        addAll(a)
                        add(num)
                    })
                }
            }
        }
        return result
    }
}
