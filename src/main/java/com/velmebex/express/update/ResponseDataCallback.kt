/*
 * Resumes a coroutine waiting on a ResponseData call from Retrofit's callbacks. Failures resume
 * with their exception, and a successful response resumes with its non-null body. An error
 * response resumes with a FlashErrorResponse wrapping the error body. Both parse attempts read the
 * error text as ResponseData<*>, first through ResponseDataTypeToken9 and then through
 * ResponseDataTypeToken9Alt.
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

class ResponseDataCallback(private val continuation: CancellableContinuation<ResponseData<*>>) :
        Callback<ResponseData<*>> {
    override fun onFailure(p0: Call<ResponseData<*>>, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<ResponseData<*>>, response: Response<ResponseData<*>>) {
        if (response.isSuccessful) {
            // A null body on success resumes the caller with the NullPointerException.
            continuation.resumeWith(runCatching { response.body()!! })
        } else {
            // string() reads the whole error body at once, and the text is kept so both Gson
            // attempts parse the same content.
            val msg = response.errorBody()?.string()
            try {
                val error: ResponseData<*> = Gson().fromJson(msg, ResponseDataTypeToken9().type)
                continuation.resumeWithException(FlashErrorResponse(error))
            } catch (e: Throwable) {
                // Retry as a plain ResponseData error body; report the first failure if that fails too
                try {
                    val error: ResponseData<*> = Gson().fromJson(msg, ResponseDataTypeToken9Alt().type)
                    continuation.resumeWithException(FlashErrorResponse(error))
                } catch (e1: Throwable) {
                    // e1 is dropped; the first parse failure, e, is what the caller receives.
                    continuation.resumeWithException(e)
                }
            }
        }
    }
}
