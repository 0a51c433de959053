/*
 * Converts dp and sp values to pixels for Int, Float and Double. The conversion uses the system
 * display metrics from Resources.getSystem(), so it follows the device density and the system font
 * scale.
 */
package app.units

import android.content.res.Resources
import android.util.TypedValue

val Int.dp: Int
    get() {
        val metrics = Resources.getSystem().displayMetrics
        // toInt truncates: at a density of 2.625, 1.dp is 2.625 pixels and becomes 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            metrics
        ).toInt()
    }

val Int.sp: Int
    get() {
        val metrics = Resources.getSystem().displayMetrics
        // For sp the density is multiplied by the font scale, so the result grows with the user's
        // text size setting.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this.toFloat(),
            metrics
        ).toInt()
    }

val Float.dp: Float
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            metrics
        )
    }

val Float.sp: Float
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            metrics
        )
    }

/**
 * The value passes through Float, so any precision beyond a Float is lost before it is widened
 * back to Double.
 */
val Double.dp: Double
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            metrics
        ).toDouble()
    }

val Double.sp: Double
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this.toFloat(),
            metrics
        ).toDouble()
    }
