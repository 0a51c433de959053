/*
 * Resumes the held continuation once, from whichever Retrofit callback fires. Failures pass
 * through, and a 2xx reply yields its body. Other replies are rethrown as a FlashErrorResponseX
 * built from the error body, which Gson parses.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VersionInfoCallback2(
    private val cont: CancellableContinuation<ResponseData<*>>
) : Callback<ResponseData<*>> {

    override fun onFailure(call: Call<ResponseData<*>>, throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    override fun onResponse(
        call: Call<ResponseData<*>>,
        response: Response<ResponseData<*>>
    ) {
        // Only codes 200 to 299 count as success. A 404 is parsed below, while a 204 lacking a
        // body fails at body()!! and runCatching resumes with that exception.
        if (!response.isSuccessful) {
            try {
                val listType =
                    try {
                        VersionInfoRawType2().type
                    } catch (e: Throwable) {
                        VersionInfoDataType2().type
                    }
                // A null error body yields null and fails the non-null type; that failure and
                // malformed JSON are both caught below.
                val errorBean: ResponseData<*> =
                    Gson().fromJson(response.errorBody()?.string(), listType)
                cont.resumeWithException(
                    FlashErrorResponseX(
                        errorBean.code,
                        errorBean.message,
                        errorBean.data
                    ))
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        } else {
            // 请求成功
            cont.resumeWith(runCatching { response.body()!! })
        }
    }
}
