/*
 * Retrofit interface for the staff login-device list and for quitting one device; each method
 * returns an unexecuted Call wrapping ResponseData.
 */
package com.velmebex.express.device

import com.velmebex.core.net.ResponseData

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {

    @GET("app/staff/getLoginDevice")
    fun getLoginDevice(): Call<ResponseData<ArrayList<DeviceData>>>
    /**
     * 退出设备
     * @param id 设备Id
     */
    @POST("app/staff/quitDevice")
    fun quitDevice(@Query("id") id: String): Call<ResponseData<Any>>
}
