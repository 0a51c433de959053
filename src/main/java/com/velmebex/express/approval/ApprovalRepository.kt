/*
 * Passes the waitAuditNum request straight to the injected data source and adds no caching or
 * mapping.
 */
package com.velmebex.express.approval

import com.velmebex.core.netx.SingleResult

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApprovalRepository @Inject constructor(private val dataSource: ApprovalDataSource) {


    /**
     * Suspends until the data source returns.
     */
    suspend fun waitAuditNum(): SingleResult<Int> {
        return dataSource.waitAuditNum()
    }

}
