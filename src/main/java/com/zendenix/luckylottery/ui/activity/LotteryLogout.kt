/*
 * Clears the stored user through the UserManager instance obtained for the given context.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Context
import com.zendenix.luckylottery.betcalc.UserManager

class LotteryLogout {

    fun clearUser(baseContext : Context) {
        UserManager.getInstance(baseContext).clearUser()
    }
}
