/*
 * Wraps the remote attendance calls for the attendance screens. Each suspend function sends one
 * request to the service held by AttendanceServiceImplHelper and turns the reply into a
 * SingleResult with singleResult. Only attendanceStatus adds input of its own, the latest cached
 * location.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.core.app.AppHolder
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.extensions.singleResult
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.attendance.ImageVerifyBody
import com.velmebex.express.attendance.UploadBody
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.impl.AttendanceServiceImplHelper
import com.velmebex.location.helper.LocationCache
import com.velmebex.message.service.HrMsgMustReadData
import javax.inject.Inject

/**
 * Runs the attendance service's calls (the implementation named in the manifest) and turns them
 * into SingleResults: success code 1, a toast on a failed answer and on a request error.
 */
class AttendanceDataSource @Inject constructor() {
    /**
     * This getter reads the helper on every access rather than keeping the service from
     * construction, so each call uses whatever service the helper holds at that moment.
     */
    private val service get() = AttendanceServiceImplHelper.attendanceService

    suspend fun attendanceCreate(body: AttendanceBody): SingleResult<Any> =
        service.attendanceCreate(body).singleResult(1, true, true)

    suspend fun attendanceStatus(): SingleResult<WorkAttendanceData> {
        val location = LocationCache.instance(AppHolder.applicationContext()).getLatestLocation()
        // When getLatestLocation returns null, both coordinates are sent as 0.0, so the call
        // becomes (0.0, 0.0, null, null). The last two arguments are always null here.
        return service.attendanceStatus(location?.lat ?: 0.0, location?.lng ?: 0.0, null, null).singleResult(1, true, true)
    }

    suspend fun getMustReadList(): SingleResult<HrMsgMustReadData> = service.getMustReadList().singleResult(1, true, true)

    /**
     * This is the only call that passes false as the second singleResult flag.
     */
    suspend fun imageVerify(body: ImageVerifyBody): SingleResult<Any> = service.imageVerify(body).singleResult(1, false, true)

    suspend fun uploadPhoto(fileName: String): SingleResult<UploadBody> = service.uploadPhoto(fileName).singleResult(1, true, true)
}
