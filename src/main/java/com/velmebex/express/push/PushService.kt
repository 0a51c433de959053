/*
 * Retrofit endpoints that post a push device token: updateToken sends it with a tid, and
 * updateDevice sends it with a device type.
 */
package com.velmebex.express.push

import com.velmebex.core.net.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PushService {

    @POST("personinfo/device_token")
    fun updateToken(@Body tokenRequestBody: TokenRequestBody): Call<ResponseData<Unit>>

    @POST("auth/user/updatedevice")
    fun updateDevice(@Body body: PushTokenRequestBody): Call<ResponseData<Any>>
}
