/*
 * Resumes a suspended coroutine from a Retrofit callback for the SMS login call. Network failures
 * resume with the throwable, and successful HTTP responses resume with the body. Any other
 * response has its error body parsed by Gson into ResponseData and surfaces as FlashErrorResponseX
 * with its code, message and data.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.express.login.data.UserData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginDataSourceSmsLoginCallback(
    private val cont: CancellableContinuation<ResponseData<UserData>>,
) : Callback<ResponseData<UserData>> {
    override fun onFailure(call: Call<ResponseData<UserData>>, throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<ResponseData<UserData>>, response: Response<ResponseData<UserData>>) {
        if (response.isSuccessful) {
            // A null body makes !! throw, and runCatching turns that into a failed resume.
            cont.resumeWith(runCatching { response.body()!! })
            return
        }
        try {
            // Resolve the error payload type, falling back to an untyped payload
            val type: Type = try {
                object : TypeToken<ResponseData<UserData>>() {}.type
            } catch (e: Throwable) {
                object : TypeToken<ResponseData<Any>>() {}.type
            }
            val body = response.errorBody()
            val responseData: ResponseData<*> = Gson().fromJson(body?.string(), type)
            cont.resumeWithException(
                FlashErrorResponseX(responseData.code, responseData.message, responseData.data)
            )
        } catch (e: Throwable) {
            // Failures reading or parsing the error body, such as a null or empty body, resume
            // with that exception, so the continuation is still resumed.
            cont.resumeWithException(e)
        }
    }

}
