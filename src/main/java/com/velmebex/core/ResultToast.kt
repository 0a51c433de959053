/*
 * Adds a chainable SingleResult extension that shows a Fail message as a toast when asked and
 * always returns the same result.
 */
package com.velmebex.core

import app.toast.createToast
import app.toast.showToast
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.netx.SingleResult

/**
 * 请求失败时按需提示错误信息，并原样返回结果
 */
fun <T> SingleResult<T>.toastFailAndGetResult(showToast: Boolean = true): SingleResult<T> {
    (this as? SingleResult.Fail)?.apply {
        if (showToast) {
            // A fresh toast is built on each failure from the application context; a null message
            // shows as empty text.
            showToast(createToast(ExpressApplication.instance().applicationContext, false), message ?: "")
        }
    }
    return this
}
