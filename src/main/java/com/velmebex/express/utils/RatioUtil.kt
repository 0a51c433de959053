/*
 * Divides two longs to two decimal places, truncating toward zero: 2 and 3 give "0.66". A zero
 * divisor throws ArithmeticException.
 */
package com.velmebex.express.utils

import java.math.BigDecimal
import java.math.RoundingMode

object RatioUtil {
    fun getRatio(valueFromNet: Long, valueFromNet2: Long): String {
        val n1 = BigDecimal(valueFromNet)
        val n2 = BigDecimal(valueFromNet2)

        return n1.divide(n2, 2, RoundingMode.DOWN).toString()
    }
}
