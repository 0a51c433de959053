package com.velmebex.express.guide

import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.extensions.singleResult
import com.velmebex.express.guide.data.GuideData
import com.velmebex.express.qualifiers.ByRetrofit
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GuideDataSource @Inject constructor(@ByRetrofit private val retrofit: Retrofit) {
    // Success code 1, no toast on a failed answer, a toast on a request error
    suspend fun guideData(): SingleResult<List<GuideData>> =
        retrofit.create(GuideApi::class.java).guideData().singleResult(1, false, true)
}
