/*
 * Injected singleton repository that passes guide requests straight to GuideDataSource and returns
 * its SingleResult from a suspend call.
 */
package com.velmebex.express.guide

import com.velmebex.core.netx.SingleResult
import com.velmebex.express.guide.data.GuideData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GuideRepository @Inject
constructor(private val dataSource: GuideDataSource) {
    suspend fun guideData(): SingleResult<List<GuideData>> = dataSource.guideData()
}
