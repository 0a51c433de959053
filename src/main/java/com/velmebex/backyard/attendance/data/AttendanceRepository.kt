/*
 * Every suspend call here passes straight to the injected AttendanceDataSource and returns its
 * SingleResult unchanged. The repository adds no caching, mapping or error handling, so any
 * failure behaviour comes from the data source.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.core.netx.SingleResult
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.attendance.ImageVerifyBody
import com.velmebex.express.attendance.UploadBody
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.message.service.HrMsgMustReadData
import javax.inject.Inject

/**
 * The injector builds this through the annotated constructor. The data source is its only
 * dependency and is held for the repository's whole lifetime.
 */
class AttendanceRepository @Inject constructor(
    private val dataSource: AttendanceDataSource
){
    suspend fun attendanceCreate(body: AttendanceBody): SingleResult<Any> = dataSource.attendanceCreate(body)
    suspend fun attendanceStatus(): SingleResult<WorkAttendanceData> = dataSource.attendanceStatus()
    suspend fun getMustReadList(): SingleResult<HrMsgMustReadData> = dataSource.getMustReadList()
    suspend fun imageVerify(body: ImageVerifyBody): SingleResult<Any> = dataSource.imageVerify(body)
    suspend fun uploadPhoto(fileName: String): SingleResult<UploadBody> = dataSource.uploadPhoto(fileName)
}
