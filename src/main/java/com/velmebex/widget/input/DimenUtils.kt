package com.velmebex.widget.input

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to pixels, with the screen's density.
 */
object DimenUtils {

    fun getDp(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    fun getDp(dp: Int): Int = getDp(dp.toFloat()).toInt()
}
