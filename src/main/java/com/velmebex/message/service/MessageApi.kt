/*
 * Declares the Retrofit GET endpoints for messages: a paged list, a string map from the unread
 * endpoint, one message's detail by id, and a must-read list, each returned as an unexecuted Call
 * of ResponseData.
 */
package com.velmebex.message.service

import com.velmebex.core.net.ResponseData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@JvmSuppressWildcards
interface MessageApi {
    /**
     * page_size falls back to 20, and a null name is left out of the query string.
     */
    @GET("app/msg/list")
    fun getMessageList(
        @Query("page") page: Int,
        @Query("page_size") page_size: Int = 20,
        @Query("name") name: String? = null
    ): Call<ResponseData<HrMessageData>>

    @GET("app/msg/un_read_and_audit")
    fun getUnRead(

    ): Call<ResponseData<HashMap<String,String>>>


    @GET("app/msg/detail")
    fun getMessageDetailNew(
        @Query("id") mailId: String
    ): Call<ResponseData<HrMessageDetailData>>

    @GET("app/msg/getMustReadList")
    fun getMustReadList(
        
    ): Call<ResponseData<HrMsgMustReadData>>
}
