/*
 * Turns a Retrofit callback into a coroutine result: 2xx responses resume the held continuation
 * with the body as ResponseData, while transport errors and non-2xx responses resume it with an
 * exception.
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
class HandleCompanyInviteCallback(private val cont: CancellableContinuation<Any?>) : Callback<Any> {
    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        cont.resumeWith(Result.failure(throwable))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A null body trips !! and a wrong type trips the cast; runCatching turns either into
            // a failed result.
            cont.resumeWith(runCatching { (response.body() as ResponseData<*>?)!! })
        } else {
            // Falls back to AltErrorType only if the raw type throws; if both throw, the
            // coroutine fails with that error and parsing is skipped.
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
                // Both branches fail the coroutine: a parsed error body becomes a
                // FlashErrorResponseX with the server code and message, otherwise the parse
                // exception is used.
                cont.resumeWith(Result.failure(it))
            }.onFailure {
                cont.resumeWith(Result.failure(it))
            }
        }
    }

}
