package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException

/**
 * Bridges a Retrofit callback to cont; non-2xx replies become FlashErrorResponseX exceptions.
 */
internal class RegisterCallback1<T: Any>(private val cont: CancellableContinuation<T>) : Callback<T> {

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    override fun onFailure(call: Call<T>, throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    /**
     * Invoked for a received HTTP response.
     *
     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
     * Call [Response.isSuccessful] to determine if the response indicates success.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            cont.resumeWith(runCatching { response.body()!! })
        } else {
            // The second token is the fallback when the first one cannot resolve its type
            val tokenType: Type = try {
                // Only code, message and data are read below, so the fallback token is enough.
                RegisterCallback1Type1().type
            } catch (first: Throwable) {
                try {
                    RegisterCallback1Type2().type
                } catch (second: Throwable) {
                    cont.resumeWithException(second)
                    // Returning here keeps the parse step below from resuming cont a second time.
                    return
                }
            }
            try {
                // A missing or empty error body yields null here; the resulting exception is
                // resumed by the catch.
                val e = Gson().fromJson<ResponseData<*>>(response.errorBody()?.string(), tokenType)
                cont.resumeWithException(FlashErrorResponseX(e.code, e.message, e.data))
            } catch (error: Throwable) {
                cont.resumeWithException(error)
            }
        }
    }
}
