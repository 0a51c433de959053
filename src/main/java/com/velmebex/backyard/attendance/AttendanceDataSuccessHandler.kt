/*
 * Success callback for the attendance-data request: it stores the returned data on the fragment,
 * then renders it only when it is non-null.
 */
package com.velmebex.backyard.attendance

import com.velmebex.express.login.data.WorkAttendanceData

internal class AttendanceDataSuccessHandler(
    private val observer: ObserveAttendanceResult
) : (Int, String, WorkAttendanceData?) -> Unit {
    override fun invoke(code: Int, message: String, data: WorkAttendanceData?) {
        // The assignment comes before the null check, so a null result also clears previously held
        // data without updating the display.
        observer.fragment.mAttendanceData = data
        observer.fragment.mAttendanceData?.let {
            observer.fragment.setAttendanceData(it)
        }
    }
}
