/*
 * Runnable that, when run, calls adjustVerifyCodeImage on the activity held by the given
 * CaptchaImageTask.
 */
package com.zendenix.luckylottery.ui.activity

internal class AdjustVerifyCodeRunnable(
    private val captchaTask: CaptchaImageTask) : Runnable {

    override fun run() {
        captchaTask.activity.adjustVerifyCodeImage()
    }
}
