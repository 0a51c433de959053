/*
 * Observer for an attendance-status request that hides the loading indicator for every result,
 * then refreshes the status only on success.
 */
package com.velmebex.backyard.attendance

import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.onSuccess

internal class AttendanceStatusObserver(
    val fragment: AttendanceFragment
) : kotlin.jvm.functions.Function1<SingleResult<*>, Unit> {
    override fun invoke(it: SingleResult<*>) {
        fragment.dismissLoading()
        it.onSuccess(AttendanceStatusSuccessHandler(this))
    }
}
