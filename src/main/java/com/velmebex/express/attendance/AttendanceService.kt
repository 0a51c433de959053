/*
 * Declares the Retrofit endpoints for attendance: submitting a record, reading its status,
 * verifying a punch photo and fetching photo upload parameters. Each method returns an unexecuted
 * Call, so the caller decides when and how the request runs.
 */
package com.velmebex.express.attendance

import com.velmebex.core.net.ResponseData
import com.velmebex.express.login.data.WorkAttendanceData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative, so they resolve against the Retrofit base URL.
 */
interface AttendanceService {

    /**
     * 考勤请求
     */
    @POST("app/attendance/create_attendance")
    fun attendance(@Body body: AttendanceBody): Call<ResponseData<Any>>

    /**
     * 考勤状态查询
     */
    @GET("app/attendance/get_attendance_info")
    fun attendanceStatus(): Call<ResponseData<WorkAttendanceData>>

    /**
     * Accepts any response payload type.
     */
    @POST("app/attendance/image_verify")
    fun imageVerify(@Body body: ImageVerifyBody): Call<ResponseData<Any>>

    //图片上传
    @GET("work/upload_photos_tmp")
    fun uploadPhotoTemp(@Query("fileName") fileName: String?): Call<ResponseData<UploadBody>>


    //图片上传
    @POST("app/attendance/format_url")
    fun uploadAttendancePhoto(@Body body: UploadParamBody): Call<ResponseData<UploadBody>>
}
