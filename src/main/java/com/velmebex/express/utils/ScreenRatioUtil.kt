package com.velmebex.express.utils

import android.app.Activity

object ScreenRatioUtil {

    /**
     * The screen's width to height, as RatioUtil gives it ("0.56" for 1080 x 1920); guide sets
     * are matched to the screen by this string.
     */
    fun getRatio(activity: Activity): String {
        val metrics = activity.resources.displayMetrics
        return RatioUtil.getRatio(metrics.widthPixels.toLong(), metrics.heightPixels.toLong())
    }
}
