/*
 * Declares one Retrofit POST call whose response wraps a nullable integer count.
 */
package com.velmebex.express.approval

import com.velmebex.core.net.ResponseData

import retrofit2.Call
import retrofit2.http.POST

interface ApprovalApi {


    @POST("app/approval/waitAuditNum")
    fun waitAuditNum(): Call<ResponseData<Int?>>

}
