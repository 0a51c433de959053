package com.velmebex.core.netx.call

import com.velmebex.core.net.ResponseData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import retrofit2.Response

/** An error answer of the server: its business code, message and data. */
class FlashErrorResponseX(val code: Int, override val message: String?, val data: Any?) : Throwable(message)

/** An error answer of the server, parsed into [data]. */
class FlashErrorResponse(val data: Any?) : Throwable()

/**
 * The error a non-2xx answer stands for: the server's code from the error body, so that the NET
 * handlers (10401 to login) see it, or retrofit's HttpException when the body is not an envelope.
 */
fun Response<*>.flashError(): Throwable {
    val error = runCatching {
        val body = errorBody()?.string()
        if (Gson().fromJson(body, JsonObject::class.java)?.has("code") == true) {
            Gson().fromJson<ResponseData<Any?>>(body, object : TypeToken<ResponseData<Any?>>() {}.type)
        } else null
    }.getOrNull()
    return if (error != null) FlashErrorResponseX(error.code, error.message, error.data) else HttpException(this)
}
