/*
 * Implements IAttendanceService by building a new Retrofit instance on every call from the OkHttp
 * client of OKHttpWrapper.getClientInstance, a Gson converter and the base URL from fetchCallUrl.
 * It then creates an AttendanceService or MessageApi proxy and returns its Call without running
 * it, so callers must execute or enqueue it themselves. Because the base URL is read on each call,
 * a different value from fetchCallUrl applies from the next method call on.
 */
package com.velmebex.backyard.attendance

import android.content.Context

import com.velmebex.core.app.fetchCallUrl
import com.velmebex.core.net.OKHttpWrapper
import com.velmebex.core.net.ResponseData
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.attendance.AttendanceService
import com.velmebex.express.attendance.IAttendanceService
import com.velmebex.express.attendance.ImageVerifyBody
import com.velmebex.express.attendance.UploadBody
import com.velmebex.express.attendance.UploadParamBody
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.message.service.HrMsgMustReadData
import com.velmebex.message.service.MessageApi

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AttendanceServiceImp : IAttendanceService {

    /**
     * Suspend only in its signature: nothing here waits, it just builds and returns the Call.
     */
    override suspend fun attendanceCreate(body: AttendanceBody): Call<ResponseData<Any>> {
        // The same builder chain is repeated in every network method, so a change to the client,
        // converter or base URL must be made in each copy.
        val retrofit =  Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(fetchCallUrl())
            .build();
        return retrofit.create(AttendanceService::class.java).attendance(body);
    }

    override suspend fun attendanceStatus(lat: Double, lng: Double,
                                          timeAllow: Boolean?, clientid: String?): Call<ResponseData<WorkAttendanceData>> {

        val retrofit =  Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(fetchCallUrl())
            .build();

        return retrofit.create(AttendanceService::class.java).attendanceStatus();
    }

    override suspend fun imageVerify(body: ImageVerifyBody): Call<ResponseData<Any>> {
        val retrofit =  Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(fetchCallUrl())
            .build();
       return retrofit.create(AttendanceService::class.java).imageVerify(body);

    }

    override suspend fun uploadPhoto(fileName: String?): Call<ResponseData<UploadBody>> {
        val retrofit =  Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(fetchCallUrl())
            .build();
        // A null fileName is sent as an empty string inside UploadParamBody, so the request always
        // carries a body object.
        return retrofit.create(AttendanceService::class.java).uploadAttendancePhoto(UploadParamBody(fileName ?: ""))
    }

    override suspend fun uploadPhotoTemp(fileName: String?): Call<ResponseData<UploadBody>> {
        val retrofit =  Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(fetchCallUrl())
            .build();
        // Unlike uploadPhoto, fileName goes to the service unchanged, null included.
        return retrofit.create(AttendanceService::class.java).uploadPhotoTemp(fileName)
    }

    override fun toLogin(context: Context) {
        // Delegates to LoginBiz with two fixed trace strings.
        LoginBiz.toLogin("trace_to_login", "trace_action_attendance");
    }

    /**
     * Not a suspend function, unlike the others, so it can be called from ordinary code; it builds
     * its client the same way but targets MessageApi.
     */
    override fun getMustReadList(): Call<ResponseData<HrMsgMustReadData>> {
        val retrofit =  Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(fetchCallUrl())
            .build();
        return retrofit.create(MessageApi::class.java).getMustReadList();    }
}
