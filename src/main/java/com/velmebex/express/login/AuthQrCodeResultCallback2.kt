/*
 * Adapts a Retrofit callback to a suspended coroutine and resumes its continuation exactly once
 * per callback. Success delivers the response body. A non-2xx reply is decoded from its error body
 * with Gson and delivered as a FlashErrorResponseX failure built from the parsed code, message and
 * data.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthQrCodeResultCallback2(
    private val cont: CancellableContinuation<ResponseData<*>>
) : Callback<ResponseData<*>> {

    override fun onResponse(call: Call<ResponseData<*>>, response: Response<ResponseData<*>>) {
        if (response.isSuccessful) {
            // A successful response with no body makes `!!` throw, so the coroutine fails with a
            // NullPointerException.
            val body = runCatching { response.body()!! }
            cont.resumeWith(body)
        } else {
            // The Gson type comes from the first token. The `out Any?` token is used only if
            // building the first one throws. If both throw, the coroutine fails with the last
            // error.
            runCatching {
                AuthQrCodeResultCallback2Type1().type
            }.recoverCatching {
                AuthQrCodeResultCallback2Type2().type
            }.onSuccess {
                try {
                    val responseData = Gson().fromJson<ResponseData<*>>(response.errorBody()?.string(), it)
                    cont.resumeWith(
                        Result.failure(FlashErrorResponseX(responseData.code, responseData.message, responseData.data))
                    )
                } catch (e: Throwable) {
                    // Errors while reading or decoding the error body, a null body among them,
                    // reach the coroutine as this failure.
                    cont.resumeWith(Result.failure(e))
                }
            }.onFailure {
                cont.resumeWith(Result.failure(it))
            }
        }
    }

    override fun onFailure(call: Call<ResponseData<*>>, throwable: Throwable) {
        cont.resumeWith(Result.failure(throwable))
    }
}
