/*
 * Resumes the held continuation from Retrofit's callbacks. Failures resume with their exception,
 * and a successful response resumes with its body. An error response resumes with a
 * FlashErrorResponse wrapping the error body as Gson parsed it, tried first as T through
 * RawReifiedToken and then as ResponseData through ResponseDataReifiedToken.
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

class ReifiedCallbackV2<T>(private val continuation: CancellableContinuation<T>) :
        Callback<T> {
    override fun onFailure(p0: Call<T>, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // A null body on success resumes the caller with the NullPointerException.
            continuation.resumeWith(runCatching { response.body()!! })
        } else {
            // The body is read to a string once, so both Gson attempts parse the same text.
            val msg = response.errorBody()?.string()
            try {
                val error: T = Gson().fromJson(msg, RawReifiedToken<T>().type)
                continuation.resumeWithException(FlashErrorResponse(error))
            } catch (e: Throwable) {
                // Retry as a plain ResponseData error body; report the first failure if that fails too
                try {
                    val error: ResponseData<*> = Gson().fromJson(msg, ResponseDataReifiedToken().type)
                    continuation.resumeWithException(FlashErrorResponse(error))
                } catch (e1: Throwable) {
                    // Resumes with e from the first attempt; e1 is discarded.
                    continuation.resumeWithException(e)
                }
            }
        }
    }
}
