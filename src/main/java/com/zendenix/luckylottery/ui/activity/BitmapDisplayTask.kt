/*
 * Shows a decoded captcha bitmap in the iv_verifycode view once CaptchaImageTask posts this task
 * to that view, which puts it on the UI thread. The view also gets 5 dp margins (20 dp on the
 * right), parent-filling width and height, and FIT_XY scaling, so the image stretches to those
 * bounds.
 */
package com.zendenix.luckylottery.ui.activity

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import com.zendenix.common.utils.DensityUtils
import com.zendenix.luckylottery.R

internal class BitmapDisplayTask(
    private val captchaTask: CaptchaImageTask,
    private val bitmap: Bitmap?
) : Runnable {

    override fun run() {
        // A null bitmap leaves the view untouched. BitmapFactory returns null when it cannot
        // decode the bytes.
        if (bitmap != null) {
            captchaTask.activity.findViewById<ImageView>(R.id.iv_verifycode).setImageBitmap(bitmap)

            // 设置ImageView的外边距，并让宽高填满父布局
            val params = captchaTask.activity.findViewById<ImageView>(R.id.iv_verifycode).getLayoutParams() as LinearLayout.LayoutParams
            // The cast just above needs the image view's parent to be a LinearLayout. With any
            // other parent it throws ClassCastException before the margins are set.
            params.setMargins(
                DensityUtils.dpToPx(5), // 左边距
                DensityUtils.dpToPx(5), // 上边距
                DensityUtils.dpToPx(20), // 右边距
                DensityUtils.dpToPx(5)
            ) // 下边距
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
            params.width = -1

            params.height = -1

            // 应用新的布局参数
            captchaTask.activity.findViewById<ImageView>(R.id.iv_verifycode).setLayoutParams(params)

            // 获取ImageView并设置图片填充模式为FIT_XY，确保按指定的宽度和高度显示
            val imageView = captchaTask.activity.findViewById<ImageView>(R.id.iv_verifycode) as ImageView
            // FIT_XY scales each axis on its own, so the captcha's aspect ratio is not kept.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY)
            captchaTask.activity.findViewById<ImageView>(R.id.iv_verifycode).setImageBitmap(bitmap)
        }
    }
}
