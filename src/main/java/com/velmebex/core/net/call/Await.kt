package com.velmebex.core.net.call

import com.velmebex.core.net.BaseResponse
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** An error answer of the server, parsed from the error body. */
class FlashErrorResponse(val errorResponse: BaseResponse) : Throwable(errorResponse.message)

class NetworkErrorResponse(override val code: Int = -1, override val message: String? = "") : BaseResponse()

class UnknownErrorResponse(override val code: Int = -2, override val message: String? = "") : BaseResponse()

/**
 * Runs the call; a non-2xx answer whose body parses as [errorBodyType] is thrown as
 * [FlashErrorResponse], any other as retrofit's HttpException.
 */
suspend fun <T : BaseResponse> Call<T>.await(errorBodyType: Type): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                cont.resume(body)
            } else {
                val error = runCatching {
                    Gson().fromJson<BaseResponse>(response.errorBody()?.string(), errorBodyType)
                }.getOrNull()
                cont.resumeWithException(if (error != null) FlashErrorResponse(error) else HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}
