/*
 * Connects a Retrofit call to a coroutine waiting on a cancellable continuation. Each callback
 * path resumes it with one result: the throwable on transport failure, or the body on a successful
 * status. An error status yields a FlashErrorResponse holding the error body as parsed by Gson,
 * first untyped and then as ResponseData<Any>, with the first parse error as the last resort.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateResponseCallback4(
    private val continuation: CancellableContinuation<Any>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        continuation.resumeWith(Result.failure(throwable))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A null body becomes a NullPointerException captured by runCatching, so the
            // continuation resumes with a failure.
            val data = runCatching { response.body()!! }
            continuation.resumeWith(data)
        } else {
            val responseString = response.errorBody()?.string()
            try {
                val errorType = ErrorTypeToken4().type
                val signInError = Gson().fromJson<Any>(responseString, errorType)
                val flashErrorResponse = FlashErrorResponse(signInError)
                continuation.resumeWith(Result.failure(flashErrorResponse))
            } catch (e: Throwable) {
                try {
                    val errorType = ResponseDataTypeToken4().type
                    val responseData = Gson().fromJson<ResponseData<Any>>(responseString, errorType)
                    val flashErrorResponse = FlashErrorResponse(responseData)
                    continuation.resumeWith(Result.failure(flashErrorResponse))
                } catch (ex: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }
    }

    class ErrorTypeToken4 : TypeToken<Any>()
    /**
     * Subclassing TypeToken keeps ResponseData<Any> in the generic superclass, where TypeToken
     * reads it so Gson sees the full parameterized type.
     */
    class ResponseDataTypeToken4 : TypeToken<ResponseData<Any>>()
}
