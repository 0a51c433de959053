/*
 * Turns a Retrofit callback into the result of a waiting coroutine. onFailure passes the transport
 * error straight through. onResponse resumes with the body on a 2xx status. Otherwise it decodes
 * the error body into ResponseData using the SendBindEmailCodeSingleResult2Token1 type, or Token2
 * if that throws, and raises FlashErrorResponseX.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SendBindEmailCodeSingleResult2(private val cont: CancellableContinuation<ResponseData<Any?>>) : Callback<ResponseData<Any?>?> {
    override fun onFailure(call: Call<ResponseData<Any?>?>, throwable: Throwable) {
            cont.resumeWithException(throwable)
    }
    override fun onResponse(call: Call<ResponseData<Any?>?>, response: Response<ResponseData<Any?>?>) {
        if (response.isSuccessful) {
            val data = response.body()
            cont.resume(data!!)
        } else {
            // Falls back to the star-projected token when the first type cannot be resolved
            val typeParametrizedType = try {
                SendBindEmailCodeSingleResult2Token1().type
            } catch (e: Throwable) {
                try {
                    SendBindEmailCodeSingleResult2Token2().type
                } catch (e: Throwable) {
                    cont.resumeWithException(e)
                    return
                }
            }

            try {
                // Reading the error body consumes its stream, so it cannot be read again, and a
                // missing body gives null.
                val json = response.errorBody()?.string()
                val responseData = Gson().fromJson<Any>(json, typeParametrizedType) as ResponseData<*>
                // The parsed code, message and data are copied into the exception unchanged.
                cont.resumeWithException(FlashErrorResponseX(responseData.code, responseData.message, responseData.data))
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }
    }
}
