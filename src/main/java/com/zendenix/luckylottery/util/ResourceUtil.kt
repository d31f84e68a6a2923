/*
 * Resolves drawables and colors by resource id, using the Context method on API 23 (M) and newer
 * and the deprecated Resources method below it. It also has small helpers for index clamping and
 * URL completion.
 */
package com.zendenix.luckylottery.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.zendenix.luckylottery.app.AppInitializer

object ResourceUtil{


    fun getDrawable2(resId: Int): Drawable? {
        val context = AppInitializer.appContext

        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getDrawable(resId)
        } else {
            context.resources.getDrawable(resId)
        }
    }

    fun getColor2(resId: Int): Int {
        val context = AppInitializer.appContext

        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getColor(resId)
        } else {
            context.resources.getColor(resId)
        }
    }
    /**
     * An index at or past the end becomes the last index, so 5 with size 3 gives 2; negative
     * indexes pass through unchanged, and an empty array yields -1.
     */
    fun clampIndex(targetIndex: Int, indexList: IntArray) =
        if (targetIndex < indexList.size) targetIndex else indexList.size - 1
    /**
     * 根据colorId获得对应颜色
     *
     * @param context 上下文
     * @param id      color id
     * @return 颜色值
     */
    fun getColorWithContext(context: Context, id: Int): Int {
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.getColor(id) else context.resources.getColor(id)
    }

    fun completeUrl(imgUrl: String): String {
        return if (!imgUrl.contains("android_local_compress") && !imgUrl.contains("camera") && !imgUrl.contains("DCIM") && !imgUrl.contains("storage") && !imgUrl.contains("cache") && !imgUrl.contains(
                "http"
            )
        ) {
            "https:$imgUrl"
        } else {
            imgUrl
        }
    }
}
