/*
 * Observer for the must-read message request: it always hides the loading indicator first, then
 * passes a successful result to MustReadSuccessHandler, which decides what comes next.
 */
package com.velmebex.backyard.attendance

import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.onSuccess
import com.velmebex.message.service.HrMsgMustReadData

internal class MustReadObserver(
    val fragment: AttendanceFragment
) : kotlin.jvm.functions.Function1<SingleResult<HrMsgMustReadData>, Unit> {
    override fun invoke(it: SingleResult<HrMsgMustReadData>) {
        fragment.dismissLoading()
        it.onSuccess(MustReadSuccessHandler(this))
    }
}
