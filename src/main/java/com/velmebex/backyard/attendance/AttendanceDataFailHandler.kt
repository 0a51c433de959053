/*
 * Failure callback for the attendance-data request that shows the fragment's dialog for every
 * failure code except 2011.
 */
package com.velmebex.backyard.attendance

import android.app.AlertDialog

internal class AttendanceDataFailHandler(
    private val observer: ObserveAttendanceResult
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        if (code != 2011)
            // If mDialog is null, no dialog is shown and the failure is otherwise ignored.
            observer.fragment.mDialog?.show()
    }
}
