/*
 * Bridges one Retrofit call to a suspended coroutine. The held continuation is resumed with the
 * body on success or with an exception otherwise. Non-2xx error bodies get up to two Gson parses,
 * first with ResponseDataTypeFourth and then with ErrorResponseTypeFourth.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponse
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resumeWithException

/**
 * 将请求结果转交给协程；错误体解析为 ResponseData 后包装成 FlashErrorResponse
 */
internal class ResponseCallbackFour(private val continuation: CancellableContinuation<Any>) : Callback<Any> {
    /**
     * Transport failures reported by Retrofit reach the suspended caller unchanged.
     */
    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // isSuccessful means an HTTP code from 200 to 299, so a 404 or a 500 takes the error
        // branch.
        if (response.isSuccessful) {
            // A null body on success resumes the caller with the NullPointerException.
            continuation.resumeWith(runCatching { response.body()!! })
        } else {
            // The body is read once into str, since reading consumes its stream. Gson yields null
            // rather than an exception for null or empty text.
            val str = response.errorBody()?.string()
            try {
                val error = Gson().fromJson<ResponseData<*>>(str,
                        ResponseDataTypeFourth().type)
                continuation.resumeWithException(FlashErrorResponse(error))
            } catch (e: Throwable) {
                // This fallback runs if the first parse or its resume threw, and it parses the
                // same str again.
                try {
                    val error = Gson().fromJson<ResponseData<*>>(str,
                            ErrorResponseTypeFourth().type)
                    continuation.resumeWithException(FlashErrorResponse(error))
                } catch (e1: Throwable) {
                    // 两次解析都失败时，以第一次的异常恢复
                    continuation.resumeWithException(e)
                }

            }

        }
    }
}
