/*
 * Exposes AttendanceServiceImplHelper.attendanceService as a no-argument function, read again on
 * every invoke.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.express.attendance.IAttendanceService
import com.velmebex.impl.AttendanceServiceImplHelper

private object AttendanceServiceProvider : () -> IAttendanceService {

    override fun invoke(): IAttendanceService = AttendanceServiceImplHelper.attendanceService

}
