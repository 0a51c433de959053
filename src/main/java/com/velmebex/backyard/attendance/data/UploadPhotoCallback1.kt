/*
 * Connects a Retrofit Callback to a suspended coroutine, and every branch resumes the continuation
 * exactly once. A 2xx response resumes with its body. onFailure forwards the throwable. Any other
 * status has its error body parsed by Gson, first as UploadPhotoCallback1RawType
 * (ResponseData<Any>) and otherwise as the wildcard UploadPhotoCallback1ResponseType. Its code,
 * message and data are then raised as FlashErrorResponseX.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadPhotoCallback1(private val cont: CancellableContinuation<ResponseData<*>>) : Callback<ResponseData<*>> {
    override fun onFailure(call: Call<ResponseData<*>>, throwable: Throwable) {
        cont.resumeWith(Result.failure(throwable))
    }

    override fun onResponse(call: Call<ResponseData<*>>, response: Response<ResponseData<*>>) {
        if (response.isSuccessful) {
            // If the body is null, !! throws and runCatching turns that into the failure result.
            cont.resumeWith(runCatching { response.body()!! })
        } else {
            // Falls back to the wildcard token when the first one cannot provide a type
            val rawType: Type = try {
                UploadPhotoCallback1RawType().type
            } catch (t: Throwable) {
                try {
                    UploadPhotoCallback1ResponseType().type
                } catch (e: Throwable) {
                    cont.resumeWith(Result.failure(e))
                    // Without this return, execution would reach the parse below and resume the
                    // continuation twice.
                    return
                }

            }
            try {
                // The error body can be read only once. If it is missing or empty, Gson gives null
                // and the non-null declaration throws into the catch.
                val errorBody: ResponseData<*> =
                    Gson().fromJson(response.errorBody()?.string(), rawType)
                cont.resumeWith(Result.failure(FlashErrorResponseX(errorBody.code, errorBody.message, errorBody.data)))
            } catch (e: Throwable) {
                cont.resumeWith(Result.failure(e))
            }
        }
    }

}
