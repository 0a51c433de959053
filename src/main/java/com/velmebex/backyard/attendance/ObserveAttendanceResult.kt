/*
 * Observer for the attendance-data request: it hides the loading indicator, then hands the result
 * to the success handler and, through the value onSuccess returns, to the failure handler.
 */
package com.velmebex.backyard.attendance

import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.data.WorkAttendanceData

internal class ObserveAttendanceResult(
    val fragment: AttendanceFragment
) : kotlin.jvm.functions.Function1<SingleResult<WorkAttendanceData>, Unit> {
    override fun invoke(it: SingleResult<WorkAttendanceData>) {
        fragment.dismissLoading()
        val success = it.onSuccess(AttendanceDataSuccessHandler(this))
        success.onFail(AttendanceDataFailHandler(this))
    }
}
