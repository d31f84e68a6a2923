/*
 * When run, shows a toast saying the balance update has finished and clears any animation on the
 * image view it was given.
 */
package com.zendenix.luckylottery.ui.activity

import android.widget.ImageView
import com.zendenix.common.utils.AnimationUtil
import com.zendenix.common.utils.ToastUtils2

class BalanceUpdateRunnable  constructor(imageView: ImageView): Runnable {

    private var imageView: ImageView = imageView

    override fun run() {
        ToastUtils2.show3("余额更新结束")
        AnimationUtil.clearAnimation(imageView)
    }
}
