/*
 * Resumes the held continuation from a Retrofit callback: a 2xx body is cast to ResponseData, a
 * transport failure is passed through, and a non-2xx error body is parsed with Gson into a
 * FlashErrorResponseX delivered as the coroutine's failure.
 */
package com.velmebex.express.team

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 处理公司邀请的回调
 */
class HandleCompanyInviteCallbackAlt(private val cont: CancellableContinuation<Any?>) : Callback<Any> {
    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        cont.resumeWith(Result.failure(throwable))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            cont.resumeWith(runCatching { (response.body() as ResponseData<*>?)!! })
        } else {
            // Tries the ResponseData<*> token first; if that fails the ResponseData<out Any> token
            // is tried, and if that also fails the coroutine fails and the method returns without
            // parsing.
            val errorDataType = kotlin.runCatching {
                AltRawErrorType().type
            }.getOrElse {
                kotlin.runCatching {
                    AltErrorType().type
                }.onFailure { cont.resumeWith(Result.failure(it)) }.getOrNull() ?: return
            }
            kotlin.runCatching {
                val data = Gson().fromJson<ResponseData<*>>(response.errorBody()?.string(), errorDataType)
                FlashErrorResponseX(data.code, data.message, data.data)
            }.onSuccess {
                cont.resumeWith(Result.failure(it))
            }.onFailure {
                cont.resumeWith(Result.failure(it))
            }
        }
    }

}
