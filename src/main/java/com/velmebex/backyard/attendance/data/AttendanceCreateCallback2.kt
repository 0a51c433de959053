/*
 * Adapts a Retrofit callback to a suspended coroutine by resuming cont with the call's outcome.
 * Failures and successful bodies pass straight through. A non-2xx response has its error body
 * parsed by Gson into a ResponseData and is resumed as a FlashErrorResponseX holding its code,
 * message and data.
 */
package com.velmebex.backyard.attendance.data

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

class AttendanceCreateCallback2(private val cont: CancellableContinuation<Any>): Callback<ResponseData<*>> {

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
        if (response.isSuccessful) {
            // runCatching turns a null body into a failed Result, so the coroutine receives the
            // NullPointerException instead of the callback throwing.
            cont.resumeWith(runCatching { response.body()!! })

        } else {

            var type: Type
            try {
                // 重要：得到ErrorType的类型（找回泛型）
                type = object : TypeToken<ResponseData<Any>>() {}.type
            } catch (e: Throwable) {
                // Fall back to the star-projected token; if that also fails, the coroutine gets
                // the error and return prevents a second resume.
                try {
                    type = object : TypeToken<ResponseData<*>>() {}.type
                } catch (e2: Throwable) {
                    cont.resumeWithException(e2)
                    return
                }
            }
            try {
                // A missing error body yields null, which fails on data.code; that failure and any
                // read or parse error are caught below and resumed.
                val errorBody = response.errorBody()?.string()
                val data = Gson().fromJson<ResponseData<Any>>(errorBody, type)
                val ex = FlashErrorResponseX(data.code, data.message, data.data)
                cont.resumeWithException(ex)
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }
    }
}
