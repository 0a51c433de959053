/*
 * Forwards each team call to the injected TeamDataSource and returns its SingleResult unchanged,
 * adding no caching or mapping; as a Singleton, one instance is shared within its injection scope.
 */
package com.velmebex.express.team

import com.velmebex.core.netx.SingleResult
import javax.inject.Inject
import javax.inject.Singleton

/**
 * @Description: 团队
 */
@Singleton
class TeamRepository @Inject constructor(private val dataSource: TeamDataSource) {

    /**
     * 申请记录
     */
    suspend fun applyHistoryList(): SingleResult<ApplyHistoryData> {
        return dataSource.applyHistoryList()
    }

    /**
     * 校验code
     */
    suspend fun checkCode(body: TeamCheckCodeBody): SingleResult<TeamCheckCodeData> {
        return dataSource.checkCode(body)
    }

    /**
     * 查询公司邀请
     */
    suspend fun checkCompanyInvite(): SingleResult<CompanyInviteData> {
        return dataSource.checkCompanyInvite()
    }

    /**
     * 处理公司邀请
     */
    suspend fun handleCompanyInvite(body: HandleCompanyInviteBody): SingleResult<*> {
        // The result is star-projected, so callers cannot read a typed payload from it.
        return dataSource.handleCompanyInvite(body)
    }
}
