/*
 * Bridges the first Retrofit request for the ResponseData<Int?> envelope into a suspended
 * coroutine, resuming it exactly once. Successful statuses resume with the body. Transport
 * failures resume with their throwable. Error statuses are decoded with Gson and raised as
 * FlashErrorResponseX, so the caller can match the code against network-code handlers.
 */
package com.velmebex.express.approval

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class WaitAuditCallback(private val continuation: CancellableContinuation<ResponseData<Int?>>) :
    Callback<ResponseData<Int?>> {
    override fun onFailure(call: Call<ResponseData<Int?>>, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<ResponseData<Int?>>, response: Response<ResponseData<Int?>>) {

        if (response.isSuccessful) {
            // A null body makes !! throw, and runCatching delivers that failure to the coroutine.
            continuation.resumeWith(runCatching { response.body()!! })
        } else {
            // The error body carries the same envelope; it is surfaced as FlashErrorResponseX.
            val type: Type = try {
                object : TypeToken<ResponseData<out Any>>() {}.type
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
                // The return stops execution from falling through to a second resumption.
                return
            }
            try {
                // When the error body is absent, the null still reaches Gson, and the resulting
                // exception is caught below and resumes the coroutine.
                response.errorBody()?.string().let {
                    var responseData = Gson().fromJson<ResponseData<Any>>(it, type)
                    var exception = FlashErrorResponseX(responseData.code, responseData.message, responseData.data)
                    continuation.resumeWithException(exception)
                }
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

}
