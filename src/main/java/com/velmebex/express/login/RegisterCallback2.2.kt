package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resumeWithException

/**
 * Bridges a Retrofit call to a coroutine: a 2xx reply resumes with the body, and anything else
 * resumes with an exception.
 */
class RegisterCallback2(private val cont: CancellableContinuation<ResponseData<Any?>>) : Callback<ResponseData<Any?>> {

        override fun onFailure(call: Call<ResponseData<Any?>>, throwable: Throwable) =
                cont.resumeWithException(throwable)

        override fun onResponse(call: Call<com.velmebex.core.net.ResponseData<kotlin.Any?>>, response: Response<ResponseData<Any?>>) {
            if (response.isSuccessful) {
                cont.resumeWith(runCatching { response.body()!! })
            } else {
                // the second token is the fallback when the first one cannot resolve its type
                val type = try {
                    RegisterCallback2Type1().type
                } catch (e: Throwable) {
                    try {
                        RegisterCallback2Type2().type
                    } catch (e: Throwable) {
                        // Neither token resolved, so the error body stays unread and the second
                        // failure is passed on.
                        cont.resumeWithException(e)
                        return
                    }
                }
                try {
                    val text = response.errorBody()?.string()
                    // An absent or empty error body makes Gson return null, so data.code throws
                    // and the catch below forwards that exception.
                    val data = Gson().fromJson<com.velmebex.core.net.ResponseData<kotlin.Any?>>(text, type)
                    val r = FlashErrorResponseX(data.code, data.message, data.data)
                    cont.resumeWithException<ResponseData<Any?>>(r)
                } catch (throwable: Throwable) {
                    cont.resumeWithException(throwable)
                }
            }
        }
    }
