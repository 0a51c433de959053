/*
 * Repository given MineDataSource by injection; both methods pass straight through, so results
 * come unchanged from the data source.
 */
package com.velmebex.express.mine

import com.velmebex.core.netx.SingleResult
import javax.inject.Inject

class MineRepository @Inject constructor(private val dataSource: MineDataSource) {
    suspend fun getMineData(): SingleResult<List<MineData>?> {
        return dataSource.getMineData()
    }

    suspend fun updateLanguage() = dataSource.updateLanguage()
}
