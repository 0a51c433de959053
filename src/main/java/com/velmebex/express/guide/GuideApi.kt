/*
 * Declares a Retrofit endpoint that GETs the novice guide list wrapped in ResponseData.
 */
package com.velmebex.express.guide

import com.velmebex.core.net.ResponseData
import com.velmebex.express.guide.data.GuideData
import retrofit2.Call
import retrofit2.http.GET

interface GuideApi {

    @GET("/auth/novice_guide/index")
    fun guideData() : Call<ResponseData<List<GuideData>>>
}
