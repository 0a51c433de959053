package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bridges a Retrofit call into a coroutine; each path below resumes cont once, with a value or an
 * exception.
 */
class VersionIsForceCallbackB(private val cont: CancellableContinuation<Any?>) :
        Callback<Any> {

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    override fun onResponse(
            call: Call<Any>,
            response: Response<Any>
    ) {

        if (response.isSuccessful) {
            // HTTP response code in [200..300)
            val data = try {
                response.body() as ResponseData<*>
            } catch (e: Throwable) {
                cont.resumeWithException(e)
                return
            }
            // A null body, or one that is not ResponseData, throws at the cast above and resumes
            // with that exception.
            cont.resume(data)
        } else {
            // HTTP response code not in [200..300)
            // try to parse errorBody
            val type = try {
                // try that serializer type
                VersionIsForceRawTokenB().type
            } catch (e: Throwable) {
                // if that's wrong, fall back to parse
                // serializer type <ResponseData<*>>
                try {
                    VersionIsForceDataTokenB().type
                } catch (e: Throwable) {
                   cont.resumeWithException(e)
                    return
                }
            }

            try {
                // A missing error body passes null to Gson, which returns null, so raw.code throws
                // and the catch below resumes.
                val raw = Gson().fromJson<ResponseData<*>>(
                        response.errorBody()?.string(), type
                )
                // The server's error payload becomes a FlashErrorResponseX carrying its code,
                // message and data.
                val exception = FlashErrorResponseX(code = raw.code,
                        message = raw.message, data = raw.data)
                cont.resumeWithException(exception)

            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }
    }

}
