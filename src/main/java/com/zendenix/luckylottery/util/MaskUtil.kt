/*
 * String extensions: one checks whether text parses as an Int, and the other masks characters at
 * chosen positions with asterisks.
 */
package com.zendenix.luckylottery.util

//判断整数
fun String.isIntNumber():Boolean{
    return this.toIntOrNull() != null
}

/**
 * 对一部分信息进行打码展示
 * str 需要打码展示的信息
 * range 需要打码的范围
 */
fun String.hidePartInfo(str:String,range:IntRange) : String {
    val buffer = StringBuffer()
    for (index in str.indices) {
        // For example, str "abcdefgh" with range 2..4 gives "ab***fgh".
        if (range.contains(index)) {
            buffer.append("*")
        } else {
            buffer.append(str[index])
        }
    }
    return buffer.toString()
}
