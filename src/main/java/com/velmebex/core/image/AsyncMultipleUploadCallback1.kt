/*
 * Bridges a Retrofit callback to a suspended coroutine by resuming the CancellableContinuation it
 * was built with. Transport failures resume it with the thrown error. Successful responses resume
 * it with the body. Other responses resume it with a FlashErrorResponseX read from the JSON error
 * body. The continuation is the only state the class holds.
 */
package com.velmebex.core.image

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException

class AsyncMultipleUploadCallback1(private val cont: CancellableContinuation<ResponseData<*>>) : Callback<ResponseData<*>> {
    override fun onFailure(
        call: Call<ResponseData<*>>,
        throwable: Throwable
    ) {
        cont.resumeWithException(throwable)
    }
    
    override fun onResponse(
        call: Call<ResponseData<*>>,
        response: Response<ResponseData<*>>
    ) {
        if (response.isSuccessful)
            // A null body on success resumes the caller with the NullPointerException.
            cont.resumeWith(runCatching { response.body()!! })
        else {
            // Turn the error body into a FlashErrorResponseX; any parsing failure is passed on as is
            runCatching {
                // Builds the Gson target type ResponseData<Any>, and falls back to
                // ResponseData<out Any> if creating that token throws.
                val collectionType: Type = try {
                    object : TypeToken<ResponseData<Any>>() {}.type
                } catch (e: Throwable) {
                    object : TypeToken<ResponseData<out Any>>() {}.type
                }
                // A missing error body passes null to Gson, which yields null, so data.code throws
                // and runCatching forwards that exception to the caller.
                val data = Gson().fromJson<ResponseData<*>>(response.errorBody()?.string(), collectionType)
                cont.resumeWithException(FlashErrorResponseX(data.code, data.message, data.data))
            }.onFailure {
                cont.resumeWithException(it)
            }
        }
    }
}
