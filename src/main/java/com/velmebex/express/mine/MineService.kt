/*
 * Retrofit endpoints for the menu, the staff language update and privacy agreement; each returns
 * an unexecuted Call whose payload is wrapped in ResponseData.
 */
package com.velmebex.express.mine

import com.velmebex.core.net.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MineService {
    @GET("app/menu/about")
    fun getMineData(): Call<ResponseData<List<MineData>>>

    @GET("app/staff/updateLanguage")
    fun updateLanguage():Call<ResponseData<Any>>

    @POST("app/privacy_agreement/agree")
    fun agreePrivacy(@Body body:AgreePrivacyBody):Call<ResponseData<Any>>
}
