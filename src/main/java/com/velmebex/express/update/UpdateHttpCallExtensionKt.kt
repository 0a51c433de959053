/*
 * Turns Retrofit calls into suspending results, then lets callers chain callbacks and toasts on
 * those results. failedResult enqueues the call and suspends until it finishes. A 2xx body becomes
 * Success, a non-2xx error body parsed with Gson becomes Fail, and any other throwable becomes
 * Error. A configured NET code handler may ask for one retry on a clone of the call. toResult maps
 * this to ApiResult, and the chainable extensions return the same ApiResult so calls can be strung
 * together.
 */
package com.velmebex.express.update

import android.widget.Toast
import apiresult.ApiResult
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.Result
import com.velmebex.core.netx.call.FlashErrorResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend inline fun <T: ResponseData<*>, reified F: ResponseData<*>> Call<T>.failedResult(): Result<T, F> {
    return try {
        val result: T = suspendCancellableCoroutine {
            // Cancelling the waiting coroutine also cancels the HTTP call, so the request does not
            // outlive its caller.
            it.invokeOnCancellation { this@failedResult.cancel() }
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A 2xx reply with no body resumes with NullPointerException, which the
                        // outer Throwable catch turns into Result.Error.
                        if (body != null) it.resume(body)
                        else it.resumeWithException(NullPointerException("Response body is null"))
                    } else {
                        // The error body is read into a string once and reused for both parse
                        // attempts, because an OkHttp response body can be consumed only once.
                        val raw = response.errorBody()?.string()
                        try {
                            // TypeToken can capture F here only because F is reified and the
                            // function is inline.
                            val error = Gson().fromJson<F>(raw, object : TypeToken<F>() {}.type)
                            it.resumeWithException(FlashErrorResponse(error))
                        } catch (ex: Throwable) {
                            try {
                                // This is a fallback to the generic envelope. If it also fails,
                                // the exception from the first parse is rethrown and ends up as
                                // Result.Error.
                                val error = Gson().fromJson<ResponseData<Any?>>(raw, object : TypeToken<ResponseData<Any?>>() {}.type)
                                it.resumeWithException(FlashErrorResponse(error))
                            } catch (raw: Throwable) {
                                it.resumeWithException(ex)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    it.resumeWithException(t)
                }
            })
        }
        // Reached only when the coroutine resumed with a non-null body.
        Result.Success(result)

    } catch (error: FlashErrorResponse) {
        // With no handlers configured, the parsed error is returned as Fail. The safe cast yields
        // null when the data is not an instance of F's class.
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        if (specifiedCodeHandlers.isEmpty()) {
            Result.Fail(error.data as? F)
        } else {
            val data = error.data as? F
            // A missing data or code leaves code null, so no handler lookup happens.
            val code = data?.code?.toInt()
            val specifiedHandler = code?.let {
                // The first handler with codeType NET and a handleCode equal to the response code
                // is used. For example, code 401 selects a NET handler registered for 401.
                specifiedCodeHandlers.find { handler ->
                    (handler.codeType == CodeType.NET && handler.handleCode == it)
                }
            }
            // isHandled stays null when no handler matched, so no retry happens.
            val isHandled = specifiedHandler?.let { handler ->
                handler.handle(code!!, (error.data as ResponseData<*>).message, (error.data as ResponseData<*>).data, request())
            }
            // the handler took care of the error code: send the same request once more
            if (isHandled == HandleType.RETRY) {
                return try {
                    // A Retrofit Call can be executed only once, so the retry runs on a clone. It
                    // is tried at most once, and its failure is not passed to the handlers again.
                    val call = clone()
                    val result: T = suspendCancellableCoroutine {
                        call.enqueue(object : Callback<T> {
                            override fun onResponse(call: Call<T>, response: Response<T>) {
                                if (response.isSuccessful) {
                                    // runCatching turns a null body into a NullPointerException
                                    // delivered as failure, so it becomes Result.Error.
                                    it.resumeWith(runCatching { response.body()!! })
                                } else {
                                    val raw = response.errorBody()?.string()
                                    try {
                                        val error = Gson().fromJson<F>(raw, object : TypeToken<F>() {}.type)
                                        it.resumeWithException(FlashErrorResponse(error))
                                    } catch (ex: Throwable) {
                                        try {
                                            val error = Gson().fromJson<ResponseData<Any?>>(raw, object : TypeToken<ResponseData<Any?>>() {}.type)
                                            it.resumeWithException(FlashErrorResponse(error))
                                        } catch (raw: Throwable) {
                                            it.resumeWithException(ex)
                                        }
                                    }
                                }
                            }

                            override fun onFailure(call: Call<T>, t: Throwable) {
                                it.resumeWithException(t)
                            }
                        })
                    }
                    Result.Success(result)
                } catch (e: FlashErrorResponse) {
                    // A second error response is returned as Fail directly, without consulting the
                    // handlers.
                    Result.Fail(e.data as? F)
                } catch (e: IOException) {
                    Result.Error(e)
                } catch (e: Throwable) {
                    Result.Error(e)
                }
            }
            // This is reached when no handler matched or the handler did not ask for RETRY.
            Result.Fail(error.data as? F)
        }
    } catch (error: IOException) {
        // IOException and every other throwable both become Result.Error. The separate catch does
        // not change the outcome.
        Result.Error(error)
    } catch (throwable: Throwable) {
        Result.Error(throwable)
    }
}

