/*
 * Resolves a string resource through the current top activity, returning an empty string when
 * there is none.
 */
package com.velmebex.backyard.common

import com.velmebex.core.app.ExpressApplication

fun <T> BaseAdapter<T>.getSting(id: Int): String {
    return ExpressApplication.instance().mTopActivity?.getString(id).orEmpty()
}
