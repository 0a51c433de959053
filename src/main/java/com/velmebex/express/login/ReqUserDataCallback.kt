/*
 * Turns a Retrofit callback into a coroutine result. A network failure resumes with its throwable,
 * and a successful response resumes with its body. An error response is parsed by Gson with the
 * type from ReqUserDataRawToken, or from ReqUserDataDataToken if that lookup throws, and is then
 * resumed as FlashErrorResponseX.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//Callback when request the user information.
class ReqUserDataCallback(private val cont: CancellableContinuation<ResponseData<*>>) : Callback<ResponseData<*>> {
    override fun onFailure(call: Call<ResponseData<*>>, throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<ResponseData<*>>, response: Response<ResponseData<*>>) {
        if (response.isSuccessful) {
            // runCatching turns an empty body, where !! throws, into a failed resume rather than a
            // crash.
            cont.resumeWith(runCatching { response.body()!! })
        } else {
            var type: Type? = null
            try {
                type = ReqUserDataRawToken().type
            } catch (ignore: Throwable) {
                try {
                    // Fall back to the second error type when the first one cannot be resolved
                    type = ReqUserDataDataToken().type
                } catch (t: Throwable) {
                    cont.resumeWithException(t)
                }
            }
            // The type is null only when both lookups threw, and in that case the continuation was
            // already resumed with the second error.
            if (type != null) {
                try {
                    val bean = Gson().fromJson<ResponseData<*>>(response.errorBody()?.string(), type)
                    cont.resumeWithException(FlashErrorResponseX(bean.code, bean.message, bean.data))
                } catch (e: Throwable) {
                    cont.resumeWithException(e)
                }
            }
        }
    }
}
