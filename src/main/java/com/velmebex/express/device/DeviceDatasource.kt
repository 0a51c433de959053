/*
 * Turns two device endpoints, one listing logged-in devices and one unbinding a device by id, into
 * suspend functions that return a SingleResult. Each Retrofit call is enqueued, and its callback
 * resumes a cancellable continuation with either the parsed body or a FlashErrorResponseX built
 * from the error body. The suspend function then consults the configured code handlers, which may
 * retry once with a cloned call or mark a failure as intercepted, and produces a DoubleResult. A
 * final step maps that against success code 1, showing toasts or logging, so request failures come
 * back as values rather than thrown exceptions.
 */
package com.velmebex.express.device

import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.express.qualifiers.ByRetrofit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resumeWithException

/**
 * One injected instance is shared; it holds only the Retrofit instance and builds a fresh
 * DeviceApi proxy on every call, so there is no mutable state between calls.
 */
@Singleton
class DeviceDatasource @Inject constructor(
    @ByRetrofit private val retrofit: Retrofit
) {
    /**
     * Bridges Retrofit's callback for the first login-device request to the waiting coroutine;
     * each path through onResponse and onFailure ends by resuming the continuation.
     */
    class LoginDeviceCallback constructor(
        private val continuation: CancellableContinuation<ResponseData<ArrayList<DeviceData>>>
    ) : Callback<ResponseData<ArrayList<DeviceData>>> {
        // Error-body types: the first is tried, the second is the fallback
        class RawResponseType<T> : TypeToken<ResponseData<T>>()
        class ResponseDataType : TypeToken<ResponseData<Any>>()
        /**
         * Transport failures reported by Retrofit are thrown at the suspension point in
         * getLoginDevice, where they become DoubleResult.Error.
         */
        override fun onFailure(call: Call<ResponseData<ArrayList<DeviceData>>>, throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }

        /**
         * Any 2xx status counts as success here whatever business code the body holds; the
         * comparison with code 1 happens later in getLoginDevice.
         */
        override fun onResponse(call: Call<ResponseData<ArrayList<DeviceData>>>, response: Response<ResponseData<ArrayList<DeviceData>>>) {
            val suspender = continuation
            if (response.isSuccessful) {
                // runCatching turns a null body into a NullPointerException delivered as a
                // failure, instead of throwing inside Retrofit's callback.
                suspender.resumeWith(runCatching { response.body()!! })
                return
            }
            // If neither token can be built, the continuation is resumed with that error and the
            // return leaves onResponse, so no parsing is attempted.
            val type = response.run {
                try {
                    RawResponseType<Any>().type
                } catch (throwable: Throwable) {
                    try {
                        ResponseDataType().type
                    } catch (throwable: Throwable) {
                        suspender.resumeWithException(throwable)
                        return
                    }
                }
            }
            try {
                response.run {
                    // The error body is parsed with a ResponseData<Any>-style type, so data holds
                    // Gson's generic structures rather than DeviceData objects; with no error body
                    // Gson returns null for the null string, and reading errorData.code then
                    // throws into the catch below.
                    val errorData = Gson()
                        .fromJson<ResponseData<ArrayList<DeviceData>>>(errorBody()?.string(), type)
                    // A non-2xx response that parses surfaces as FlashErrorResponseX carrying the
                    // server's code, message and data, which getLoginDevice catches to look up a
                    // NET handler.
                    suspender.resumeWithException(FlashErrorResponseX(errorData.code, errorData.message, errorData.data))
                }
            } catch (throwable: Throwable) {
                // Malformed JSON, a failed body read or the null case above reach the caller as
                // this raw exception and end as DoubleResult.Error.
                suspender.resumeWithException(throwable)
            }
        }
    }

    /**
     * Same bridging as LoginDeviceCallback, used only for the single retry of a cloned call, whose
     * outcome goes straight into the result with no second handler lookup.
     */
    class LoginDeviceRetryCallback constructor(
        private val continuation: CancellableContinuation<ResponseData<ArrayList<DeviceData>>>
    ) : Callback<ResponseData<ArrayList<DeviceData>>> {
        // Error-body types: the first is tried, the second is the fallback
        class RawResponseType<T> : TypeToken<ResponseData<T>>()
        class ResponseDataType : TypeToken<ResponseData<Any>>()
        override fun onFailure(call: Call<ResponseData<ArrayList<DeviceData>>>, throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }

        override fun onResponse(call: Call<ResponseData<ArrayList<DeviceData>>>, response: Response<ResponseData<ArrayList<DeviceData>>>) {
            val suspender = continuation
            if (response.isSuccessful) {
                suspender.resumeWith(runCatching { response.body()!! })
                return
            }
            val type = response.run {
                try {
                    RawResponseType<Any>().type
                } catch (throwable: Throwable) {
                    try {
                        ResponseDataType().type
                    } catch (throwable: Throwable) {
                        suspender.resumeWithException(throwable)
                        return
                    }
                }
            }
            try {
                response.run {
                    val errorData = Gson()
                        .fromJson<ResponseData<ArrayList<DeviceData>>>(errorBody()?.string(), type)
                    suspender.resumeWithException(FlashErrorResponseX(errorData.code, errorData.message, errorData.data))
                }
            } catch (throwable: Throwable) {
                suspender.resumeWithException(throwable)
            }
        }
    }

    /**
     * Same bridging for the unbind request, typed ResponseData<Any> because its payload has no
     * fixed shape in this code.
     */
    class QuitDeviceCallback constructor(
        private val continuation: CancellableContinuation<ResponseData<Any>>
    ) : Callback<ResponseData<Any>> {
        // Error-body types: the first is tried, the second is the fallback
        class RawResponseType<T> : TypeToken<ResponseData<T>>()
        class ResponseDataType : TypeToken<ResponseData<Any>>()
        override fun onFailure(call: Call<ResponseData<Any>>, throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }

        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
            val suspender = continuation
            if (response.isSuccessful) {
                suspender.resumeWith(runCatching { response.body()!! })
                return
            }
            val type = response.run {
                try {
                    RawResponseType<Any>().type
                } catch (throwable: Throwable) {
                    try {
                        ResponseDataType().type
                    } catch (throwable: Throwable) {
                        suspender.resumeWithException(throwable)
                        return
                    }
                }
            }
            try {
                response.run {
                    val errorData = Gson()
                        .fromJson<ResponseData<Any>>(errorBody()?.string(), type)
                    suspender.resumeWithException(FlashErrorResponseX(errorData.code, errorData.message, errorData.data))
                }
            } catch (throwable: Throwable) {
                suspender.resumeWithException(throwable)
            }
        }
    }

    /**
     * Same bridging as QuitDeviceCallback, used only for the single retry in quitDevice.
     */
    class QuitDeviceRetryCallback constructor(
        private val continuation: CancellableContinuation<ResponseData<Any>>
    ) : Callback<ResponseData<Any>> {
        // Error-body types: the first is tried, the second is the fallback
        class RawResponseType<T> : TypeToken<ResponseData<T>>()
        class ResponseDataType : TypeToken<ResponseData<Any>>()
        override fun onFailure(call: Call<ResponseData<Any>>, throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }

        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
            val suspender = continuation
            if (response.isSuccessful) {
                suspender.resumeWith(runCatching { response.body()!! })
                return
            }
            val type = response.run {
                try {
                    RawResponseType<Any>().type
                } catch (throwable: Throwable) {
                    try {
                        ResponseDataType().type
                    } catch (throwable: Throwable) {
                        suspender.resumeWithException(throwable)
                        return
                    }
                }
            }
            try {
                response.run {
                    val errorData = Gson()
                        .fromJson<ResponseData<Any>>(errorBody()?.string(), type)
                    suspender.resumeWithException(FlashErrorResponseX(errorData.code, errorData.message, errorData.data))
                }
            } catch (throwable: Throwable) {
                suspender.resumeWithException(throwable)
            }
        }
    }

    /**
     * 获取已登录设备
     * */
    suspend fun getLoginDevice(): SingleResult<ArrayList<DeviceData>?> {
        // A new proxy and Call are made per invocation; this one call object supplies request() to
        // handlers and the log line, and is cloned for a retry.
        val call = retrofit.create(DeviceApi::class.java).getLoginDevice()
        // Handlers come from app-wide config: BIZ ones are matched against codes in 2xx bodies,
        // NET ones against codes in parsed error bodies.
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Only this business code makes a 2xx response a SingleResult.Success; for example, a 200
        // body with code 0 and message "x" ends as SingleResult.Fail(0, "x", data) after a toast
        // of "x".
        val successCode = 1
        val showToast = true
        val showErrorToast = true
        val doubleResult: DoubleResult<ArrayList<DeviceData>> = try {
            // If the coroutine is cancelled while waiting, suspendCancellableCoroutine throws a
            // CancellationException, which the Throwable catch below turns into
            // DoubleResult.Error.
            val data = suspendCancellableCoroutine<ResponseData<ArrayList<DeviceData>>> { continuation ->
                call.enqueue(LoginDeviceCallback(continuation))
            }
            // A matching business-code handler is run; the response is returned as received
            if (!handlers.isNullOrEmpty()) {
                // Only the first handler matching both type and code runs, and its return value is
                // ignored on this path.
                handlers.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == data.code }
                    ?.handle(data.code, data.message, data.data, call.request())
            }
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            // With no handlers configured, the server error becomes a plain Fail that will be
            // toasted.
            if (handlers.isEmpty()) {
                // If the error data is not an ArrayList the safe cast yields null; an ArrayList
                // passes without any check of its element type.
                DoubleResult.Fail(e.code, e.message, e.data as? ArrayList<DeviceData>)
            } else {
                // Only the first NET handler whose handleCode equals the error code is used; a
                // code with no handler gives a plain Fail.
                val handler = handlers.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
                if (handler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data as? ArrayList<DeviceData>)
                } else {
                    // The handler's HandleType decides the outcome: RETRY re-sends once, INTERCEPT
                    // fails without a toast, and any other value fails with a toast.
                    when (handler.handle(e.code, e.message, e.data, call.request())) {
                        HandleType.RETRY -> try {
                            // A Retrofit Call can be executed only once, so the retry enqueues a
                            // clone carrying the same request.
                            val retryCall = call.clone()
                            val retryData = suspendCancellableCoroutine<ResponseData<ArrayList<DeviceData>>> { continuation ->
                                retryCall.enqueue(LoginDeviceRetryCallback(continuation))
                            }
                            // The retry is not passed through the handlers again, so a second
                            // failing code cannot trigger another retry; its business code is
                            // still compared with 1 below.
                            DoubleResult.Success(retryData.code, retryData.message, retryData.data)
                        } catch (retryError: FlashErrorResponseX) {
                            DoubleResult.Fail(retryError.code, retryError.message, retryError.data as? ArrayList<DeviceData>)
                        } catch (retryError: IOException) {
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        // Setting intercepted is what suppresses the failure toast in the mapping
                        // below.
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data as? ArrayList<DeviceData>)
                            .apply { intercepted = true }
                        else -> DoubleResult.Fail(e.code, e.message, e.data as? ArrayList<DeviceData>)
                    }
                }
            }
        } catch (e: IOException) {
            // IOException and every other Throwable, including coroutine cancellation, end as
            // DoubleResult.Error, so nothing thrown by the request escapes this method.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        // DoubleResult keeps transport success apart from business success; this step folds both
        // into one SingleResult using successCode.
        return when (doubleResult) {
            is DoubleResult.Success -> if (doubleResult.code == successCode) {
                SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
            } else {
                if (showToast) {
                    Toast.makeText(ExpressApplication.instance().applicationContext, doubleResult.message, Toast.LENGTH_LONG).show()
                }
                SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
            }
            is DoubleResult.Fail -> {
                if (showToast && !doubleResult.intercepted) {
                    Toast.makeText(ExpressApplication.instance().applicationContext, doubleResult.message, Toast.LENGTH_LONG).show()
                }
                // Fail data is dropped to null here even when the error body carried some, unlike
                // the non-1 business-code branch above, which keeps it.
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                if (showErrorToast) {
                    val exception = doubleResult.exception
                    // These exception types all get one generic network message, formatted with
                    // the argument 1, instead of their own text.
                    if (exception is SocketException || exception is UnknownHostException
                        || exception is ConnectException || exception is TimeoutException || exception is SocketTimeoutException
                    ) {
                        val applicationContext = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (exception is CancellationException) {
                        // Cancellation shows no toast; only the request URL and exception message
                        // are logged under the tag jobcancel.
                        Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                    } else {
                        // An exception whose message is null produces no toast at all, though the
                        // Error result is still returned.
                        exception.message?.let { message ->
                            Toast.makeText(ExpressApplication.instance().applicationContext, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                SingleResult.Error(doubleResult.exception)
            }
        }
    }

    /**
     * 解绑设备
     * */
    suspend fun quitDevice(id: String): SingleResult<Any> {
        // Same flow as getLoginDevice for the unbind endpoint; id is passed unchanged into
        // DeviceApi.quitDevice.
        val call = retrofit.create(DeviceApi::class.java).quitDevice(id)
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        val successCode = 1
        val showToast = true
        val showErrorToast = true
        // Data stays typed as Any throughout, so Fail results take the error data without a cast.
        val doubleResult: DoubleResult<Any> = try {
            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                call.enqueue(QuitDeviceCallback(continuation))
            }
            // A matching business-code handler is run; the response is returned as received
            if (!handlers.isNullOrEmpty()) {
                handlers.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == data.code }
                    ?.handle(data.code, data.message, data.data, call.request())
            }
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            if (handlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                val handler = handlers.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
                if (handler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    when (handler.handle(e.code, e.message, e.data, call.request())) {
                        HandleType.RETRY -> try {
                            // The retry clones the call and uses QuitDeviceRetryCallback, and
                            // handlers are not consulted a second time.
                            val retryCall = call.clone()
                            val retryData = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                retryCall.enqueue(QuitDeviceRetryCallback(continuation))
                            }
                            DoubleResult.Success(retryData.code, retryData.message, retryData.data)
                        } catch (retryError: FlashErrorResponseX) {
                            DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                        } catch (retryError: IOException) {
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        // As in getLoginDevice, intercepted hides the failure toast for this Fail.
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data)
                            .apply { intercepted = true }
                        else -> DoubleResult.Fail(e.code, e.message, e.data)
                    }
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        // For example, a 200 body with code 1 becomes SingleResult.Success, while a 4xx whose
        // error code matches a NET handler answering INTERCEPT becomes SingleResult.Fail with null
        // data and no toast.
        return when (doubleResult) {
            is DoubleResult.Success -> if (doubleResult.code == successCode) {
                SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
            } else {
                if (showToast) {
                    Toast.makeText(ExpressApplication.instance().applicationContext, doubleResult.message, Toast.LENGTH_LONG).show()
                }
                SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
            }
            is DoubleResult.Fail -> {
                if (showToast && !doubleResult.intercepted) {
                    Toast.makeText(ExpressApplication.instance().applicationContext, doubleResult.message, Toast.LENGTH_LONG).show()
                }
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                if (showErrorToast) {
                    val exception = doubleResult.exception
                    if (exception is SocketException || exception is UnknownHostException
                        || exception is ConnectException || exception is TimeoutException || exception is SocketTimeoutException
                    ) {
                        val applicationContext = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (exception is CancellationException) {
                        Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                    } else {
                        exception.message?.let { message ->
                            Toast.makeText(ExpressApplication.instance().applicationContext, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                SingleResult.Error(doubleResult.exception)
            }
        }
    }
}
