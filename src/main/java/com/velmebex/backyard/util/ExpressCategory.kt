/*
 * Express delivery categories, each with an integer code (1 or 2).
 */
package com.velmebex.backyard.util

enum class ExpressCategory(val value: Int) {
    /**
     * 普通快递
     */
    COMMON(1),

    /**
     * 时效快递
     */
    SPEED(2),
}
