/*
 * Ignores the given Trace and calls LoginBiz.toLoginUI, passing along whether user data is
 * cleared.
 */
package com.velmebex.express.login

import com.google.firebase.perf.metrics.Trace

//Enter the login page
class ToLoginTraceResult(private val isClearUserData: Boolean):Function1<Trace, Unit>{
    override fun invoke(it: Trace) {
        LoginBiz.toLoginUI(isClearUserData)
    }
}
