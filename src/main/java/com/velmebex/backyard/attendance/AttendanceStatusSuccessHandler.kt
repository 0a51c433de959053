/*
 * Success callback that ignores the code, message and payload and just asks the fragment to
 * refresh its status.
 */
package com.velmebex.backyard.attendance

internal class AttendanceStatusSuccessHandler(
    private val observer: AttendanceStatusObserver
) : (Int, String, Any?) -> Unit {
    override fun invoke(code: Int, message: String, data: Any?) {
        observer.fragment.refreshStatus()
    }
}
