/*
 * Retrofit service that posts form-encoded field maps to the relative paths check and builds. It
 * returns calls for ResponseData-wrapped CheckResponse and UpdateList values, either of which may
 * be null.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UpdateApi {

    @FormUrlEncoded
    @POST("check")
    fun checkUpdate(@FieldMap map: Map<String, String>): Call<ResponseData<CheckResponse?>>

    @FormUrlEncoded
    @POST("builds")
    fun getUpdateList(@FieldMap map: Map<String, String>): Call<ResponseData<UpdateList?>>
}
