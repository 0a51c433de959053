/*
 * Groups the attendance operations, a must-read message list fetch and a login hook behind one
 * interface. Most methods are suspend functions, yet they still return a Call that the caller must
 * execute.
 */
package com.velmebex.express.attendance

import android.content.Context

import com.velmebex.core.net.ResponseData
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.message.service.HrMsgMustReadData

import retrofit2.Call

interface IAttendanceService {

    /**
     * 考勤打卡
     */
    suspend fun attendanceCreate(body: AttendanceBody): Call<ResponseData<Any>>

    /**
     * 考勤状态查询
     */
    suspend fun attendanceStatus(lat: Double, lng: Double, timeAllow: Boolean? = null, clientid : String?): Call<ResponseData<WorkAttendanceData>>

    /**
     * 打卡图片校验
     */
    suspend fun imageVerify(body: ImageVerifyBody): Call<ResponseData<Any>>

    /**
     * 重新上传图片
     */
    suspend fun uploadPhotoTemp(fileName: String?): Call<ResponseData<UploadBody>>


    //图片上传
    suspend fun uploadPhoto(fileName: String?): Call<ResponseData<UploadBody>>

    /**
     * Unlike the attendance methods, this one is not suspend and returns its Call directly.
     */
    fun getMustReadList(): Call<ResponseData<HrMsgMustReadData>>

    /**
     * Takes the Context from which login is opened.
     */
    fun toLogin(context: Context)
}
