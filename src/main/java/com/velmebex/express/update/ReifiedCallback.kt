/*
 * Adapts a Retrofit Callback to a suspended coroutine by resuming the continuation it holds.
 * Transport failures resume with their exception, and successful responses resume with the body.
 * Error responses resume with a FlashErrorResponse built from the error body, which Gson parses
 * first as T and then as ResponseData.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponse
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.Result
import kotlin.coroutines.resumeWithException

class ReifiedCallback<T>(private val continuation: CancellableContinuation<T>) :
        Callback<T> {
    override fun onFailure(p0: Call<T>, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // A null body on success resumes the caller with the NullPointerException.
            continuation.resumeWith(runCatching { response.body()!! })
        } else {
            // string() reads the whole error body, so it is read once here and the text is shared
            // by both parse attempts.
            val msg = response.errorBody()?.string()
            try {
                val error: T = Gson().fromJson(msg, RawErrorToken<T>().type)
                continuation.resumeWithException(FlashErrorResponse(error))
            } catch (e: Throwable) {
                // Retry as a plain ResponseData error body; report the first failure if that fails too
                try {
                    val error: ResponseData<*> = Gson().fromJson(msg, ResponseDataErrorToken().type)
                    continuation.resumeWithException(FlashErrorResponse(error))
                } catch (e1: Throwable) {
                    // Resumes with e, the first parse failure, so e1 is dropped.
                    continuation.resumeWithException(e)
                }
            }
        }
    }
}