/**
 * Uses the generic ResponseData<Any?> envelope as the error type, so any parseable error body can
 * pass the cast in the Fail branch.
 */
suspend inline fun <T: ResponseData<*>> Call<T>.getResult(): ApiResult<T> {
    return toResult<T, ResponseData<Any?>>()
}

fun <T: ResponseData<*>> ApiResult<T>.onSuccess(callback: ((T) -> Unit)? = null): ApiResult<T> {
    // The callback runs only for Success; other outcomes pass through untouched.
    if (this is ApiResult.Success) {
        callback?.invoke(data)
    }
    return this
}

fun <T: ResponseData<*>> ApiResult<T>.onFail(callback: ((T) -> Unit)? = null): ApiResult<T> {
    // The callback runs only for Fail, including bodies whose code was not 1.
    if (this is ApiResult.Fail) {
        callback?.invoke(data)
    }
    return this
}

fun <T: ResponseData<*>> ApiResult<T>.onError(
    toast: Boolean = true,
    callback: ((Throwable) -> Unit)? = null,
): ApiResult<T> {
    if (this is ApiResult.Error) {
        if (toast) {
            // Connection-level failures show the network_is_unreachable string. Any other
            // exception shows its own message, or nothing when the message is null.
            when (exception) {
                is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                    ExpressApplication.instance().applicationContext.let {
                        Toast.makeText(it, it.getString(R.string.network_is_unreachable), Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                    exception.message?.let { message ->
                        ExpressApplication.instance().applicationContext.let {
                            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        // The callback runs for every Error, whether or not a toast was shown.
        callback?.invoke(exception)
    }
    return this
}

fun <T: ResponseData<*>> ApiResult<T>.onResponse(callback: (() -> Unit)? = null): ApiResult<T> {
    // Runs for every outcome, so it suits cleanup such as hiding a progress indicator.
    callback?.invoke()
    return this
}

suspend inline fun <T: ResponseData<*>, reified F: ResponseData<*>> Call<T>.toResult(): ApiResult<T> {
    // Result.Fail data is cast unchecked to T and may be null when the error body did not match F.
    return when (val result = failedResult<T, F>()) {
        is Result.Success -> {
            val data = result.data
            // A 2xx body still counts as failure unless its code is 1. For example, code 1 gives
            // Success, while code 0 gives Fail carrying that same body.
            if (data.code == 1) ApiResult.Success(data)
            else ApiResult.Fail(data)
        }
        is Result.Fail -> ApiResult.Fail(result.data as T)
        is Result.Error -> ApiResult.Error(result.exception)
    }
}

inline fun <T: ResponseData<*>> ApiResult<T>.toastDefault(
    toastFail: Boolean = true,
    toastError: Boolean = true,
): ApiResult<T> {

    // Shows the server message of a Fail; a Fail with null data or a null message shows nothing.
    if (toastFail && this is ApiResult.Fail) {
        this.data?.message?.let { message ->
            ExpressApplication.instance().applicationContext.let {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    if (this is ApiResult.Error && toastError) {
        // Error toasts use the same rule as onError: network exceptions show the fixed unreachable
        // text, and others show their message if present.
        when (exception) {
            is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                ExpressApplication.instance().applicationContext.let {
                    Toast.makeText(it, it.getString(R.string.network_is_unreachable), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                exception.message?.let { message ->
                    ExpressApplication.instance().applicationContext.let {
                        Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
    return this
}
