/*
 * Extension that reads an EditText's current text as a String with surrounding whitespace removed.
 */
package com.zendenix.luckylottery.util

import android.widget.EditText

fun EditText.getTrimmedText() = text.toString().trim()
