package com.zendenix.luckylottery.ui.activity

import android.content.Context
import com.zendenix.luckylottery.betcalc.UserManager

class ContextLauncher {

    /**
     * Only clears the stored user through UserManager; it launches nothing.
     */
    fun start(baseContext : Context) {
        UserManager.getInstance(baseContext).clearUser()
    }
}
