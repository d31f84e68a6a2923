/*
 * Takes the captcha string from the response and Base64-decodes the part after the first comma
 * into a Bitmap. It then posts a BitmapDisplayTask to the iv_verifycode view. Any exception on
 * that path runs AdjustVerifyCodeRunnable on the UI thread instead.
 */
package com.zendenix.luckylottery.ui.activity

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.CaptchResponse

internal class CaptchaImageTask(
    val activity: WithdrawActivity,
    private val response: CaptchResponse?
) : Runnable {

    override fun run() {
        try {
            val dataStr = response?.data?.captcha
            // get(1) takes the text between the first and second comma. A string with no comma
            // throws IndexOutOfBoundsException, which the catch below handles.
            val base64Part = dataStr?.split(",")?.get(1)
            val decodedBytes = Base64.decode(base64Part, Base64.DEFAULT)
            // Bytes that are not a decodable image give a null bitmap here, which
            // BitmapDisplayTask ignores.
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            activity.findViewById<ImageView>(R.id.iv_verifycode).post(BitmapDisplayTask(this, bitmap))
        } catch (e: Exception) {
            activity.runOnUiThread(AdjustVerifyCodeRunnable(this))
        }

    }
}
